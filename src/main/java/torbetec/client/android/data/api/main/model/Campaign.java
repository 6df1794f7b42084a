/*
 * JSON model of campaign display content: background and banner images, a banner link, three font
 * colours and labels for the play, watch and view-result buttons, all held as raw strings. Gson
 * fills the private fields by key through @SerializedName using the constants, the audit fields
 * come from BaseApiObject, and callers read values through the getters. Nothing here parses
 * colours, checks links or supplies defaults, so absent keys read as null.
 */
package torbetec.client.android.data.api.main.model;

import com.google.gson.annotations.SerializedName;

public class Campaign extends BaseApiObject {
    public static final String BACKGROUND_IMAGE = "bg_image";
    public static final String BANNER_IMAGE = "banner_img";
    public static final String BANNER_URL = "banner_url";
    public static final String FONT_COLOR_PRIMARY = "font_color_primary";
    public static final String FONT_COLOR_SECONDARY = "font_color_secondary";
    public static final String FONT_COLOR_TERTIARY = "font_color_tertiary";
    /**
     * Player.ID also uses the plain key "id"; the two models stay separate only because Gson
     * deserialises into a specific class.
     */
    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String PLAY_BUTTON_LONG = "play_btn_long";
    public static final String PLAY_BUTTON_SHORT = "play_btn_short";
    public static final String VIEW_RESULT_BUTTON = "view_result_btn";
    public static final String WATCH_BUTTON_LONG = "watch_btn_long";
    public static final String WATCH_BUTTON_SHORT = "watch_btn_short";

    /**
     * The no-argument constructor lets Gson create the object before filling fields.
     */
    public Campaign() {
    }

    /**
     * Returns null when the response had no bg_image key, since no default is assigned.
     */
    public String getBackgroundImage() {
        return mBackgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        mBackgroundImage = backgroundImage;
    }

    public String getBannerImage() {
        return mBannerImage;
    }

    public void setBannerImage(String bannerImage) {
        mBannerImage = bannerImage;
    }

    public String getBannerUrl() {
        return mBannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        mBannerUrl = bannerUrl;
    }

    /**
     * Font colours are returned as the stored strings; no conversion to a colour value is done
     * here, so a malformed value passes through unchanged.
     */
    public String getFontColorPrimary() {
        return mFontColorPrimary;
    }

    public void setFontColorPrimary(String fontColorPrimary) {
        mFontColorPrimary = fontColorPrimary;
    }

    public String getFontColorSecondary() {
        return mFontColorSecondary;
    }

    public void setFontColorSecondary(String fontColorSecondary) {
        mFontColorSecondary = fontColorSecondary;
    }

    public String getFontColorTertiary() {
        return mFontColorTertiary;
    }

    public void setFontColorTertiary(String fontColorTertiary) {
        mFontColorTertiary = fontColorTertiary;
    }

    /**
     * The campaign id is a string here, unlike the int ids held by PlayerStatsRecord.
     */
    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    /**
     * Long and short play labels come from separate keys; this class does not choose between them,
     * and either may be null independently.
     */
    public String getPlayButtonLong() {
        return mPlayButtonLong;
    }

    public void setPlayButtonLong(String playButtonLong) {
        mPlayButtonLong = playButtonLong;
    }

    public String getPlayButtonShort() {
        return mPlayButtonShort;
    }

    public void setPlayButtonShort(String playButtonShort) {
        mPlayButtonShort = playButtonShort;
    }

    public String getViewResultButton() {
        return mViewResultButton;
    }

    public void setViewResultButton(String viewResultButton) {
        mViewResultButton = viewResultButton;
    }

    public String getWatchButtonLong() {
        return mWatchButtonLong;
    }

    public void setWatchButtonLong(String watchButtonLong) {
        mWatchButtonLong = watchButtonLong;
    }

    public String getWatchButtonShort() {
        return mWatchButtonShort;
    }

    public void setWatchButtonShort(String watchButtonShort) {
        mWatchButtonShort = watchButtonShort;
    }

    /**
     * Field order differs from constant order, which is harmless because Gson matches by key name,
     * not position.
     */
    @SerializedName(BANNER_IMAGE)
    private String mBannerImage;
    @SerializedName(BACKGROUND_IMAGE)
    private String mBackgroundImage;
    @SerializedName(BANNER_URL)
    private String mBannerUrl;
    @SerializedName(FONT_COLOR_PRIMARY)
    private String mFontColorPrimary;
    @SerializedName(FONT_COLOR_SECONDARY)
    private String mFontColorSecondary;
    @SerializedName(FONT_COLOR_TERTIARY)
    private String mFontColorTertiary;
    @SerializedName(ID)
    private String mId;
    @SerializedName(NAME)
    private String mName;
    @SerializedName(PLAY_BUTTON_LONG)
    private String mPlayButtonLong;
    @SerializedName(PLAY_BUTTON_SHORT)
    private String mPlayButtonShort;
    @SerializedName(VIEW_RESULT_BUTTON)
    private String mViewResultButton;
    @SerializedName(WATCH_BUTTON_LONG)
    private String mWatchButtonLong;
    @SerializedName(WATCH_BUTTON_SHORT)
    private String mWatchButtonShort;
}
