package com.selvarex.ssohelper.network.constant;

/**
 * Only 200 is defined here; other status codes are compared as raw numbers.
 */
public class HttpStatusCodes {
       // Listed are only success status codes
       public static final int SUCCESS              =  200;
}
