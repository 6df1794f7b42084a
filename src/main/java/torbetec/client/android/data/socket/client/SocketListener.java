/*
 * Callbacks from SocketManager: connection events, then one per room type carrying the event's
 * first JSON object.
 */
package torbetec.client.android.data.socket.client;

import org.json.JSONObject;

public interface SocketListener
{

    public void onConnected();

    public void onReconnected();

    public void onGameUpdate(JSONObject data);

    public void onSocialStream(JSONObject data);

    public void onPlayByPlay(JSONObject data);
}
