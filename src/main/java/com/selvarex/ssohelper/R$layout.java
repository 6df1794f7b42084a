package com.selvarex.ssohelper;

/**
 * Integer resource IDs; each must equal the ID packaged for that name.
 */
public final class R$layout {

    public static final int sso_fragment_web = 2130968720;  // layout
    public static final int sso_fragmentactivity_web = 2130968721;  // layout
}
