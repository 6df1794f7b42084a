/*
 * One command whose execute call performs a game action, such as publishing a request.
 */
package torbetec.client.android.game.presenter;

public interface GameAction {
	public void execute();
}
