/*
 * On click, cancels the host's dialog and calls AuthActivity.d with the host activity and false.
 * It then redirects that activity to the string from AuthActivity.g with resultCode=150 appended
 * as a query, and finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.alipay.sdk.auth.AuthActivity;

/**
 * 取消鉴权等待框点击事件监听
 */
public final class CancelAuthClickListener implements DialogInterface.OnClickListener {
    public final AuthDialogHolder host;

    public CancelAuthClickListener(AuthDialogHolder host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.host.dialog.cancel();
        AuthActivity.d(this.host.activityHolder.activity, false);
        String url = AuthActivity.g(this.host.activityHolder.activity) + "?resultCode=150";
        AuthRedirector.redirect(this.host.activityHolder.activity, url);
        this.host.activityHolder.activity.finish();
    }
}
