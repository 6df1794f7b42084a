package ph.com.calmebex.updater.volley.response;

import android.content.pm.PackageManager;

/**
 * The answer of the update server as UpdatesRequest parses it: status code, body and the
 * package manager that the installed versions are compared with.
 */
public class UpdatesResponse {
    public int statusCode;
    public String body;
    public PackageManager packageManager;
}
