/*
 * Posts a UTF-8 text body to a URL and returns the response text, turning every I/O failure into
 * null so that callers test only for null.
 */
package com.selvarex.analytics.util;

import org.apache.http.Header;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpClient {
    private static final String TAG = HttpClient.class.getSimpleName();

    /**
     * POSTs body with the given headers. Returns the response body, or null when the post fails
     * or the server answers with an error status.
     */
    public static String post(String url, Header[] headers, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Ten seconds each for connecting and for waiting on data.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            for (Header header : headers) {
                connection.setRequestProperty(header.getName(), header.getValue());
            }
            // Needed for getOutputStream to send a request body.
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();

            // HttpURLConnection throws an IOException here for a status of 400 or above, which is
            // how error answers end in the catch.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                response.write(buffer, 0, n);
            }
            in.close();
            return response.toString("UTF-8");
        } catch (IOException e) {
            Logger.w(TAG, "Post failed: " + e);
            return null;
        } finally {
            // Runs on success and on failure, freeing the connection either way.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
