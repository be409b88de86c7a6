/*
 * Draws a dragged or swiped RecyclerView item by translating its view, and on API 21 and up lifts
 * it above every sibling while the gesture is active. The item's original elevation is kept in a
 * view tag between onDraw and clearView; clearView restores it and resets the translation.
 * onDrawOver and onSelected do nothing.
 */
package unnamed;

import android.graphics.Canvas;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.R;
import androidx.recyclerview.widget.ItemTouchUIUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.view.ViewCompat;

public class ItemTouchUiImpl implements ItemTouchUIUtil {

    /**
     * One shared instance is enough because per-item state lives in view tags, not in fields.
     */
    public static final ItemTouchUIUtil INSTANCE = new ItemTouchUiImpl();

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, View itemView, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (Build.VERSION.SDK_INT >= 21) {
            if (isCurrentlyActive) {
                Object originalElevation = itemView.getTag(R.id.item_touch_helper_previous_elevation);
                // The tag is set on the first active frame only, so later frames keep the raised
                // elevation instead of stacking it. For example, siblings at 2 and 4 give the item
                // 5.
                if (originalElevation == null) {
                    originalElevation = Float.valueOf(ViewCompat.getElevation(itemView));
                    float newElevation = 1.0F + findMaxElevation(recyclerView, itemView);
                    ViewCompat.setElevation(itemView, newElevation);
                    itemView.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
                }
            }
        }

        itemView.setTranslationX(dX);
        itemView.setTranslationY(dY);
    }

    /**
     * Skips the item itself so its own raised elevation is not counted, and returns 0 when no
     * other child has a positive elevation.
     */
    public static float findMaxElevation(RecyclerView recyclerView, View itemView) {
        int childCount = recyclerView.getChildCount();
        float max = 0.0F;

        for (int i = 0; i < childCount; ++i) {
            View child = recyclerView.getChildAt(i);
            if (child != itemView) {
                float elevation = ViewCompat.getElevation(child);
                if (elevation > max) {
                    max = elevation;
                }
            }
        }

        return max;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView recyclerView, View view, float dX, float dY,
                           int actionState, boolean isCurrentlyActive) {
    }

    @Override
    public void onSelected(View view) {
    }

    @Override
    public void clearView(View view) {
        if (Build.VERSION.SDK_INT >= 21) {
            Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
            if (tag instanceof Float) {
                ViewCompat.setElevation(view, (Float) tag);
            }

            // Clearing the tag lets the next gesture record a fresh original elevation.
            view.setTag(R.id.item_touch_helper_previous_elevation, null);
        }

        view.setTranslationX(0.0F);
        view.setTranslationY(0.0F);
    }
}
