package torbetec.client.android.game.presenter;

/**
 * Has no methods; GameActivity casts implementers to EventListener to register them.
 */
public interface GameObserver {

	//Observer interface for event bus

}
