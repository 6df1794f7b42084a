package com.selvarex.ssohelper.constant;

/**
 * Values repeat across endpoints (-2 and -3 mean one thing for native sign in and another for
 * change profile), so the endpoint decides the meaning.
 */
public class SsoErrorCodes {

    public static final int INVALID_MISSING_FIELD = -1;
    public static final int NATIVE_SIGN_IN_INCORRECT_USERNAME_PASSWORD = -2;           // for native sign in
    public static final int NATIVE_SIGN_IN_SYSTEM_ERROR = -999;                        // for native sign in
    public static final int NATIVE_SIGN_IN_REQUIRES_SMARTNET_MIGRATION = -3;           // for native sign in

    // Error codes thrown by change profile endpoint
    public static final int CHANGE_PROFILE_ERROR_PROCESSING_SAVING_FILE = -2;
    public static final int CHANGE_PROFILE_FIRST_LAST_NAME_CONTAINS_SENSITIVE_KEYWORDS = -3;

    public static final int CHANGE_PROFILE_OPERATION_TIMEOUT = 999;
    public static final int CHANGE_PROFILE_DATABASE_ERROR = 997;
}
