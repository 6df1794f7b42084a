package torbetec.client.android.game.presenter.impl;

import torbetec.client.android.common.activity.EventListenerHost;
import torbetec.client.android.common.util.RequestFactory;
import torbetec.client.android.game.presenter.GameAction;

/**
 * Publishes a request for the players of two teams of a league (code 106). The array holds
 * countryA first and countryB second.
 */
public class SelectTeamsAction implements GameAction {

	private EventListenerHost host;
	private String token;
	private String countryA;
	private String countryB;
	
	public SelectTeamsAction(EventListenerHost host, String token, String countryA, String countryB) {
		this.host = host;
		this.token = token;
		this.countryA = countryA;
		this.countryB = countryB;
	}
	
	@Override
	public void execute() {
		host.publish(RequestFactory.requestPlayersOfTeams(token, new String[] {countryA, countryB}));
	}

}
