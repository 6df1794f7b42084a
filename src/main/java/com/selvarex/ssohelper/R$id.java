package com.selvarex.ssohelper;

/**
 * Integer resource IDs; each must equal the ID packaged for that name.
 */
public final class R$id {

    public static final int sso_fragment_web_progressbar_loading = 2131624505;  // view
    public static final int sso_fragment_web_webview_content = 2131624504;  // view
    public static final int sso_fragmentactivity_web_layout_fragment_holder = 2131624506;  // view
}
