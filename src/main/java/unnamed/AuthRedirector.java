package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands the result of the payment SDK's sign-in back to the app that asked for it, by opening the
 * redirect URL.
 */
public final class AuthRedirector {

    public static void redirect(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
