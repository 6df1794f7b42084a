/*
 * Describes a team as parsed by Gson from a JSON object, adding these text fields to whatever
 * BaseApiObject contributes. Every value, the id included, is a String under one of the public key
 * constants, so a missing key leaves its field null and any getter may return null. The logo has
 * four separately keyed variants, each stored and returned on its own with no fallback from one to
 * another.
 */
package torbetec.client.android.data.api.main.model;

import com.google.gson.annotations.SerializedName;

public class Team extends BaseApiObject {
    /**
     * Key values must stay as they are for parsing to find the fields. The id key is the only one
     * here without the team_ prefix.
     */
    public static final String ASSISTANT_COACH = "team_assistant_coach";
    public static final String COACH = "team_coach";
    public static final String CODE = "team_code";
    public static final String CONSULTANT = "team_consultant";
    public static final String GROUP = "team_group";
    public static final String ID = "id";
    public static final String LEAGUE = "team_league";
    public static final String LOGO = "team_logo";
    public static final String LOGO_ANDROID = "team_logo_android";
    public static final String LOGO_IOS = "team_logo_ios";
    public static final String LOGO_IOS_RETINA = "team_logo_ios_retina";
    public static final String NAME = "team_name";
    public static final String SNAME = "team_sname";
    @SerializedName(ASSISTANT_COACH) private String mAssistantCoach;
    @SerializedName(COACH) private String mCoach;
    @SerializedName(CODE) private String mCode;
    @SerializedName(CONSULTANT) private String mConsultant;
    @SerializedName(GROUP) private String mGroup;
    @SerializedName(ID) private String mId;
    @SerializedName(LEAGUE) private String mLeague;
    @SerializedName(LOGO) private String mLogo;
    @SerializedName(LOGO_ANDROID) private String mLogoAndroid;
    @SerializedName(LOGO_IOS) private String mLogoIos;
    @SerializedName(LOGO_IOS_RETINA) private String mLogoIosRetina;
    @SerializedName(NAME) private String mName;
    /**
     * Held under the team_sname key. getShortName and setShortName use a longer Java name, but
     * only the annotation value decides the JSON key.
     */
    @SerializedName(SNAME) private String mShortName;

    public String getAssistantCoach() {
        return mAssistantCoach;
    }

    public String getCoach() {
        return mCoach;
    }

    public String getCode() {
        return mCode;
    }

    public String getConsultant() {
        return mConsultant;
    }

    public String getGroup() {
        return mGroup;
    }

    public String getId() {
        return mId;
    }

    public String getLeague() {
        return mLeague;
    }

    /**
     * Returns only the team_logo value; when it is null, nothing substitutes getLogoAndroid or
     * another logo variant.
     */
    public String getLogo() {
        return mLogo;
    }

    public String getLogoAndroid() {
        return mLogoAndroid;
    }

    public String getLogoIos() {
        return mLogoIos;
    }

    public String getLogoIosRetina() {
        return mLogoIosRetina;
    }

    public String getName() {
        return mName;
    }

    public String getShortName() {
        return mShortName;
    }

    /**
     * Setters assign without validation and are not called by Gson, which writes the fields
     * directly. A null passed here is kept, and by default Gson leaves that key out when writing
     * JSON.
     */
    public void setAssistantCoach(String assistantCoach) {
        mAssistantCoach = assistantCoach;
    }

    public void setCoach(String coach) {
        mCoach = coach;
    }

    public void setCode(String code) {
        mCode = code;
    }

    public void setConsultant(String consultant) {
        mConsultant = consultant;
    }

    public void setGroup(String group) {
        mGroup = group;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setLeague(String league) {
        mLeague = league;
    }

    public void setLogo(String logo) {
        mLogo = logo;
    }

    public void setLogoAndroid(String logoAndroid) {
        mLogoAndroid = logoAndroid;
    }

    public void setLogoIos(String logoIos) {
        mLogoIos = logoIos;
    }

    public void setLogoIosRetina(String logoIosRetina) {
        mLogoIosRetina = logoIosRetina;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setShortName(String shortName) {
        mShortName = shortName;
    }
}
