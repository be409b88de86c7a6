package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/** DownloadListener to open links in an external browser. */
public final class ExternalDownloadListener implements DownloadListener {

    /** Context to create an Intent with. */
    public final Context context;

    /**
     * @param context Context to create an Intent with.
     */
    public ExternalDownloadListener(Context context) {
        this.context = context;
    }

    /**
     * Hands the URL to whatever app handles a view intent instead of downloading in the WebView.
     * Headers, MIME type and length are ignored.
     */
    @Override
    public final void onDownloadStart(final String url,
                                final String userAgent,
                                final String contentDisposition,
                                final String mimeType,
                                final long contentLength) {
        try {
            final Uri downloadURI = Uri.parse(url);
            final Intent download =
                    new Intent(Intent.ACTION_VIEW, downloadURI);
            // Needed because the stored context may not be an Activity, and starting an activity
            // from such a context requires a new task.
            download.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Any failure is swallowed so a bad URL or a missing handler cannot crash the WebView
            // callback.
            context.startActivity(download);
        } catch (final Throwable imALittleTeapot) {
        }
    }
}
