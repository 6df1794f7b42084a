package com.selvarex.ssohelper;

/**
 * Integer resource IDs; each must equal the ID packaged for that name.
 */
public final class R$drawable {

    public static final int ic_launcher = 2130837634;
}
