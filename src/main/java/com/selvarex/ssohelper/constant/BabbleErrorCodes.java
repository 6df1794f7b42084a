package com.selvarex.ssohelper.constant;

/**
 * Values are negative and several also appear in SsoErrorCodes (-1, -999), so a code means
 * something only together with its source.
 */
public class BabbleErrorCodes {

    // validation error
    public static final int CHANGE_PROFILE_VALIDATION_ERROR = -1;

    // username/number does not exist error
    public static final int CHANGE_PROFILE_USERNAME_NUMBER_NOT_EXIST = -5;

    // skey/token EXPIRED_SKEY_TOKEN / MALFORMED_SKEY_TOKEN
    public static final int CHANGE_PROFILE_EXPIRED_SKEY_TOKEN = -11;
    public static final int CHANGE_PROFILE_MALFORMED_SKEY_TOKEN = -10;

    // system error / database connection error
    public static final int CHANGE_PROFILE_SYSTEM_ERROR = -999;
    public static final int CHANGE_PROFILE_DATABASE_ERROR = -301;
}
