package torbetec.client.android.game.presenter.impl;

import torbetec.client.android.common.activity.EventListenerHost;
import torbetec.client.android.common.util.RequestFactory;
import torbetec.client.android.game.presenter.GameRefreshAction;

/**
 * Asks for the live tweets so far (code 107) every time refresh is called.
 */
public class StartGameAction implements GameRefreshAction {

	private EventListenerHost host;
	
	public StartGameAction(EventListenerHost host) {
		this.host = host;
	}

	@Override
	public void refresh() {
		host.publish(RequestFactory.requestSocialStream());
	}
}
