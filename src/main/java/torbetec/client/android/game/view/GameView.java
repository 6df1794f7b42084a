/*
 * Lists the actions a game screen must provide: a refresh indicator, an error message, the current
 * schedule, dismissing the progress dialog and opening the live stream.
 */
package torbetec.client.android.game.view;

import torbetec.client.android.data.api.main.model.schedule.CurrentSchedule;

public interface GameView {
    public void showRefreshing();
    public void showError(String errorMessage);
    public void setCurrentSchedule(CurrentSchedule schedule);
    public void hideProgressDialog();
    public void openLiveStream();
}
