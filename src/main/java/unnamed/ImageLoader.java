package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads pictures into image views with Glide. The model is whatever Glide takes: a URL, a File or
 * a drawable resource id. A placeholder of 0 means none.
 */
public class ImageLoader {

    public static void load(Context context, Object model, ImageView imageView, int placeholder) {
        load(context, model, imageView, placeholder, false);
    }

    /**
     * @param circle crops the picture to a circle (avatars)
     */
    public static void load(Context context, Object model, ImageView imageView, int placeholder, boolean circle) {
        loadWithListener(context, model, imageView, placeholder, circle, null);
    }

    public static void loadWithListener(Context context, Object model, ImageView imageView, int placeholder,
                                        boolean circle, RequestListener<Drawable> listener) {
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(placeholder);
        if (circle) {
            options = options.circleCrop();
        }
        Glide.with(context).load(model).apply(options).listener(listener).into(imageView);
    }
}
