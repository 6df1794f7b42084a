/*
 * Loads images into an ImageView with Picasso, optionally with a placeholder, a completion
 * callback or a circular crop. Every method first passes the URL through nullIfEmpty and does
 * nothing when the view is null.
 */
package torbetec.client.android.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import torbetec.client.android.common.customview.CircleTransformation;

/**
 * A utility class for loading images using the Picasso library.
 * 
 */
public class ImageLoader {
    /**
     * Return null or the same string depending on emptiness.
     */
    private static String nullIfEmpty(String url) {
        // Null and non-empty strings come back unchanged; only "" becomes null, so load() never
        // receives an empty path.
        if (url == null) {
            return url;
        }

        if (url.equals("")) {
            return null;
        } else {
            return url;
        }
    }

    public static void loadImageWithPlaceholder(Context context, String url,
                                                int placeholderRes, ImageView imageView) {
        url = nullIfEmpty(url);
        if (imageView != null) {
            Picasso.with(context).load(url).placeholder(placeholderRes).into(imageView);
        }
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        url = nullIfEmpty(url);
        if (imageView != null) {
            Picasso.with(context).load(url).into(imageView);
        }
    }

    public static void loadImageWithCallback(Context context, String url,
                                             ImageView imageView, Callback callback) {
        url = nullIfEmpty(url);
        // An empty or null URL skips the load entirely, so the callback is never called and the
        // view keeps its current image.
        if (!TextUtils.isEmpty(url) && imageView != null) {
            Picasso.with(context).load(url).into(imageView, callback);
        }
    }

    public static void loadCircleImage(Context context, String url, int placeholderRes,
                                       ImageView imageView) {
        url = nullIfEmpty(url);
        if (imageView != null) {
            // The placeholder is shown while loading, and CircleTransformation is applied only to
            // the loaded image.
            Picasso.with(context).load(url).placeholder(placeholderRes)
                    .transform(new CircleTransformation())
                    .into(imageView);
        }
    }
}
