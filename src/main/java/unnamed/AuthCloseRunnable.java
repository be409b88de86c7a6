/*
 * Holds an AuthActivity so that AuthActivity.k can be called on it later, from wherever this
 * Runnable is posted.
 */
package unnamed;

import com.alipay.sdk.auth.AuthActivity;

public final class AuthCloseRunnable implements Runnable {

    public final AuthActivity activity;

    public AuthCloseRunnable(final AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AuthActivity.k(this.activity);
    }
}
