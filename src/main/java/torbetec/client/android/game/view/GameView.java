package torbetec.client.android.game.view;

import torbetec.client.android.data.api.main.model.schedule.CurrentSchedule;

/**
 * Callbacks for the game screen's loading, error, schedule and empty states.
 */
public interface GameView {
    public void showLoading();
    public void showError(String errorMessage);
    public void showSchedule(CurrentSchedule schedule);
    public void hideLoading();
    public void showEmptyState();
}
