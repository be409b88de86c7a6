/*
 * Looks up the text box, hint and send button of a FeedbackActivity by id in the source view, and
 * stores each on its field. unbind clears all three. It throws if called a second time, because
 * the activity reference is already null.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvezo.cyvador.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  public FeedbackActivity activity;

  public FeedbackActivity_ViewBinding(FeedbackActivity activity, View source) {
    this.activity = activity;
    activity.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
    activity.mTvDesc = Utils.findRequiredViewAsType(source, R.id.hint, "field 'mTvDesc'", TextView.class);
    activity.mTvFeedback = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'mTvFeedback'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.mEdtContent = null;
    activity.mTvDesc = null;
    activity.mTvFeedback = null;
  }
}
