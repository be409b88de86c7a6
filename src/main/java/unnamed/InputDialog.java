package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.fenvezo.cyvador.R;

/**
 * A bottom dialog with one input line and a send button. The data bundle gives the hint
 * ("S_INPUT_HINT_TEXT") and the starting text ("S_INPUT_TEXT"). On send, the confirm listener gets
 * the send button with the entered text as its tag, and the dialog closes.
 */
public class InputDialog extends Dialog {

    public final EditText input;
    public View.OnClickListener confirmListener;

    public InputDialog(Context context, Bundle data) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_input);
        input = findViewById(R.id.et_input);
        input.setHint(data.getString("S_INPUT_HINT_TEXT"));
        input.setText(data.getString("S_INPUT_TEXT"));
        findViewById(R.id.tv_send).setOnClickListener(v -> {
            v.setTag(input.getText().toString().trim());
            if (confirmListener != null) {
                confirmListener.onClick(v);
            }
            dismiss();
        });
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
    }
}
