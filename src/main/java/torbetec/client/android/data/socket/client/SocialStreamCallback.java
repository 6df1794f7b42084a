/*
 * Forwards each social stream event to the manager's listener as onSocialStream, with the first
 * element of the event's argument array as a JSON object.
 */
package torbetec.client.android.data.socket.client;

import com.koushikdutta.async.http.socketio.Acknowledge;
import com.koushikdutta.async.http.socketio.EventCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SocialStreamCallback implements EventCallback
{

    final SocketManager manager;

    SocialStreamCallback(SocketManager manager)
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
            manager.listener.onSocialStream(data);
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
    }
}
