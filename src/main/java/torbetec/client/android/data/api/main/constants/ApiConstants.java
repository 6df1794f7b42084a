/*
 * Holds the JSON media type, with UTF-8 charset, used for request bodies.
 */
package torbetec.client.android.data.api.main.constants;

public class ApiConstants {
    public static String contentType = "application/json;charset=utf-8";
}
