/*
 * Presenter calls that publish game, schedule, live stream, social stream and error requests.
 */
package torbetec.client.android.game.presenter;

public interface GamePresenter {

	void loadGame();
	void loadSchedule();
	void requestLiveStream();
	void loadDefaultView();
	void showError(String code);
}
