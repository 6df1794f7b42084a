/*
 * Base JSON model with four string audit fields that Gson fills from the setting_-prefixed keys
 * named in the constants. Campaign and Player extend it, so their payloads are read with these
 * keys as well as their own.
 */
package torbetec.client.android.data.api.main.model;

import com.google.gson.annotations.SerializedName;

public class BaseApiObject {
    /**
     * Public so other code can refer to the same JSON key names; changing a value changes which
     * key Gson reads and writes for the matching field.
     */
    public static final String CREATED_AT = "setting_created_at";
    public static final String CREATED_BY = "setting_created_by";
    public static final String UPDATED_AT = "setting_updated_at";
    public static final String UPDATED_BY = "setting_updated_by";

    /**
     * The no-argument constructor lets Gson create the object; every field stays null until its
     * key is present in the JSON or a setter runs.
     */
    public BaseApiObject() {}

    public String getSettingCreatedAt() {
        return mSettingCreatedAt;
    }

    public void setSettingCreatedAt(String settingCreatedAt) {
        mSettingCreatedAt = settingCreatedAt;
    }

    public String getSettingCreatedBy() {
        return mSettingCreatedBy;
    }

    public void setSettingCreatedBy(String settingCreatedBy) {
        mSettingCreatedBy = settingCreatedBy;
    }

    public String getSettingUpdatedAt() {
        return mSettingUpdatedAt;
    }

    public void setSettingUpdatedAt(String settingUpdatedAt) {
        mSettingUpdatedAt = settingUpdatedAt;
    }

    public String getSettingUpdatedBy() {
        return mSettingUpdatedBy;
    }

    public void setSettingUpdatedBy(String settingUpdatedBy) {
        mSettingUpdatedBy = settingUpdatedBy;
    }

    /**
     * A field keeps null when the response omits its key, so getters can return null.
     */
    @SerializedName(CREATED_AT)
    private String mSettingCreatedAt;
    @SerializedName(CREATED_BY)
    private String mSettingCreatedBy;
    @SerializedName(UPDATED_AT)
    private String mSettingUpdatedAt;
    @SerializedName(UPDATED_BY)
    private String mSettingUpdatedBy;
}
