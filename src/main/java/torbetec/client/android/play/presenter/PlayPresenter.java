/*
 * Loads a game's play data by id and sends a roster's forecast scores through two separate save
 * operations.
 */
package torbetec.client.android.play.presenter;

import torbetec.client.android.data.model.ScheduleRoster;

public interface PlayPresenter {

    void requestPlayData(String gameId);

    void submitForecast(ScheduleRoster roster, String teamAScore, String teamBScore);

    void updateForecast(ScheduleRoster roster, String teamAScore, String teamBScore);
}
