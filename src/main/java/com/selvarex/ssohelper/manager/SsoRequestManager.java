/*
 * Sends calls to a sign-on and profile web service and turns each reply into a callback on a
 * caller-supplied listener. Each public method builds a BasicHttpRequest from a URL supplied by
 * SsoUrls, optional headers and an optional body. It then passes the request to the shared
 * HttpRequestManager along with an HttpResultReceiver whose callback reads the reply. Every
 * callback follows one path: if the server could not be reached, a connectivity check chooses
 * between server-down and no-internet; HTTP 200 is parsed with the shared Gson into a typed
 * response; any other status goes through parseApiError to tell an Apigee error, an Apigee fault
 * or a service error apart, and the numeric error code then picks the listener method. The public
 * methods return nothing, so callers see results only through the listener.
 */
package com.selvarex.ssohelper.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.selvarex.ssohelper.constant.SsoUrls;
import com.selvarex.ssohelper.error.APIError;
import com.selvarex.ssohelper.error.ApigeeErrorMessage;
import com.selvarex.ssohelper.error.ApigeeFaultMessage;
import com.selvarex.ssohelper.error.BabbleErrorMessage;
import com.selvarex.ssohelper.error.SsoErrorMessage;
import com.selvarex.ssohelper.listener.OnChangeProfileListener;
import com.selvarex.ssohelper.listener.OnGetOwnProfileListener;
import com.selvarex.ssohelper.listener.OnGetProfilesListener;
import com.selvarex.ssohelper.listener.OnGetTokenListener;
import com.selvarex.ssohelper.listener.OnNativeSignInListener;
import com.selvarex.ssohelper.listener.OnRefreshTokenListener;
import com.selvarex.ssohelper.model.AppClientInfo;
import com.selvarex.ssohelper.model.ChangeProfileRequirements;
import com.selvarex.ssohelper.model.ChangeProfileResponse;
import com.selvarex.ssohelper.model.GetTokenResponse;
import com.selvarex.ssohelper.model.NativeSignInRequirements;
import com.selvarex.ssohelper.model.NativeSignInResponse;
import com.selvarex.ssohelper.model.PrivateProfile;
import com.selvarex.ssohelper.model.RefreshTokenResponse;
import com.selvarex.ssohelper.model.SummaryProfile;
import com.selvarex.ssohelper.network.constant.HttpRequestType;
import com.selvarex.ssohelper.network.manager.HttpRequestManager;
import com.selvarex.ssohelper.network.model.BasicHttpRequest;
import com.selvarex.ssohelper.network.model.BasicHttpResponse;
import com.selvarex.ssohelper.network.receiver.HttpResultReceiver;
import com.selvarex.ssohelper.utility.NetworkUtility;
import com.selvarex.ssohelper.utility.SsoHelperLog;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;
import org.json.JSONObject;

/**
 * Keeps no per-request state: each call creates its own header list, request and receiver. Only
 * mHttpRequestManager, mContext, mIsProd and mGson are shared between calls.
 */
public class SsoRequestManager {

    /**
     * Log tag that printHttpResponse passes to SsoHelperLog.
     */
    private static final String TAG = SsoRequestManager.class.getSimpleName();

    private static final String RESPONSE_KEY_SUCCESS = "success";
    private static final String RESPONSE_KEY_ERROR = "error";
    private static final String RESPONSE_KEY_ERROR_CAPITAL = "Error";
    private static final String RESPONSE_KEY_FAULT = "fault";

    /**
     * Compared case-insensitively with the error origin in changeProfileRequest. A match selects
     * the service-specific table of codes instead of the table for errors without an origin.
     */
    private static final String ORIGIN_TYPE_BABBLE = "babble";

    /**
     * Created once in the constructor from the same context and used for every request this class
     * sends.
     */
    private HttpRequestManager mHttpRequestManager;

    /**
     * Used in every callback to check connectivity when a request did not reach the server.
     */
    Context mContext;
    /**
     * Passed to the SsoUrls builders to pick the target URL. changeProfileRequest is the one
     * method whose URL builder does not receive it.
     */
    private boolean mIsProd;
    /**
     * One Gson instance serializes the request bodies and parses every success body and error
     * body.
     */
    Gson mGson;

    /**
     * Builds the HTTP manager from the given context. Nothing else is set up, so requests can be
     * sent as soon as the constructor returns.
     */
    public SsoRequestManager(Context context, boolean isProd) {
        mHttpRequestManager = new HttpRequestManager(context);
        mContext = context;
        mIsProd = isProd;
        mGson = new Gson();
    }
    /**
     * Logs the URL, status code and full body at info level. Each callback calls it before
     * checking the status, so every reply that reached the server is logged, whether it succeeded
     * or failed.
     */
    final void printHttpResponse(String url, int httpStatusCode, String responseStr) {
        SsoHelperLog.i(TAG, "Url: " + url);
        SsoHelperLog.i(TAG, "Http status code: " + httpStatusCode);
        SsoHelperLog.i(TAG, "Message: " + responseStr);
    }

    /**
     * Returns null for an empty or non-JSON error body, which then goes to onUnknownError.
     */
    private APIError parseApiError(String responseStr) {
        // Gson signals malformed text with JsonSyntaxException, a subclass of JsonParseException,
        // so text that is not JSON, and a JSON array or bare value where an object is expected,
        // both return null here. A JSON object with none of the probed fields, such as {}, still
        // gives a non-null APIError whose getters return null; callers send that case to their
        // final else.
        try {
            return mGson.fromJson(responseStr, APIError.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Sends the profile change for profileId as a POST with a JSON body. Unlike the other
     * requests, it authenticates with x-skey and access_token headers instead of a Bearer header.
     * The reply is decoded in the receiver below.
     */
    public void changeProfileRequest(String profileId, String xskey, String accessToken,
                                     ChangeProfileRequirements requirements, final OnChangeProfileListener listener) {
        String url = SsoUrls.getChangeProfileUrl(profileId);
        ArrayList<Header> headerList = new ArrayList<Header>();
        // The body is JSON, so the content type is declared to match the Gson output from the next
        // lines.
        headerList.add(new BasicHeader("Content-Type", "application/json"));
        headerList.add(new BasicHeader("x-skey", xskey));
        headerList.add(new BasicHeader("access_token", accessToken));
        // Serializes with the declared class, so the field layout of ChangeProfileRequirements
        // determines the JSON that is sent.
        String body = mGson.toJson(requirements, ChangeProfileRequirements.class);
        BasicHttpRequest httpRequest = new BasicHttpRequest(HttpRequestType.POST, url, headerList, null, body);
        HttpResultReceiver receiver = new HttpResultReceiver(new HttpResultReceiver.Receiver() {
            @Override
            public void onReceiveResult(String url, boolean connectToServerSuccess, BasicHttpResponse basicHttpResponse) {
                // False means no HTTP reply arrived, so there is no status code or body to read.
                // That case is handled in the outer else at the end of the callback.
                if (connectToServerSuccess) {
                    int httpStatusCode = basicHttpResponse.getStatusCode();
                    String responseStr = basicHttpResponse.getMessage();
                    printHttpResponse(url, httpStatusCode, responseStr);

                    // Only an exact 200 counts as success. A 201 or 204 goes down the error path,
                    // where it ends in onUnknownError unless its body matches one of the error
                    // shapes.
                    if (httpStatusCode == HttpURLConnection.HTTP_OK) {
                        ChangeProfileResponse response = mGson.fromJson(responseStr, ChangeProfileResponse.class);
                        listener.onSuccess(response);
                    } else {
                        // The error body may be an Apigee error, an Apigee fault or a Babble error
                        APIError apiError = parseApiError(responseStr);

                        // The order of the checks decides ties. A body that has both an error code
                        // and a fault is reported as an Apigee error, because getErrorCode is
                        // tested first.
                        if (apiError == null) {
                            // empty or non-JSON body
                            listener.onUnknownError(basicHttpResponse);

                        } else if (apiError.getErrorCode() != null) {
                            // return Apigee Error
                            ApigeeErrorMessage apigeeErrorMessage = mGson.fromJson(responseStr, ApigeeErrorMessage.class);
                            listener.onApigeeErrorMessage(apigeeErrorMessage);

                        } else if (apiError.getFault() != null) {
                            // return Apigee Fault Message
                            ApigeeFaultMessage apigeeFaultMessage = mGson.fromJson(responseStr, ApigeeFaultMessage.class);
                            listener.onApigeeFaultMessage(apigeeFaultMessage);

                        } else if (apiError.getError() != null) {
                            // return Babble Error
                            BabbleErrorMessage babbleErrorMessage = mGson.fromJson(responseStr, BabbleErrorMessage.class);
                            // The origin and code come from the nested error object, which the
                            // getError check above found to be present.
                            String origin = babbleErrorMessage.getError().getOrigin();
                            int code = babbleErrorMessage.getError().getCode();
                            // TextUtils.isEmpty is true for both null and "", so a missing origin
                            // field and an empty one both use this table.
                            if (TextUtils.isEmpty(origin)) {
                                // errors without an origin
                                switch (code) {
                                    case -1:
                                        listener.onInvalidMissingField();
                                        break;
                                    case -2:
                                        listener.onErrorProcessingSavingFile();
                                        break;
                                    case -3:
                                        listener.onFirstLastNameContainsSensitiveKeywords();
                                        break;
                                    case 997:
                                        listener.onDatabaseError();
                                        break;
                                    case 999:
                                        listener.onOperationTimeout();
                                        break;
                                    default:
                                        listener.onUnknownError(basicHttpResponse);
                                }

                            } else if (origin.equalsIgnoreCase(ORIGIN_TYPE_BABBLE)){
                                // Only -1, -5, -10, -11, -301 and -999 are recognised for this
                                // origin. Anything else, including codes 997 and 999 from the
                                // other table, goes to onUnknownError.
                                switch (code) {
                                    case -1:
                                        listener.onBabbleValidationError();
                                        break;
                                    case -5:
                                        listener.onBabbleUsernameNumberNotExist();
                                        break;
                                    case -10:
                                        listener.onBabbleMalformedSkeyToken();
                                        break;
                                    case -11:
                                        listener.onBabbleExpiredSkeyToken();
                                        break;
                                    case -301:
                                        listener.onBabbleDatabaseError();
                                        break;
                                    case -999:
                                        listener.onBabbleSystemError();
                                        break;
                                    default:
                                        listener.onUnknownError(basicHttpResponse);
                                }
                            } else {
                                // An origin that is present but is not the Babble one has no code
                                // table, so the code is not read.
                                listener.onUnknownError(basicHttpResponse);
                            }

                        } else {
                            // Reached when the body was a JSON object with none of the three
                            // probed fields, such as {}.
                            listener.onUnknownError(basicHttpResponse);
                        }
                    }

                } else {
                    // Internet access with no reply is reported as the server being down; no
                    // connection at all is reported as no internet. Each path through this
                    // callback ends in exactly one listener call.
                    if (NetworkUtility.isConnectedToInternet(mContext)) {
                        listener.onServerIsDown();

                    } else {
                        listener.onNoInternet();
                    }
                }
            }
        });

        // Queues the request on the manager. The listener is called later from the receiver
        // callback, not before this method returns.
        mHttpRequestManager.sendHttpRequest(httpRequest, receiver);
    }

    /**
     * Fetches the caller's own profile with a GET authorized by the given access token. A 200 body
     * is parsed as a PrivateProfile.
     */
    public void getOwnProfileRequest(String accessToken, final OnGetOwnProfileListener listener){
        String url = SsoUrls.getEndpointUrl(2, mIsProd);
        ArrayList<Header> headerList = new ArrayList<Header>();
        String tokenType = "Bearer ";
        // Builds the standard bearer form: "Bearer " followed by the token, for example "Bearer
        // abc123". The space is part of the prefix string, so it must not be added again.
        headerList.add(new BasicHeader("Authorization", tokenType + accessToken));
        // A GET has no body, so an empty string is passed in the body position.
        BasicHttpRequest httpRequest = new BasicHttpRequest(HttpRequestType.GET, url, headerList, null, "");
        HttpResultReceiver receiver = new HttpResultReceiver(new HttpResultReceiver.Receiver() {
            @Override
            public void onReceiveResult(String url, boolean connectToServerSuccess, BasicHttpResponse basicHttpResponse) {
                if (connectToServerSuccess) {
                    int httpStatusCode = basicHttpResponse.getStatusCode();
                    String responseStr = basicHttpResponse.getMessage();
                    printHttpResponse(url, httpStatusCode, responseStr);

                    // A success body that is not valid JSON is not covered by parseApiError, which
                    // only handles the error path.
                    if (httpStatusCode == HttpURLConnection.HTTP_OK) {
                        PrivateProfile response = mGson.fromJson(responseStr, PrivateProfile.class);
                        listener.onSuccess(response);
                    } else {
                        // The error body may be an Apigee error, an Apigee fault or an SSO error
                        APIError apiError = parseApiError(responseStr);

                        if (apiError == null) {
                            // empty or non-JSON body
                            listener.onUnknownError(basicHttpResponse);

                        } else if (apiError.getErrorCode() != null) {
                            // return Apigee Error
                            ApigeeErrorMessage apigeeErrorMessage = mGson.fromJson(responseStr, ApigeeErrorMessage.class);
                            listener.onApigeeErrorMessage(apigeeErrorMessage);

                        } else if (apiError.getFault() != null) {
                            // return Apigee Fault Message
                            ApigeeFaultMessage apigeeFaultMessage = mGson.fromJson(responseStr, ApigeeFaultMessage.class);
                            listener.onApigeeFaultMessage(apigeeFaultMessage);

                        } else if (apiError.getError() != null) {
                            // return SSO Error
                            SsoErrorMessage ssoErrorMessage = mGson.fromJson(responseStr, SsoErrorMessage.class);
                            int code = ssoErrorMessage.getError().getCode();
                                // Only code -1 has its own callback for this request. Every other
                                // service code goes to onUnknownError with the raw response so the
                                // caller can still look at it.
                                switch (code) {
                                    case -1:
                                        listener.onInvalidMissingField();
                                        break;
                                    default:
                                        listener.onUnknownError(basicHttpResponse);
                                }
                        } else {
                            listener.onUnknownError(basicHttpResponse);
                        }
                    }

                } else {
                    // Same connectivity split as in the other requests.
                    if (NetworkUtility.isConnectedToInternet(mContext)) {
                        listener.onServerIsDown();

                    } else {
                        listener.onNoInternet();
                    }
                }
            }
        });

        mHttpRequestManager.sendHttpRequest(httpRequest, receiver);
    }

    /**
     * Fetches summary profiles for several ids in one GET. SsoUrls builds the id list into the
     * URL, and the reply is expected to be a JSON array.
     */
    public void getProfilesRequest(String accessToken, ArrayList<String> profileIds, final OnGetProfilesListener listener){
        String url = SsoUrls.getProfilesUrl(profileIds, mIsProd);
        ArrayList<Header> headerList = new ArrayList<Header>();
        String tokenType = "Bearer ";
        headerList.add(new BasicHeader("Authorization", tokenType + accessToken));
        BasicHttpRequest httpRequest = new BasicHttpRequest(HttpRequestType.GET, url, headerList, null, "");
        HttpResultReceiver receiver = new HttpResultReceiver(new HttpResultReceiver.Receiver() {
            @Override
            public void onReceiveResult(String url, boolean connectToServerSuccess, BasicHttpResponse basicHttpResponse) {
                if (connectToServerSuccess) {
                    int httpStatusCode = basicHttpResponse.getStatusCode();
                    String responseStr = basicHttpResponse.getMessage();
                    printHttpResponse(url, httpStatusCode, responseStr);

                    if (httpStatusCode == HttpURLConnection.HTTP_OK) {
                        // A Class literal cannot express List<SummaryProfile>, so a TypeToken
                        // subclass carries the full generic type and Gson knows the element type.
                        final Type listType = new TypeToken<List<SummaryProfile>>() {}.getType();
                        // For a List type, Gson builds an ArrayList by default, which allows the
                        // cast to ArrayList.
                        ArrayList<SummaryProfile> response = (ArrayList) mGson.fromJson(responseStr, listType);
                        listener.onSuccess(response);
                    } else {
                        // The error body may be an Apigee error, an Apigee fault or an SSO error
                        APIError apiError = parseApiError(responseStr);

                        // Error handling matches getOwnProfileRequest: the three shape checks in
                        // the same order, then the code table with only -1.
                        if (apiError == null) {
                            // empty or non-JSON body
                            listener.onUnknownError(basicHttpResponse);

                        } else if (apiError.getErrorCode() != null) {
                            // return Apigee Error
                            ApigeeErrorMessage apigeeErrorMessage = mGson.fromJson(responseStr, ApigeeErrorMessage.class);
                            listener.onApigeeErrorMessage(apigeeErrorMessage);

                        } else if (apiError.getFault() != null) {
                            // return Apigee Fault Message
                            ApigeeFaultMessage apigeeFaultMessage = mGson.fromJson(responseStr, ApigeeFaultMessage.class);
                            listener.onApigeeFaultMessage(apigeeFaultMessage);

                        } else if (apiError.getError() != null) {
                            // return SSO Error
                            SsoErrorMessage ssoErrorMessage = mGson.fromJson(responseStr, SsoErrorMessage.class);
                            int code = ssoErrorMessage.getError().getCode();
                            switch (code) {
                                case -1:
                                    listener.onInvalidMissingField();
                                    break;
                                default:
                                    listener.onUnknownError(basicHttpResponse);
                            }
                        } else {
                            listener.onUnknownError(basicHttpResponse);
                        }
                    }

                } else {
                    // Same connectivity split as in the other requests.
                    if (NetworkUtility.isConnectedToInternet(mContext)) {
                        listener.onServerIsDown();

                    } else {
                        listener.onNoInternet();
                    }
                }
            }
        });

        mHttpRequestManager.sendHttpRequest(httpRequest, receiver);
    }

    /**
     * Exchanges the given code for tokens. The client id, client secret and authrizationCode all
     * go into the URL built by SsoUrls, and the request carries no headers and no body.
     */
    public void getTokenRequest(AppClientInfo appClientInfo, String authrizationCode, final OnGetTokenListener listener) {
        String clientId = appClientInfo.clientId;
        String clientSecret = appClientInfo.clientSecret;
        String accessToken = authrizationCode;
        String url = SsoUrls.getTokenURL(clientId, clientSecret, accessToken, mIsProd);
        // The header list is null rather than empty, which differs from the other requests.
        BasicHttpRequest httpRequest = new BasicHttpRequest(HttpRequestType.GET, url, null, null, "");
        HttpResultReceiver receiver = new HttpResultReceiver(new HttpResultReceiver.Receiver() {
            @Override
            public void onReceiveResult(String url, boolean connectToServerSuccess, BasicHttpResponse basicHttpResponse) {
                if (connectToServerSuccess) {
                    int httpStatusCode = basicHttpResponse.getStatusCode();
                    String responseStr = basicHttpResponse.getMessage();
                    printHttpResponse(url, httpStatusCode, responseStr);

                    if (httpStatusCode == HttpURLConnection.HTTP_OK) {
                        Type listType = new TypeToken<List<SummaryProfile>>() {}.getType();
                        // Parses the 200 body as GetTokenResponse and passes it directly to the
                        // listener.
                        GetTokenResponse response = mGson.fromJson(responseStr, GetTokenResponse.class);
                        listener.onSuccess(response);
                    } else {
                        // The error body may be an Apigee error, an Apigee fault or an SSO error
                        APIError apiError = parseApiError(responseStr);

                        // Error bodies follow the same decision order as the other requests.
                        if (apiError == null) {
                            // empty or non-JSON body
                            listener.onUnknownError(basicHttpResponse);

                        } else if (apiError.getErrorCode() != null) {
                            // return Apigee Error
                            ApigeeErrorMessage apigeeErrorMessage = mGson.fromJson(responseStr, ApigeeErrorMessage.class);
                            listener.onApigeeErrorMessage(apigeeErrorMessage);

                        } else if (apiError.getFault() != null) {
                            // return Apigee Fault Message
                            ApigeeFaultMessage apigeeFaultMessage = mGson.fromJson(responseStr, ApigeeFaultMessage.class);
                            listener.onApigeeFaultMessage(apigeeFaultMessage);

                        } else if (apiError.getError() != null) {
                            // return SSO Error
                            SsoErrorMessage ssoErrorMessage = mGson.fromJson(responseStr, SsoErrorMessage.class);
                            int code = ssoErrorMessage.getError().getCode();
                            // Only code -1 has its own callback; any other service code goes to
                            // onUnknownError.
                            switch (code) {
                                case -1:
                                    listener.onInvalidMissingField();
                                    break;
                                default:
                                    listener.onUnknownError(basicHttpResponse);
                            }
                        } else {
                            listener.onUnknownError(basicHttpResponse);
                        }
                    }

                } else {
                    // Same connectivity split as in the other requests.
                    if (NetworkUtility.isConnectedToInternet(mContext)) {
                        listener.onServerIsDown();

                    } else {
                        listener.onNoInternet();
                    }
                }
            }
        });

        mHttpRequestManager.sendHttpRequest(httpRequest, receiver);

    }

    /**
     * Signs in with credentials sent as a JSON POST body. No authorization header is attached, and
     * the URL comes from SsoUrls for the current environment.
     */
    public void nativeSignInRequest(NativeSignInRequirements requirements, final OnNativeSignInListener listener) {
        String url = SsoUrls.getEndpointUrl(1, mIsProd);
        ArrayList<Header> headerList = new ArrayList<Header>();
        headerList.add(new BasicHeader("Content-Type", "application/json"));
        // Serializes the requirements object with its declared class, as changeProfileRequest
        // does.
        String body = mGson.toJson(requirements, NativeSignInRequirements.class);
        BasicHttpRequest httpRequest = new BasicHttpRequest(HttpRequestType.POST, url, headerList, null, body);
        HttpResultReceiver receiver = new HttpResultReceiver(new HttpResultReceiver.Receiver() {
            @Override
            public void onReceiveResult(String url, boolean connectToServerSuccess, BasicHttpResponse basicHttpResponse) {
                if (connectToServerSuccess) {
                    int httpStatusCode = basicHttpResponse.getStatusCode();
                    String responseStr = basicHttpResponse.getMessage();
                    printHttpResponse(url, httpStatusCode, responseStr);

                    // Parses a 200 body as NativeSignInResponse.
                    if (httpStatusCode == HttpURLConnection.HTTP_OK) {
                        NativeSignInResponse response = mGson.fromJson(responseStr, NativeSignInResponse.class);
                        listener.onSuccess(response);
                    } else {
                        // The error body may be an Apigee error, an Apigee fault or an SSO error
                        APIError apiError = parseApiError(responseStr);

                        if (apiError == null) {
                            // empty or non-JSON body
                            listener.onUnknownError(basicHttpResponse);

                        } else if (apiError.getErrorCode() != null) {
                            // return Apigee Error
                            ApigeeErrorMessage apigeeErrorMessage = mGson.fromJson(responseStr, ApigeeErrorMessage.class);
                            listener.onApigeeErrorMessage(apigeeErrorMessage);

                        } else if (apiError.getFault() != null) {
                            // return Apigee Fault Message
                            ApigeeFaultMessage apigeeFaultMessage = mGson.fromJson(responseStr, ApigeeFaultMessage.class);
                            listener.onApigeeFaultMessage(apigeeFaultMessage);

                        } else if (apiError.getError() != null) {
                            // return SSO Error
                            SsoErrorMessage ssoErrorMessage = mGson.fromJson(responseStr, SsoErrorMessage.class);
                            int code = ssoErrorMessage.getError().getCode();
                            // This request has the widest service code table: -999, -1, -2 and -3
                            // each have their own callback. For example, a body whose error code
                            // is -2 calls onIncorrectUsernamePassword, and -4 calls
                            // onUnknownError.
                            switch (code) {
                                case -999:
                                    listener.onSystemError();
                                    break;
                                case -1:
                                    listener.onInvalidMissingField();
                                    break;
                                case -2:
                                    listener.onIncorrectUsernamePassword();
                                    break;
                                case -3:
                                    listener.onRequiresSmartnetMigration();
                                    break;
                                default:
                                    listener.onUnknownError(basicHttpResponse);
                            }
                        } else {
                            listener.onUnknownError(basicHttpResponse);
                        }
                    }

                } else {
                    // Same connectivity split as in the other requests.
                    if (NetworkUtility.isConnectedToInternet(mContext)) {
                        listener.onServerIsDown();

                    } else {
                        listener.onNoInternet();
                    }
                }
            }
        });

        mHttpRequestManager.sendHttpRequest(httpRequest, receiver);
    }

    /**
     * Requests new tokens with a refresh token and the expired access token. All the values travel
     * in the URL built by SsoUrls, not in the body or headers.
     */
    public void refreshTokenRequest(AppClientInfo appClientInfo, String refreshToken, String afterExpiredAccessToken, final OnRefreshTokenListener listener){
        String clientId = appClientInfo.clientId;
        String clientSecret = appClientInfo.clientSecret;
        // The client id and secret are read directly from appClientInfo's fields, so appClientInfo
        // must not be null.
        String url = SsoUrls.getRefreshTokenURL(clientId, clientSecret, refreshToken, afterExpiredAccessToken, mIsProd);
        ArrayList<Header> headerList = new ArrayList<Header>();
        headerList.add(new BasicHeader("Content-Type", "application/json"));
        // An empty JSONObject serializes to "{}", so this POST sends an empty JSON object that
        // matches the declared content type.
        JSONObject body = new JSONObject();
        BasicHttpRequest httpRequest = new BasicHttpRequest(HttpRequestType.POST, url, headerList, null, body.toString());
        HttpResultReceiver receiver = new HttpResultReceiver(new HttpResultReceiver.Receiver() {
            @Override
            public void onReceiveResult(String url, boolean connectToServerSuccess, BasicHttpResponse basicHttpResponse) {
                if (connectToServerSuccess) {
                    int httpStatusCode = basicHttpResponse.getStatusCode();
                    String responseStr = basicHttpResponse.getMessage();
                    printHttpResponse(url, httpStatusCode, responseStr);

                    // Parses a 200 body as RefreshTokenResponse.
                    if (httpStatusCode == HttpURLConnection.HTTP_OK) {
                        RefreshTokenResponse response = mGson.fromJson(responseStr, RefreshTokenResponse.class);
                        listener.onSuccess(response);
                    } else {
                        // The error body may be an Apigee error, an Apigee fault or an SSO error
                        APIError apiError = parseApiError(responseStr);

                        // Error bodies follow the same decision order as the other requests.
                        if (apiError == null) {
                            // empty or non-JSON body
                            listener.onUnknownError(basicHttpResponse);

                        } else if (apiError.getErrorCode() != null) {
                            // return Apigee Error
                            ApigeeErrorMessage apigeeErrorMessage = mGson.fromJson(responseStr, ApigeeErrorMessage.class);
                            listener.onApigeeErrorMessage(apigeeErrorMessage);

                        } else if (apiError.getFault() != null) {
                            // return Apigee Fault Message
                            ApigeeFaultMessage apigeeFaultMessage = mGson.fromJson(responseStr, ApigeeFaultMessage.class);
                            listener.onApigeeFaultMessage(apigeeFaultMessage);

                        } else if (apiError.getError() != null) {
                            // return SSO Error
                            SsoErrorMessage ssoErrorMessage = mGson.fromJson(responseStr, SsoErrorMessage.class);
                            int code = ssoErrorMessage.getError().getCode();
                            // As with most requests here, only code -1 has its own callback.
                            switch (code) {
                                case -1:
                                    listener.onInvalidMissingField();
                                    break;
                                default:
                                    listener.onUnknownError(basicHttpResponse);
                            }
                        } else {
                            listener.onUnknownError(basicHttpResponse);
                        }
                    }

                } else {
                    // Same connectivity split as in the other requests.
                    if (NetworkUtility.isConnectedToInternet(mContext)) {
                        listener.onServerIsDown();

                    } else {
                        listener.onNoInternet();
                    }
                }
            }
        });

        // Sends the request; the listener is called later from the receiver callback.
        mHttpRequestManager.sendHttpRequest(httpRequest, receiver);
    }
}
