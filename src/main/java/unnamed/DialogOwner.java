package unnamed;

import android.app.Dialog;
import android.os.Handler;

/**
 * The payment SDK's loading dialog and the handler that times it out.
 */
public class DialogOwner {
    private final Dialog dialog;
    private final Handler handler;

    public DialogOwner(Dialog dialog, Handler handler) {
        this.dialog = dialog;
        this.handler = handler;
    }

    public static Dialog getDialog(DialogOwner owner) {
        return owner.dialog;
    }

    public static Handler getHandler(DialogOwner owner) {
        return owner.handler;
    }
}
