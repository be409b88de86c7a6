package unnamed;

import android.app.Dialog;
import android.webkit.SslErrorHandler;

import com.alipay.sdk.auth.AuthActivity;

/**
 * What the dialogs of the payment SDK's sign-in page act on: the page, the WebView's SSL error
 * waiting for an answer, and the dialog shown.
 */
public final class AuthDialogHolder {
    public final PageRef activityHolder;
    public final SslErrorHandler handler;
    public final Dialog dialog;

    public AuthDialogHolder(AuthActivity activity, SslErrorHandler handler, Dialog dialog) {
        this.activityHolder = new PageRef(activity);
        this.handler = handler;
        this.dialog = dialog;
    }

    /** The sign-in page the dialog belongs to. */
    public static final class PageRef {
        public final AuthActivity activity;

        public PageRef(AuthActivity activity) {
            this.activity = activity;
        }
    }
}
