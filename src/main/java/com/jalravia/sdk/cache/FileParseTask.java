/*
 * Reads one cache file into an OfflineDataCache on a background thread, then on the main thread
 * hands the result to the callback's onItemSynced, which continues the upload chain.
 */
package com.jalravia.sdk.cache;

import android.os.AsyncTask;

import java.io.File;

class FileParseTask extends AsyncTask<Void, Void, OfflineDataCache> {

    private SyncCallback callback;
    private File file;

    public FileParseTask(SyncCallback callback, File file) {
        this.callback = callback;
        this.file = file;
    }

    protected OfflineDataCache loadItem(Void... voids) {
        return OfflineDataCache.fromFile(file);
    }

    protected void deliverResult(OfflineDataCache item) {
        super.onPostExecute(item);

        // A file whose name lacks "---" parses to null; that, or a missing callback, ends the sync
        // pass, so the in-progress flag is cleared to let startSync run again.
        if (item == null || callback == null) {
            OfflineDataCache.uploadInProgress = false;
            return;
        }

        callback.onItemSynced(item);
    }

    @Override
    protected OfflineDataCache doInBackground(Void... voids) {
        return loadItem(voids);
    }

    @Override
    protected void onPostExecute(OfflineDataCache result) {
        deliverResult(result);
    }
}
