package torbetec.client.android.common.util;

import android.content.Context;
import android.text.TextUtils;

import torbetec.client.android.R;
import torbetec.client.android.data.model.ScheduleSnapshot;

/**
 * A utility class for handling scores.
 * 
 */
@SuppressWarnings("boxing")
public class ScoreUtils {
	public static int quarterNumber(String key) {
		// A null key throws NullPointerException in the String switch. Overtime maps to 5 and
		// unknown keys map to 0.
		switch (key) {
		case "score-first":
			return 1;
		case "score-second":
			return 2;
		case "score-third":
			return 3;
		case "score-fourth":
			return 4;
		case "score-ot":
			return 5;
		default:
			return 0;
		}
	}

	/**
	 * Compare the scores of both teams.
	 * 
	 * @param gameStatus The current game status.
	 * @param scoreA The score of team A.
	 * @param scoreB The score of team B.
	 * 
	 * @return 0 if the game is not stopped or the scores are tied, 1 if
	 * score A is greater than score B, or 2 if score B is greater than score A.
	 */
	public static int compareScores(String gameStatus, Integer scoreA, Integer scoreB) {
		// A winner is reported only for a "stopped" game. Any other status, a missing score or a
		// tie gives 0.
		if (TextUtils.isEmpty(gameStatus) ||
				scoreA == null || scoreB == null ||
				!"stopped".equalsIgnoreCase(gameStatus) ||
				scoreA.intValue() == scoreB.intValue()) {
			return 0;
		} else {
			if (scoreA > scoreB) {
				return 1;
			} else {
				return 2;
			}
		}
	}

	/**
	 * Get the game status based on its current state.
	 * 
	 * @return 2 if the game has started, 1 if the game is stopped and its
	 * scheduled time has passed, or 3 otherwise.
	 */
	public static int gameStatus(ScheduleSnapshot scheduleSnapshot) {
		long currentTime = System.currentTimeMillis();

		// A null snapshot throws NullPointerException here.
		if (!TextUtils.isEmpty(scheduleSnapshot.getGameStatus())) { // Check if a status is set
			if ("started".equalsIgnoreCase(scheduleSnapshot.getGameStatus())) {
				return 2;
			}

			if ("stopped".equalsIgnoreCase(scheduleSnapshot.getGameStatus())) {
				// A "stopped" game whose scheduled time has not passed yet falls through to 3.
				if (currentTime > scheduleSnapshot.getScheduleTime()) {
					return 1;
				}
			}
		}

		return 3;
	}
	
	public static String quarterShortLabel(Context context, String key) {
		// A null key throws NullPointerException here. An unknown key gives an empty label.
		switch (key) {
		case "score-first":
			return context.getString(R.string.pinoyhoops_string_q1);
		case "score-second":
			return context.getString(R.string.pinoyhoops_string_q2);
		case "score-third":
			return context.getString(R.string.pinoyhoops_string_q3);
		case "score-fourth":
			return context.getString(R.string.pinoyhoops_string_q4);
		case "score-ot":
			return context.getString(R.string.pinoyhoops_string_ot);
		default:
			return "";
		}
	}
	
	public static String quarterLongLabel(Context context, String key) {
		switch (key) {
		case "score-first":
			return context.getString(R.string.pinoyhoops_string_1st_quarter);
		case "score-second":
			return context.getString(R.string.pinoyhoops_string_2nd_quarter);
		case "score-third":
			return context.getString(R.string.pinoyhoops_string_3rd_quarter);
		case "score-fourth":
			return context.getString(R.string.pinoyhoops_string_4th_quarter);
		case "score-ot":
			return context.getString(R.string.pinoyhoops_string_overtime);
		default:
			return "";
		}
	}
}
