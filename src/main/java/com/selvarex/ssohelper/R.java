package com.selvarex.ssohelper;

public final class R {

    /**
     * Integer resource IDs; each must equal the ID packaged for that name.
     */
    public static final class drawable {

        public static final int ic_launcher = 2130837634;
    }

    /**
     * Integer resource IDs; each must equal the ID packaged for that name.
     */
    public static final class id {

        public static final int sso_fragment_web_progressbar_loading = 2131624505;  // view
        public static final int sso_fragment_web_webview_content = 2131624504;  // view
        public static final int sso_fragmentactivity_web_layout_fragment_holder = 2131624506;  // view
    }

    /**
     * Integer resource IDs; each must equal the ID packaged for that name.
     */
    public static final class layout {

        public static final int sso_fragment_web = 2130968720;  // layout
        public static final int sso_fragmentactivity_web = 2130968721;  // layout
    }

    /**
     * Integer resource IDs; each must equal the ID packaged for that name.
     */
    public static final class string {

        public static final int ssohelper_string_app_name = 2131165495;  // string
        public static final int ssohelper_string_fragment_edit_profile_fragment_image_chooser_title = 2131165496;  // string
    }

    /**
     * Integer resource IDs; each must equal the ID packaged for that name.
     */
    public static final class style {

        public static final int AppBaseTheme = 2131361797;  // style
        public static final int AppTheme = 2131361924;  // style
    }
}
