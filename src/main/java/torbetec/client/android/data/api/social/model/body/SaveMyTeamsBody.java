/*
 * Turns a list of team selections into raw JSON bytes for saveMyTeams, which takes a TypedOutput
 * instead of an object for the converter to write.
 */
package torbetec.client.android.data.api.social.model.body;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import torbetec.client.android.data.api.social.model.MyTeamsItem;

public class SaveMyTeamsBody {

	public static byte[] buildSaveMyTeams(List<MyTeamsItem> myTeams) {
		JSONBuilder bodyBuilder = new JSONBuilder();

		JSONArray teams = new JSONArray();

		for (MyTeamsItem myTeam : myTeams) {
			JSONArray teamIds = new JSONArray(myTeam.getTeamIds());
			JSONObject team = new JSONBuilder()
					.put("league", myTeam.getLeague()).put("teamIds", teamIds)
					.build();
			teams.put(team);
		}
		bodyBuilder.put("teams", teams);

		// For example, one item gives {"teams":[{"league":...,"teamIds":[...]}]}, and an empty
		// list gives {"teams":[]}.
		return bodyBuilder.build().toString().getBytes();
	}

}
