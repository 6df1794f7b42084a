package com.selvarex.ssohelper;

/**
 * Integer resource IDs; each must equal the ID packaged for that name.
 */
public final class R$style {

    public static final int AppBaseTheme = 2131361797;  // style
    public static final int AppTheme = 2131361924;  // style
}
