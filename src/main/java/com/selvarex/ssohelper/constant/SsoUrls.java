/*
 * Builds the SSO service URLs from two base addresses, an API base for the profile endpoints and
 * an accounts base for sign-in, tokens and web pages, with production or staging chosen by an
 * isProduction flag. Fixed endpoint URLs are concatenated once at class load and looked up by an
 * integer endpoint type. Token, refresh, profile-list and web page URLs are assembled per call:
 * parameters go into a HashMap and HttpQueryUtility.createQuery's output is appended. Both bases
 * can be overridden through JVM system properties read at class initialization.
 */
package com.selvarex.ssohelper.constant;

import com.selvarex.ssohelper.network.utility.HttpQueryUtility;
import com.selvarex.ssohelper.utility.StringUtility;

import java.util.ArrayList;
import java.util.HashMap;

public class SsoUrls {

    /**
     * Both API bases read the same url.sso.api property, so once it is set production and staging
     * resolve to the same address; only the defaults differ.
     */
    private static final String API_ACCOUNTS_PROD = System.getProperty("url.sso.api", "https://api.sso.example/sso/v1");
    private static final String API_ACCOUNTS_STAGING = System.getProperty("url.sso.api", "http://test.api.sso.example/sso-staging/v1");

    private static final String URL_SIGNIN = "/xauth";
    private static final String URL_GET_OWN_PROFILE = "/users/me/profile";
    private static final String URL_GET_PROFILES = "/users/profile";
    private static final String URL_GET_TOKEN = "/accesstoken";
    private static final String URL_REFRESH_TOKEN = "/refreshtoken";
    private static final String URL_WEB_LOGIN = "/login";
    private static final String URL_WEB_AUTHORIZE = "/authorize";
    private static final String URL_WEB_REGISTRATION = "/register";
    private static final String URL_WEB_FORGET_PASSWORD = "/password";
    private static final String URL_WEB_PROFILE = "/profile";

    private static final String KEY_CLIENT_ID = "client_id";
    private static final String KEY_SRC = "src";
    private static final String KEY_SKEY = "s";
    private static final String KEY_IDS = "ids";
    private static final String KEY_CLIENT_SECRET = "client_secret";
    private static final String KEY_CODE = "code";
    private static final String KEY_REFRESH_TOKEN = "refresh_token";
    private static final String KEY_ACTION = "action";
    private static final String VALUE_NATIVE = "native";
    private static final String VALUE_CHANGE_PROFILE = "change_profile";

    /**
     * As with the API bases, one url.sso.accounts property overrides both accounts bases.
     */
    private static final String ACCOUNTS_PROD = System.getProperty("url.sso.accounts", "https://accounts.sso.example");
    private static final String ACCOUNTS_STAGING = System.getProperty("url.sso.accounts", "http://staging-accounts.sso.example");

    /**
     * Each fixed URL is the base followed by a path, e.g. the production accounts base plus /xauth
     * for native sign-in.
     */
    private static final String NATIVE_SIGNIN_PROD = ACCOUNTS_PROD + URL_SIGNIN;
    private static final String NATIVE_SIGNIN_STAGING = ACCOUNTS_STAGING + URL_SIGNIN;

    private static final String GET_OWN_PROFILE_PROD = API_ACCOUNTS_PROD + URL_GET_OWN_PROFILE;
    private static final String GET_OWN_PROFILE_STAGING = API_ACCOUNTS_STAGING + URL_GET_OWN_PROFILE;

    private static final String GET_PROFILES_PROD = API_ACCOUNTS_PROD + URL_GET_PROFILES;
    private static final String GET_PROFILES_STAGING = API_ACCOUNTS_STAGING + URL_GET_PROFILES;

    private static final String WEB_REGISTRATION_PROD = ACCOUNTS_PROD + URL_WEB_REGISTRATION;
    private static final String WEB_REGISTRATION_STAGING = ACCOUNTS_STAGING + URL_WEB_REGISTRATION;

    private static final String WEB_FORGET_PASSWORD_PROD = ACCOUNTS_PROD + URL_WEB_FORGET_PASSWORD;
    private static final String WEB_FORGET_PASSWORD_STAGING = ACCOUNTS_STAGING + URL_WEB_FORGET_PASSWORD;

    /**
     * Type codes understood by getEndpointUrl; any other value makes it return the empty string.
     */
    public static final int ENDPOINT_TYPE_SIGNIN = 1;
    public static final int ENDPOINT_TYPE_GET_OWN_PROFILE = 2;
    public static final int ENDPOINT_TYPE_GET_PROFILES = 3;
    public static final int ENDPOINT_TYPE_WEB_REGISTRATION = 4;
    public static final int ENDPOINT_TYPE_WEB_FORGET_PASSWORD = 5;

    /**
     * Shared by the three web page URL builders: client_id plus src=native. HashMap iteration
     * order is unspecified, so pair order depends on createQuery.
     */
    private static String createWebQuery(String clientId) {
        HashMap<String, String> queryMap = new HashMap<>();
        queryMap.put(KEY_CLIENT_ID, clientId);
        queryMap.put(KEY_SRC, VALUE_NATIVE);
        return HttpQueryUtility.createQuery(queryMap);
    }

    private static String getAccountsUrl(boolean isProduction) {
        return (isProduction) ? ACCOUNTS_PROD : ACCOUNTS_STAGING;
    }

    /**
     * No base address is added: the result is skey followed directly by the action=change_profile
     * query, so whatever skey holds becomes the start of the URL.
     */
    public static String getChangeProfileUrl(String skey) {
        HashMap<String, String> queryMap = new HashMap<>();
        queryMap.put(KEY_ACTION, VALUE_CHANGE_PROFILE);
        return skey + HttpQueryUtility.createQuery(queryMap);
    }

    /**
     * For example, ENDPOINT_TYPE_GET_PROFILES with isProduction false gives the staging API base
     * plus /users/profile.
     */
    public static String getEndpointUrl(int endpointType, boolean isProduction) {
        String url = "";
        switch (endpointType) {
            case ENDPOINT_TYPE_SIGNIN:
                url = (isProduction) ? NATIVE_SIGNIN_PROD : NATIVE_SIGNIN_STAGING;
                break;

            case ENDPOINT_TYPE_GET_OWN_PROFILE:
                url = (isProduction) ? GET_OWN_PROFILE_PROD : GET_OWN_PROFILE_STAGING;
                break;

            case ENDPOINT_TYPE_GET_PROFILES:
                url = (isProduction) ? GET_PROFILES_PROD : GET_PROFILES_STAGING;
                break;

            case ENDPOINT_TYPE_WEB_REGISTRATION:
                url = (isProduction) ? WEB_REGISTRATION_PROD : WEB_REGISTRATION_STAGING;
                break;

            case ENDPOINT_TYPE_WEB_FORGET_PASSWORD:
                url = (isProduction) ? WEB_FORGET_PASSWORD_PROD : WEB_FORGET_PASSWORD_STAGING;
                break;
        }
        return url;
    }

    /**
     * The whole list is joined by StringUtility.arrayListToCSV into the single ids parameter
     * appended to the profiles endpoint.
     */
    public static String getProfilesUrl(ArrayList<String> userIds, boolean isProduction) {
        String baseUrl = getEndpointUrl(ENDPOINT_TYPE_GET_PROFILES, isProduction);
        String ids = StringUtility.arrayListToCSV(userIds);
        HashMap<String, String> queryMap = new HashMap<>();
        queryMap.put(KEY_IDS, ids);
        return baseUrl + HttpQueryUtility.createQuery(queryMap);
    }

    /**
     * Sends client id, client secret, refresh token and s in the query string; unlike getTokenURL
     * it adds no src=native.
     */
    public static String getRefreshTokenURL(String clientId, String clientSecret, String refreshToken, String skey, boolean isProduction) {
        String accountsUrl = getAccountsUrl(isProduction);
        HashMap<String, String> queryMap = new HashMap<>();
        queryMap.put(KEY_CLIENT_ID, clientId);
        queryMap.put(KEY_CLIENT_SECRET, clientSecret);
        queryMap.put(KEY_REFRESH_TOKEN, refreshToken);
        queryMap.put(KEY_SKEY, skey);
        return accountsUrl + URL_REFRESH_TOKEN + HttpQueryUtility.createQuery(queryMap);
    }

    /**
     * Exchanges the OAuth code for a token, sending client credentials, code and src=native as
     * query parameters on /accesstoken.
     */
    public static String getTokenURL(String clientId, String clientSecret, String oAuthCode, boolean isProduction) {
        String accountsUrl = getAccountsUrl(isProduction);
        HashMap<String, String> queryMap = new HashMap<>();
        queryMap.put(KEY_CLIENT_ID, clientId);
        queryMap.put(KEY_CLIENT_SECRET, clientSecret);
        queryMap.put(KEY_CODE, oAuthCode);
        queryMap.put(KEY_SRC, VALUE_NATIVE);
        return accountsUrl + URL_GET_TOKEN + HttpQueryUtility.createQuery(queryMap);
    }

    /**
     * Identifies the user only by s and src=native; no client_id is sent.
     */
    public static String getWebEditProfileUrl(String skey, boolean isProduction) {
        String accountsUrl = getAccountsUrl(isProduction);
        HashMap<String, String> queryMap = new HashMap<>();
        queryMap.put(KEY_SKEY, skey);
        queryMap.put(KEY_SRC, VALUE_NATIVE);
        return accountsUrl + URL_WEB_PROFILE + HttpQueryUtility.createQuery(queryMap);
    }

    public static String getWebRegistrationURL(String clientId, boolean isProduction) {
        String accountsUrl = getAccountsUrl(isProduction);
        String query = createWebQuery(clientId);
        return accountsUrl + URL_WEB_REGISTRATION + query;
    }

    /**
     * Sign-in goes to /authorize, while social sign-in below uses /login.
     */
    public static String getWebSignInURL(String clientId, boolean isProduction) {
        String accountsUrl = getAccountsUrl(isProduction);
        String query = createWebQuery(clientId);
        return accountsUrl + URL_WEB_AUTHORIZE + query;
    }

    /**
     * The network's lowercase name becomes a path segment, so FACEBOOK gives /login/facebook and
     * NONE gives /login/ with an empty segment.
     */
    public static String getWebSocialSignInUrl(SocialNetwork socialNetwork, String clientId, boolean isProduction) {
        String accountsUrl = getAccountsUrl(isProduction);
        String query = createWebQuery(clientId);
        return accountsUrl + URL_WEB_LOGIN + "/" + socialNetwork.getLowerCaseName() + query;
    }
}
