package torbetec.client.android.data.api.main.network.interceptors;

import retrofit.RequestInterceptor;

/**
 * Sends the app's API key with every main API request.
 */
public class ApiKeyInterceptor implements RequestInterceptor {

    public static final String API_KEY_HEADER = "api_key";
    public static final String API_KEY = "YOUR_API_KEY";

    @Override
    public void intercept(RequestFacade request) {
        request.addHeader(API_KEY_HEADER, API_KEY);
    }
}
