package ph.com.calmebex.updater;

import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;

import logging.Logger;

/**
 * Handler of incoming messages from clients.
 */
class UpdaterService$ServiceHandler extends Handler {
    @Override
    public void handleMessage(Message paramMessage)
    {
      switch (paramMessage.what)
      {
      case UpdaterService.MESSAGE_REGISTER_CLIENT:
        UpdaterService.sClient = paramMessage.replyTo;
        Message localMessage = Message.obtain(null, UpdaterService.MESSAGE_START_UPDATE);
        try
        {
          UpdaterService.sClient.send(localMessage);
        } catch (RemoteException e) {
        Logger.logError("ServiceHandler.handleMessage() I got an error: RemoteException");
        e.printStackTrace();
        }
        Logger.logVerbose("sClient is not null");
        break;
      case UpdaterService.MESSAGE_UNREGISTER_CLIENT:
        UpdaterService.sClient = null;
        Logger.logVerbose("sClient is null ");
        break;
      default:
        break;
      }
    }
}
