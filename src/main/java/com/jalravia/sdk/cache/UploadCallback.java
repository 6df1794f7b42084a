/*
 * Sends one parsed cache item to the server. It passes the file and the shared remaining list on
 * to the response handler, which deletes the file and moves the chain on.
 */
package com.jalravia.sdk.cache;

import android.content.Context;

import com.b.a.log.AgentLog;
import com.b.a.net.task.RequestDispatcher;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

final class UploadCallback implements SyncCallback {
    final Context context;
    final File file;
    final ArrayList<File> fileList;
    UploadCallback(Context context, File file, ArrayList<File> fileList) {
        this.context = context;
        this.file = file;
        this.fileList = fileList;
    }

    @Override
    public void onItemSynced(OfflineDataCache item) {
        try {
            // The stored text must be a JSON object; if it is not, the chain stops here with the
            // flag cleared and the file left on disk.
            RequestDispatcher.send(context, item.getEventName(),
                    new JSONObject(item.getData()), new UploadResponseHandler(this, item), true);
        } catch (JSONException e) {
            e.printStackTrace();
            OfflineDataCache.uploadInProgress = false;
            AgentLog
                    .debug("In saveDataOnServer() method: JSON EXCEPTION");
        }
    }

    @Override
    public void onBatchReady(ArrayList<File> files) {
        //Not used
    }
}
