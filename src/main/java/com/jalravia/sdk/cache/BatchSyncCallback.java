/*
 * Bridges the listing step into the upload loop: a ready batch of cache files goes straight to
 * OfflineDataCache.uploadNext, and per-item events are ignored.
 */
package com.jalravia.sdk.cache;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

final class BatchSyncCallback implements SyncCallback {
    final Context context;
    BatchSyncCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onItemSynced(OfflineDataCache item) {
        //Not used
    }

    @Override
    public void onBatchReady(ArrayList<File> files) {
        OfflineDataCache.uploadNext(context, files);
    }
}
