/*
 * Outcome of one upload: either an HTTP status code or an offline marker, where status 0 means no
 * response. isFailed is true for offline, for code 0 and for any code outside 200–299, so 201
 * succeeds while 304 or 0 fails. The static connectionFailure helpers build the code-100
 * ServiceException that the request code throws.
 */
package com.b.a.net;

public class ServiceResponse {

    private int statusCode;
    private boolean isOffline = false;

    public ServiceResponse(int statusCode, String body) {
        this.statusCode = statusCode;
    }

    public ServiceResponse(boolean isOffline) {
        // Offline responses carry status 0, so isNoResponse and isHttpError also report true.
        this.statusCode = 0;
        this.isOffline = isOffline;
    }

    public static ServiceException connectionFailure(String message) {
        return new ServiceException(100, "Connection failed with AcmeRestAPI servers.  Log: " +
                message);
    }

    public static ServiceException connectionFailure(Throwable e) {
        return connectionFailure(e.getMessage());
    }

    public boolean isFailed() {
        return isOffline  || isNoResponse() || isHttpError();
    }

    public boolean isNoResponse() {
        return isOffline || statusCode == 0;
    }

    public boolean isHttpError() {
        return isOffline || statusCode < 200 || statusCode >= 300;
    }

    public int getStatusCode() {
        return statusCode;
    }

}
