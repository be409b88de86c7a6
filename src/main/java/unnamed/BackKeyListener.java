/*
 * Consumes every back key event, down and up, so back cannot dismiss the dialog; other keys are
 * passed on.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 监听返回键点击事件
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
