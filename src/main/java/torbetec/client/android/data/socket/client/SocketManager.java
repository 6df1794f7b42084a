/*
 * Owns one Socket.IO connection and turns room subscriptions into calls on a SocketListener.
 * connect starts it, and ConnectHandler fills the client field once it succeeds. Until then, or
 * while the client is not connected, the join and leave methods do nothing. Joining emits "join"
 * and registers a callback; leaving emits "leave" and removes that same callback.
 */
package torbetec.client.android.data.socket.client;

import com.google.gson.Gson;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.socketio.EventCallback;
import com.koushikdutta.async.http.socketio.SocketIOClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import torbetec.client.android.data.socket.model.RoomPayload;

public class SocketManager
{

    /**
     * Each callback is built once, so the instance registered with on is the same one later handed
     * to removeListener.
     */
    private EventCallback roomEventCallback = new GameEventCallback(this);
    private EventCallback socialStreamCallback = new SocialStreamCallback(this);
    private EventCallback playByPlayCallback = new PlayByPlayCallback(this);

    /**
     * Set by ConnectHandler after a successful connect and set to null by release.
     */
    SocketIOClient client;
    SocketListener listener;

    public SocketManager(SocketListener listener)
    {
        this.listener = listener;
    }

    /**
     * Emits the event with one argument, the object {"room": room} built from RoomPayload through
     * Gson. With no client the call is dropped, and a JSON error is only printed.
     */
    private void emitRoomEvent(String event, String room)
    {
        if(client != null)
        {
            try
            {
                Gson gson = new Gson();
                RoomPayload payload = new RoomPayload(room);

                JSONObject jsonObject = new JSONObject(gson.toJson(payload));

                JSONArray jsonArray = new JSONArray();
                jsonArray.put(jsonObject);

                client.emit(event, jsonArray);
            }
            catch(JSONException e)
            {
                e.printStackTrace();
            }
        }
    }

    private void joinRoom(String room)
    {
        emitRoomEvent("join", room);
    }

    private void leaveRoom(String room)
    {
        emitRoomEvent("leave", room);
    }

    private boolean isClientConnected()
    {
        return client != null && client.isConnected();
    }

    public void connect()
    {
        // The server address comes from the system property url.socket, with a fixed default; the
        // result arrives in ConnectHandler.
        SocketIOClient.connect(AsyncHttpClient.getDefaultInstance(), System.getProperty("url.socket", "http://socket-server.example"), new ConnectHandler(this));
    }

    /**
     * Subscribes to the game's own room, whose events use the room ID as their name, and to the
     * shared play-by-play room.
     */
    public void joinGame(String roomId)
    {
        if(isClientConnected())
        {
            joinRoom(roomId);
            joinRoom("playbyplay");

            client.on(roomId, roomEventCallback);
            client.on("playbyplay", playByPlayCallback);
        }
    }

    /**
     * Makes the stored client connect again; the reconnect callback tells the listener.
     */
    public void reconnect()
    {
        if(client != null)
        {
            client.reconnect();
        }
    }

    /**
     * Drops the client, so that nothing reaches the listener after the service is gone.
     */
    public void release()
    {
        client = null;
    }

    /**
     * Only a connected client is told to disconnect; unlike release, the client field is kept.
     */
    public void disconnect()
    {
        if(isClientConnected())
        {
            client.disconnect();
        }
    }

    public void leaveGame(String roomId)
    {
        if(isClientConnected())
        {
            leaveRoom(roomId);
            leaveRoom("playbyplay");

            client.removeListener(roomId, roomEventCallback);
            client.removeListener("playbyplay", playByPlayCallback);
        }
    }

    public void joinSocialStream()
    {
        if(isClientConnected())
        {
            joinRoom("socialstream");
            client.on("socialstream", socialStreamCallback);
        }
    }

    public void leaveSocialStream()
    {
        if(isClientConnected())
        {
            leaveRoom("socialstream");
            client.removeListener("socialstream", socialStreamCallback);
        }
    }
}
