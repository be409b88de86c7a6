/*
 * Looks up the text box of an EditUserActivity by id in the source view and stores it on the
 * activity's field. unbind sets it back to null, and a second unbind throws because the activity
 * reference is already cleared.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvezo.cyvador.R;

public class EditUserActivity_ViewBinding implements Unbinder {
  public EditUserActivity activity;

  public EditUserActivity_ViewBinding(EditUserActivity activity, View source) {
    this.activity = activity;
    activity.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
  }

  @Override
  public void unbind() {
    EditUserActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.mEdtContent = null;
  }
}
