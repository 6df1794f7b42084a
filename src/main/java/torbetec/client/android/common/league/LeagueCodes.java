/*
 * Maps one of the league names in LeagueNames to its numeric code string.
 */
package torbetec.client.android.common.league;

public class LeagueCodes {

    public static String getLeagueCode(String leagueName) {

        String leagueCode = "";

        // leagueName must not be null, since switching on a null String throws
        // NullPointerException; any name other than the four cases returns the empty string.
        switch (leagueName) {

            case "PBA": {
                leagueCode = "226";
                break;
            }

            case "UAAP": {
                leagueCode = "232";
                break;
            }

            case "NCAA": {
                leagueCode = "228";
                break;
            }

            case "FIBA": {
                leagueCode = "234";
                break;
            }
        }

        return leagueCode;
    }
}
