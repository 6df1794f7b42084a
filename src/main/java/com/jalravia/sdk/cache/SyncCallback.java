/*
 * Steps of the sync chain: first a ready batch of files, then each parsed item.
 */
package com.jalravia.sdk.cache;

import java.io.File;
import java.util.ArrayList;

public interface SyncCallback {
    void onItemSynced(OfflineDataCache item);

    void onBatchReady(ArrayList<File> files);
}
