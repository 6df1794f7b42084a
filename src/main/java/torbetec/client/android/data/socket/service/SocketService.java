/*
 * Keeps one live socket open while the service runs and stores what it receives in the local
 * database. onCreate builds the socket manager, parser and database handle, connects, then
 * registers on the event bus; onDestroy leaves any joined game room, disconnects, releases the
 * socket and unregisters. Bus results with code 1004 force a reconnect, and code 1005 with a
 * String game id loads that game's stored roster and joins its room. Socket callbacks post connect
 * and reconnect statuses, save social stream items, and merge game updates into the held roster,
 * posting a status when the quarter changes.
 */
package torbetec.client.android.data.socket.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import org.json.JSONObject;

import torbetec.client.android.common.util.EventBusHelper;
import torbetec.client.android.common.util.RequestFactory;
import torbetec.client.android.data.api.main.model.SocialStreamItem;
import torbetec.client.android.data.database.cache.DatabaseManager;
import torbetec.client.android.data.model.ScheduleRoster;
import torbetec.client.android.data.request.result.RequestEnvelope;
import torbetec.client.android.data.request.result.RequestResult;
import torbetec.client.android.data.socket.client.SocketListener;
import torbetec.client.android.data.socket.client.SocketManager;
import torbetec.client.android.data.socket.parser.GameStatsParser;

public class SocketService extends Service implements SocketListener {

	private SocketManager socketConnection;
	private GameStatsParser socketParser;
	/**
	 * Roster of the joined game. It is null until a 1005 result loads it, and disconnectSocket
	 * leaves a room only when it is set.
	 */
	private ScheduleRoster gameState;
	private DatabaseManager localDatabase;
	
	@Override
	@Nullable
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind; the service is only started and stopped.
		return null;
	}
		
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY lets the system recreate the service after killing it; the intent, which
		// may then be null, is not read here.
		return Service.START_STICKY;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		// Components must exist before connecting, and registration comes last so onEvent never
		// reaches a null socketConnection.
		initComponents();
		
		connectSocket();

		EventBusHelper.register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// The game room is left while the connection is still up; release follows disconnect.
		disconnectSocket();
		releaseSocket();
		
		EventBusHelper.unregister(this);
	}
	
	/**
	 * Only codes 1004 and 1005 are handled; a 1005 whose data is not a String is ignored.
	 */
	public void onEvent(RequestResult result) {
		switch(result.getCode()) {
			case 1004:
				socketConnection.reconnect();
				break;
				
			case 1005:
				if (result.getData() instanceof String) {
					String gameId = (String) result.getData();
					// The stored roster is loaded before joining so updates arriving for the room
					// have a roster to merge into.
					gameState = localDatabase.getGameRoster(gameId);
					socketConnection.joinGame(gameId);
				}
				break;
		}
	}
	
	@Override
	public void onReconnected() {
		//Status that the SocketService reconnected the socket
		postEvent(RequestFactory.socketReconnectedStatus(), null);
		// The server forgets the rooms of a dropped connection: the screen joins its game again
		// on this status, and the social stream is joined here.
		socketConnection.joinSocialStream();
	}

	@Override
	public void onConnected() {
		//Status that the SocketService connected the socket
		postEvent(RequestFactory.socketConnectedStatus(), null);
		// The live tweets of every game come through the shared social stream room.
		socketConnection.joinSocialStream();
	}
	
	@Override
	public void onSocialStream(JSONObject socialStream) {
		logging.Timber.a("Social Stream: "+ socialStream.toString());
		
		//Parse data then save to db
		SocialStreamItem streamItem = socketParser.parseSocialStreamItem(socialStream);
		localDatabase.saveSocialStreamItem(streamItem);

	}
	
	@Override
	public void onPlayByPlay(JSONObject playData) {
		logging.Timber.a("Play By Play: "+ playData.toString());
	}

	@Override
	public void onGameUpdate(JSONObject gameData) {
		logging.Timber.a("Game Data: "+ gameData.toString());

		//Get current quarter
		String currentQuarter = gameState.getQuarter();
		
		//Parse data then save to db
		gameState = socketParser.parseGameState(gameState, gameData);
		
		String newQuarter = gameState.getQuarter();
		
		// A status is posted only when both quarters are non-empty and differ ignoring case: "Q1"
		// to "q1" posts nothing, "Q1" to "Q2" posts "Q2", and an empty previous quarter posts
		// nothing.
		if (!TextUtils.isEmpty(currentQuarter) && !TextUtils.isEmpty(newQuarter)) {
			if (!currentQuarter.equalsIgnoreCase(newQuarter)) {
				logging.Timber.a("ADS sending quarter change");
				postEvent(RequestFactory.quarterChangedStatus(), newQuarter);
			}
		}

		//Save the game state
		localDatabase.saveGameRoster(gameState);
	}
	
	private void initComponents() {
		socketConnection = new SocketManager(this);
		socketParser = new GameStatsParser();
		localDatabase = DatabaseManager.getInstance(getApplicationContext());
	}
	
	private void connectSocket() {
		socketConnection.connect();
	}

	private void disconnectSocket() {
		//Leave the game room
		if (gameState != null) {
			socketConnection.leaveGame(gameState.getGameId());
		}

		//Disconnect socket
		socketConnection.disconnect();
	}
	
	private void releaseSocket() {
		socketConnection.release();
	}
	
	/**
	 * Wraps a status and its optional data in one envelope for bus subscribers.
	 */
	private void postEvent(RequestResult result, Object data) {
		EventBusHelper.post(new RequestEnvelope(result, data));
	}
}
