/*
 * Performs one blocking upload of a JSON payload to the collector URL, or stores the payload in
 * the offline cache when DeviceInfo reports no network. When online, it sends the token and
 * library version as headers and stamps the payload with the current time under "ase". It then
 * writes the payload as the request body and maps the status code to a ServiceResponse or a
 * ServiceException. SendTask builds one per request and runs it on the task's background thread.
 */
package com.b.a.net.task;

import android.content.Context;

import com.valravik.agent.DeviceInfo;
import com.jalravia.sdk.cache.OfflineDataCache;
import com.b.a.log.AgentLog;
import com.b.a.net.ServiceException;
import com.b.a.net.ServiceResponse;
import com.b.a.net.ServiceUrls;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class RestRequest {

    private String apiToken;
    private JSONObject payload;
    private Context context;
    /**
     * True when the payload already sits in the offline cache, so an offline run must not store it
     * again.
     */
    private boolean isDuplicate;

    public RestRequest(String apiToken, JSONObject payload, Context context, boolean isDuplicate) {
        this.apiToken = apiToken;
        this.payload = payload;
        this.context = context;
        this.isDuplicate = isDuplicate;
    }

    /**
     * Reads the whole stream line by line and joins the lines with no separator, so "a\nb" comes
     * back as "ab". Decoding uses the platform default charset.
     */
    private String readStream(InputStream is) throws IOException {
        String buffer = "";

        BufferedReader reader = new BufferedReader(new InputStreamReader(is));

        String line = "";

        while ((line = reader.readLine()) != null) {
            buffer = buffer + line;
        }

        if (null != is) {
            is.close();
        }

        return buffer;
    }

    /**
     * Only 0, 401, 404 and 500 count as errors here, so other codes such as 400 or 503 still
     * become a ServiceResponse.
     */
    private boolean isErrorCode(int code) {
        if (code == 404 || code == 401 || code == 500 || code == 0) {
            return true;
        }

        return false;
    }


    /**
     * Returns null when offline with a duplicate payload or when a JSONException is caught. Throws
     * ServiceException for an error code, a malformed URL or an I/O failure.
     */
    public ServiceResponse execute() throws ServiceException {
        ServiceResponse serviceResponse = null;
        HttpURLConnection urlConnection = null;
        try {
            try {

                // Connectivity is checked again at run time, because a queued task may start after
                // the network state changed.
                if (DeviceInfo.isNetworkConnected(context)) {
                    // Create a URL for the desired page
                    URL url = new URL(ServiceUrls.getBaseUrlWithSeparator());
                    urlConnection = (HttpURLConnection) url.openConnection();
                } else {
                    // Offline: keep the payload on disk unless it is already stored there
                    if (!isDuplicate) {
                        // The cache entry holds the token as event name, the payload
                        // pretty-printed with indent 2, the current time and sequence 2 (the SAVE
                        // code).
                        OfflineDataCache cacheData = new OfflineDataCache();
                        cacheData.setEventName(this.apiToken);
                        cacheData.setData(this.payload.toString(2));
                        cacheData.setTimestamp(System.currentTimeMillis());
                        cacheData.setSequence(RequestType.SAVE.getCode());
                        OfflineDataCache.saveToDisk(context, cacheData);
                        AgentLog.debug("AcmeServiceClient: File written to disk.");
                        // An offline response reports isFailed true, so the callback sees the send
                        // as failed even though the data was kept.
                        return new ServiceResponse(true);
                    } else {
                        AgentLog.debug("AcmeServiceClient: Duplicate File write " +
                                "operation avoided.");
                        // The callback receives null here rather than an offline response.
                        return null;
                    }
                }

                // "t" carries the API token and "v" the library version.
                urlConnection.addRequestProperty("t", apiToken);
                urlConnection.addRequestProperty("Content-Type", "application/json");
                urlConnection.addRequestProperty("v", DeviceInfo.getLibraryVersion());
                // put replaces any earlier "ase" value, so a payload sent again carries a fresh
                // timestamp.
                this.payload.put("ase", Long.toString(System.currentTimeMillis()));
                // With doOutput set, HttpURLConnection sends the body as a POST instead of a GET.
                urlConnection.setDoOutput(true);
                // Requesting the output stream opens the connection, and the PrintWriter encodes
                // with the platform default charset.
                PrintWriter out = new PrintWriter(urlConnection.getOutputStream());
                out.print(this.payload.toString());
                out.flush();
                out.close();

                // Reading the status code completes the exchange, and an IOException here is
                // handled by the catch below.
                int code = urlConnection.getResponseCode(); 
                if (isErrorCode(code)) { 
                    throw new ServiceException(100, "Connection to AcmeRestAPI servers failed.");
                } else {
                    // For status 400 and above the body comes from the error stream, which can be
                    // null and then becomes "". For example, 403 reads the error stream and 200
                    // reads the normal input stream.
                    InputStream body = code >= 400 ? urlConnection.getErrorStream() : urlConnection.getInputStream();
                    serviceResponse = new ServiceResponse(code, body != null ? readStream(body) : "");
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
                throw ServiceResponse.connectionFailure(e);
            } catch (IOException e) {
                e.printStackTrace();
                throw ServiceResponse.connectionFailure(e);
            } catch (JSONException e) {
                // The exception is only printed, so execute falls through and returns the
                // still-null response.
                e.printStackTrace();
            }
        } finally {
            // Also runs on the offline early returns, where urlConnection is still null.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return serviceResponse;
    }


}
