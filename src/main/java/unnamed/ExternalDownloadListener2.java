/*
 * Handles WebView download requests by passing the URL to an app that can view it through
 * ACTION_VIEW, rather than downloading the file itself. The user agent, content disposition, mime
 * type and length are ignored.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.alipay.sdk.auth.AuthActivity;

public final class ExternalDownloadListener2
        implements DownloadListener {
    public final AuthActivity activity;

    public ExternalDownloadListener2(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url,
                                      String userAgent,
                                      String contentDisposition,
                                      String mimetype,
                                      long contentLength) {
        // Every Throwable is swallowed, such as no app being able to handle the URI, so this
        // callback never throws.
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            this.activity.startActivity(intent);
        } catch (Throwable e) {
        }
    }
}
