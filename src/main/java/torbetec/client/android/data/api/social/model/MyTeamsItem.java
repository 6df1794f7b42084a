package torbetec.client.android.data.api.social.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The teams a user follows in one league, as the social API sends and takes them.
 */
public class MyTeamsItem {

	private static final String LEAGUE = "league";
	private static final String TEAM_IDS = "teamIds";

	@SerializedName(LEAGUE)
	private String mLeague;

	@SerializedName(TEAM_IDS)
	private List<String> mTeamIds;

	public MyTeamsItem(String league, List<String> teamIds) {
		this.mLeague = league;
		this.mTeamIds = teamIds;
	}

	public String getLeague() {
		return mLeague;
	}

	public List<String> getTeamIds() {
		return mTeamIds;
	}
}
