/*
 * Receives the outcome of SocketManager.connect. It stores the new client in the manager, tells
 * the listener, then attaches a ReconnectHandler. On error it only prints the trace, so the
 * listener hears nothing.
 */
package torbetec.client.android.data.socket.client;

import com.koushikdutta.async.http.socketio.ConnectCallback;
import com.koushikdutta.async.http.socketio.SocketIOClient;

class ConnectHandler implements ConnectCallback
{

    final SocketManager manager;

    ConnectHandler(SocketManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void onConnectCompleted(Exception ex, SocketIOClient client)
    {
        if(ex != null)
        {
            ex.printStackTrace();
            return;
        }

        if(client != null)
        {
            // The client is stored before onConnected, so the listener can join rooms from inside
            // that call.
            manager.client = client;
            manager.listener.onConnected();

            manager.client.setReconnectCallback(new ReconnectHandler(this));
        }
    }
}
