package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * The comment box under the name the news screen calls: CommentInputDialog, whose send listener
 * is this dialog's confirm listener.
 */
public class InputDialog extends CommentInputDialog {

    public InputDialog(Context context, Bundle data) {
        super(context, data);
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        setOnSendListener(listener);
    }
}
