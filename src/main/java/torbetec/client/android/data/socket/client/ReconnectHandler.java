/*
 * Tells the manager's listener when the Socket.IO client reconnects, reaching it through the
 * ConnectHandler that installed this handler.
 */
package torbetec.client.android.data.socket.client;

import com.koushikdutta.async.http.socketio.ReconnectCallback;

class ReconnectHandler implements ReconnectCallback
{

    final ConnectHandler connectHandler;

    ReconnectHandler(ConnectHandler connectHandler)
    {
        this.connectHandler = connectHandler;
    }

    @Override
    public void onReconnect()
    {
        connectHandler.manager.listener.onReconnected();
    }
}
