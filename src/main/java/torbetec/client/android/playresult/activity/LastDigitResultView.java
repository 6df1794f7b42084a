/*
 * Lists what ForecastPresenter needs from the result screen: the loaded game, the SSO dialog,
 * toasts, four score setters that each take two team strings plus pop, clear and sound flags, and
 * a share hook that reports which halves matched.
 */
package torbetec.client.android.playresult.activity;

import torbetec.client.android.data.model.ScheduleRoster;

public interface LastDigitResultView {
	
	public ScheduleRoster getGame();
	
	public void showSsoDialog();
	public void showToast(String message);
	
	public void showHalftimeResult(String teamA, String teamB, boolean shouldPop, boolean shouldClear, boolean shouldPlaySound);
	public void showFinalResult(String teamA, String teamB, boolean shouldPop, boolean shouldClear, boolean shouldPlaySound);
	public void showHalftimeGuess(String teamA, String teamB, boolean shouldPop, boolean shouldClear, boolean shouldPlaySound);
	public void showFinalGuess(String teamA, String teamB, boolean shouldPop, boolean shouldClear, boolean shouldPlaySound);
	public void shareResult(boolean halftime, boolean fullGame);
	
}
