package com.selvarex.ssohelper;

/**
 * Integer resource IDs; each must equal the ID packaged for that name.
 */
public final class R$string {

    public static final int ssohelper_string_app_name = 2131165495;  // string
    public static final int ssohelper_string_fragment_edit_profile_fragment_image_chooser_title = 2131165496;  // string
}
