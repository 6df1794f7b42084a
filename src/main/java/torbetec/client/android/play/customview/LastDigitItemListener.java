/*
 * Receives a score row's two team score texts when they are submitted or changed.
 */
package torbetec.client.android.play.customview;

public interface LastDigitItemListener {

    void onSubmit(String teamAScore, String teamBScore);

    void onScoresChanged(String teamAScore, String teamBScore);
}
