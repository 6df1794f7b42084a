/*
 * JSON model of a player that Gson fills from player_-prefixed keys plus id, team_id and
 * team_name, with audit fields inherited from BaseApiObject. Every value is a string except the
 * jersey number, which is a primitive int. In the Gson built by MainApiClient that int is read
 * through the registered IntegerTypeAdapter.
 */
package torbetec.client.android.data.api.main.model;

import com.google.gson.annotations.SerializedName;

public class Player extends BaseApiObject {
    public static final String COLLEGE = "player_col";
    public static final String FIRST_NAME = "player_fname";
    public static final String HEIGHT = "player_height";
    /**
     * Same key as Campaign.ID; which model receives it depends only on the target class.
     */
    public static final String ID = "id";
    public static final String JERSEY = "player_jersey";
    public static final String LAST_NAME = "player_lname";
    public static final String LEAGUE = "player_league";
    public static final String PHOTO = "player_photo";
    public static final String POSITION = "player_pos";
    public static final String TEAM_ID = "team_id";
    public static final String TEAM_NAME = "team_name";

    public Player() {
    }

    public String getCollege() {
        return mCollege;
    }

    public void setCollege(String college) {
        mCollege = college;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    /**
     * Height is kept as a string, so its format is whatever the response held and no numeric
     * comparison is possible without parsing.
     */
    public String getHeight() {
        return mHeight;
    }

    public void setHeight(String height) {
        mHeight = height;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    /**
     * Returns 0 when the key is absent, because int fields default to zero; a missing jersey
     * cannot be told apart from jersey 0.
     */
    public int getJerseyNumber() {
        return mJerseyNumber;
    }

    public void setJerseyNumber(int jerseyNumber) {
        mJerseyNumber = jerseyNumber;
    }

    public String getLastName() {
        return mLastName;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public String getLeague() {
        return mLeague;
    }

    public void setLeague(String league) {
        mLeague = league;
    }

    /**
     * Holds the player_photo value as given; nothing checks that it is a usable link.
     */
    public String getPlayerPhoto() {
        return mPlayerPhoto;
    }

    public void setPlayerPhoto(String playerPhoto) {
        mPlayerPhoto = playerPhoto;
    }

    public String getPosition() {
        return mPosition;
    }

    public void setPosition(String position) {
        mPosition = position;
    }

    /**
     * Team id and team name are stored independently, and nothing keeps them consistent with each
     * other.
     */
    public String getTeamId() {
        return mTeamId;
    }

    public void setTeamId(String teamId) {
        mTeamId = teamId;
    }

    public String getTeamName() {
        return mTeamName;
    }

    public void setTeamName(String teamName) {
        mTeamName = teamName;
    }

    @SerializedName(COLLEGE)
    private String mCollege;
    @SerializedName(FIRST_NAME)
    private String mFirstName;
    @SerializedName(HEIGHT)
    private String mHeight;
    @SerializedName(ID)
    private String mId;
    /**
     * Primitive int, so Gson uses the adapter registered for int.class rather than its default
     * number handling.
     */
    @SerializedName(JERSEY)
    private int mJerseyNumber;
    @SerializedName(LAST_NAME)
    private String mLastName;
    @SerializedName(LEAGUE)
    private String mLeague;
    @SerializedName(PHOTO)
    private String mPlayerPhoto;
    @SerializedName(POSITION)
    private String mPosition;
    @SerializedName(TEAM_ID)
    private String mTeamId;
    @SerializedName(TEAM_NAME)
    private String mTeamName;
}
