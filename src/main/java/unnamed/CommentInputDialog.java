package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvezo.cyvador.R;

/**
 * Input box at the bottom of the screen for writing a comment. The content gives the hint
 * (S_INPUT_HINT_TEXT) and the starting text (S_INPUT_TEXT). Send hands the send button to the
 * listener with the typed text as its tag, then closes the box.
 */
public class CommentInputDialog extends Dialog {

    public EditText inputView;
    public TextView sendView;

    public CommentInputDialog(Context context, Bundle content) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_comment_input);
        inputView = findViewById(R.id.et_comment);
        sendView = findViewById(R.id.tv_send);
        inputView.setHint(content.getString("S_INPUT_HINT_TEXT"));
        inputView.setText(content.getString("S_INPUT_TEXT"));
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.AnimBottom);
        }
    }

    public void setOnSendListener(View.OnClickListener listener) {
        sendView.setOnClickListener(v -> {
            v.setTag(inputView.getText().toString().trim());
            listener.onClick(v);
            dismiss();
        });
    }
}
