package torbetec.client.android.common.util;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

public class UrlUtils {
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

    /**
     * "?k=v&k2=v2" of the given fields, each key and value URL-encoded.
     */
    public static String toQueryString(Map<String, String> params) {
        Uri.Builder builder = new Uri.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        String query = builder.build().getEncodedQuery();
        return "?" + (query == null ? "" : query);
    }
}
