/*
 * Builds the batch for one sync pass. In the background it lists the storage folder and keeps at
 * most maxFilesToSync cache files in timestamp order, deleting the rest. On the main thread it
 * passes a non-empty list to onBatchReady.
 */
package com.jalravia.sdk.cache;

import android.content.Context;
import android.os.AsyncTask;

import com.b.a.log.AgentLog;

import java.io.File;
import java.util.ArrayList;

class ListFilesTask extends AsyncTask<Context, Void, ArrayList<File>> {

    private SyncCallback callback;

    public ListFilesTask(SyncCallback callback) {
        this.callback = callback;
    }

    protected ArrayList<File> listPendingFiles(Context... contexts) {
        ArrayList<File> files = new ArrayList<File>();
        // Only the first Context passed to execute is used.
        File dir = OfflineDataCache.getStorageFolder(contexts[0]);
        File[] allFiles = dir.listFiles();
        if (allFiles != null && allFiles.length > 0) {
            files = OfflineDataCache.trimFiles(allFiles, OfflineDataCache.maxFilesToSync);
        } else {
            AgentLog.debug("No files to sync: all data is synced to server");
        }

        return files;
    }

    protected void deliverResult(ArrayList<File> files) {
        super.onPostExecute(files);
        // An empty or missing batch means there is nothing to upload, so the pass ends here and
        // the in-progress flag is cleared.
        if (files == null || files.size() <= 0 || callback == null) {
            OfflineDataCache.uploadInProgress = false;
        } else {
            callback.onBatchReady(files);
        }
    }

    @Override
    protected ArrayList<File> doInBackground(Context... contexts) {
        return listPendingFiles(contexts);
    }

    @Override
    protected void onPostExecute(ArrayList<File> result) {
        deliverResult(result);
    }
}
