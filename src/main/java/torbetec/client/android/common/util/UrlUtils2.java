package torbetec.client.android.common.util;

import android.text.TextUtils;

public class UrlUtils2 {
    /**
     * Prefix the path with the asset base URL unless it already contains it.
     * Empty or null paths become an empty string.
     */
    public static String toAbsoluteUrl(String path) {
        String base = System.getProperty("url.assets", "https://assets.example/production");
        if(!TextUtils.isEmpty(path)) {
            // The check ignores case. The path is appended as it is, so "/img/a.png" becomes the
            // base followed by "/img/a.png". A path without a leading slash gets none added.
            if (!path.toLowerCase().contains(base.toLowerCase())) {
                base += path;
                path = base;
            }
        } else {
            path = "";
        }

        return path;
    }
}
