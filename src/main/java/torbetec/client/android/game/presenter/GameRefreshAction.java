/*
 * One refresh command; StartGameAction republishes the social stream request on each call.
 */
package torbetec.client.android.game.presenter;

public interface GameRefreshAction {
	public void refresh();
}
