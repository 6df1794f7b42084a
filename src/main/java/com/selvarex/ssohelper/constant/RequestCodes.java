/*
 * Integer codes that tell apart web sign-in, registration, forgotten-password and profile-editing
 * requests.
 */
package com.selvarex.ssohelper.constant;

public class RequestCodes {
    public static final int WEB_SIGN_IN = 100;
    public static final int WEB_REGISTRATION = 200;
    public static final int WEB_FORGET_PASS = 300;
    public static final int WEB_EDIT_PROFILE = 400;
}
