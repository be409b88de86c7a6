/*
 * Builds a web-page message from the given url, title and description. It sends the message to the
 * WeChat friend chat when platform is 0, or to moments for any other value. With no image the
 * message goes out at once. Otherwise Glide first loads the image as a 120 by 120 bitmap for the
 * thumbnail, and the message is sent whether that load succeeds or fails. A send the SDK refuses
 * ends in a toast.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenvezo.cyvador.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares a web page to WeChat through its SDK: platform 0 to a friend, 1 to moments. The image
 * (when given) becomes the thumbnail. The SDK answers false when it cannot hand the message to a
 * WeChat app (none installed), and the user is told.
 */
public class ShareHelper {

    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final int THUMB_SIZE = 120;

    public static void share(Activity activity, int platform, String image, String title, String desc, String url) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = title;
        message.description = desc;
        // A null or empty image skips the thumbnail, and the message is sent before share returns.
        if (StringUtil.isEmpty(image)) {
            send(activity, platform, message);
            return;
        }
        Glide.with(activity).asBitmap().load(image).into(new CustomTarget<Bitmap>(THUMB_SIZE, THUMB_SIZE) {
            @Override
            public void onResourceReady(@NonNull Bitmap thumb, @Nullable Transition<? super Bitmap> transition) {
                message.setThumbImage(thumb);
                send(activity, platform, message);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // A failed thumbnail load still sends the message, only without an image.
                send(activity, platform, message);
            }

            // Nothing to release here, because the bitmap was handed to the message in
            // onResourceReady and is not kept.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    private static void send(Activity activity, int platform, WXMediaMessage message) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WECHAT_APP_ID, true);
        api.registerApp(WECHAT_APP_ID);
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        // Appending the current time in milliseconds gives each request its own transaction label.
        request.transaction = "webpage" + System.currentTimeMillis();
        request.message = message;
        // Only 0 picks the friend chat; 1 and every other value go to moments.
        request.scene = platform == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        if (!api.sendReq(request)) {
            ToastUtils.show(activity, R.string.home_share_failed);
        }
    }
}
