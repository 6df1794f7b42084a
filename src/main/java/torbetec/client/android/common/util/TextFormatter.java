package torbetec.client.android.common.util;

import android.content.Context;

import torbetec.client.android.R;

/**
 * Text Formatter a simplify class to format textual data. It is mainly
 * intended to be used to format strings to display on text views.
 */
public class TextFormatter {

    /**
     * Formats an integer data to add a leading plus sign (+)
     * when the value is greater than zero (0).
     *
     * @param pData the integer data.
     * @return a formatted string.
     */
    public static String formatSigned(int pData)
    {
        // Examples: 5 gives "+5"; -3 gives "-3", with the minus coming from the int itself; 0
        // gives "0" with no sign.
        String leader = "";
        String data = leader + pData;

        if (pData > 0) {
            leader = "+";
            data = leader + data;
        }

        return data;
    }

    /**
     * Formats the win-loss value of the team.
     *
     * @param pContext Context object.
     * @param pWins the team's win count.
     * @param pLosses the team's loss count.
     * @param pIsWithIndicators whether to use the format with indicators.
     * @return a formatted win-loss record.
     */
    public static String formatRecord(Context pContext, int pWins,
                                      int pLosses, boolean pIsWithIndicators)
    {
        String outputFormat;
        if (pIsWithIndicators) {
            outputFormat = pContext.getString(R.string.pinoyhoops_string_team_win_loss_record_format_with_indicators);
        } else {
            outputFormat = pContext.getString(R.string.pinoyhoops_string_team_win_loss_record_format);
        }

        // Wins are always the first format argument and losses the second. Both format strings
        // must place them in that order.
        return String.format(outputFormat, pWins, pLosses);
    }

}
