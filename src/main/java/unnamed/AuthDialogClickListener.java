/*
 * Dialog click handler that calls AuthActivity.d with the holder's activity and true, tells the
 * holder's handler to proceed, then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.alipay.sdk.auth.AuthActivity;

public final class AuthDialogClickListener implements DialogInterface.OnClickListener {
	public final AuthDialogHolder holder;

	public AuthDialogClickListener(AuthDialogHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		AuthActivity.d(this.holder.activityHolder.activity, true);
		this.holder.handler.proceed();
		dialog.dismiss();
	}
}
