/*
 * Forwards each play-by-play event to the manager's listener as onPlayByPlay, with the first
 * element of the event's argument array as a JSON object.
 */
package torbetec.client.android.data.socket.client;

import com.koushikdutta.async.http.socketio.Acknowledge;
import com.koushikdutta.async.http.socketio.EventCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PlayByPlayCallback implements EventCallback
{

    final SocketManager manager;

    PlayByPlayCallback(SocketManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void onEvent(JSONArray jsonArray, Acknowledge acknowledge)
    {
        try
        {
            // An empty array or a first element that is not an object throws JSONException; the
            // trace is printed and the event is dropped.
            JSONObject data = jsonArray.getJSONObject(0);
            manager.listener.onPlayByPlay(data);
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
    }
}
