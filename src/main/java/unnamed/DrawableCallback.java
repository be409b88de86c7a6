package unnamed;

import android.graphics.drawable.Drawable;

/**
 * drawable的回调
 */
public abstract class DrawableCallback {

    /**
     * 添加drawable
     */
    public void onDrawableAdded(Drawable drawable) {

    }

    /**
     * 移除drawable
     */
    public void onDrawableRemoved(Drawable drawable) {

    }
}
