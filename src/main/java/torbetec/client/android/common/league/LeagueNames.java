/*
 * The four league names that LeagueCodes.getLeagueCode maps to a non-empty code.
 */
package torbetec.client.android.common.league;

public class LeagueNames {

    public static final String[] leagueNames = new String[]{
            "PBA", "UAAP", "NCAA", "FIBA"
    };
}
