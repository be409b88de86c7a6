/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.auth.AuthActivity (the SDK's sign-in page), from an
 * SDK no registry serves. It holds only what the copies of the page's listeners in package unnamed
 * call: k, d and g are the SDK's own (obfuscated) accessor names.
 */
package com.alipay.sdk.auth;

import android.app.Activity;
import android.os.Bundle;

public class AuthActivity extends Activity {

    /** Where the result of the sign-in goes back to; the opener passes it as "redirectUri". */
    private String redirectUri;

    /** Set once the user has been asked about an error of the page (an SSL error). */
    private boolean errorNotified;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        redirectUri = getIntent().getStringExtra("redirectUri");
    }

    /** Closes the page. */
    public static void k(AuthActivity activity) {
        activity.finish();
    }

    public static void d(AuthActivity activity, boolean errorNotified) {
        activity.errorNotified = errorNotified;
    }

    public static String g(AuthActivity activity) {
        return activity.redirectUri;
    }
}
