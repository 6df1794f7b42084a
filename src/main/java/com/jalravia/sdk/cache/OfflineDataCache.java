/*
 * Stores analytics events as one file each in a private folder and uploads them later, one at a
 * time. saveToDisk writes an event's data under a name built from its event name, timestamp and
 * sequence. startSync lists and trims those files, then uploadNext parses and sends the first one;
 * on success the response handler deletes it and calls uploadNext again, until the list is empty
 * or the network is gone. The static uploadInProgress flag is set once per pass, and the steps
 * that end the chain clear it.
 */
package com.jalravia.sdk.cache;

import android.content.Context;

import com.valravik.agent.DeviceInfo;
import com.b.a.log.AgentLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public class OfflineDataCache {

    /**
     * Guards against overlapping sync passes; any step that stops the chain must reset it, or
     * later startSync calls only log.
     */
    static boolean uploadInProgress = false;
    /**
     * Batch cap used by ListFilesTask; saveToDisk uses its own fixed cap of 1000.
     */
    static int maxFilesToSync = 1000;
    private String eventName;
    private String data;
    private int sequence;
    private long timestamp;

    public static File getStorageFolder(Context context) {
        File file = new File(context.getFilesDir() + File.separator + "quillo");
        if (!file.exists()) {
            file.mkdirs();
            AgentLog.debug("Quillo folder created: " + file.getAbsolutePath());
        }
        return file;
    }

    // File names have the form <eventName>---<timestamp>---<sequence>
    private static String buildFileName(OfflineDataCache cache) {
        return cache.getEventName() + "---" + cache.getTimestamp() + "---" + cache.getSequence();
    }

    public static String readFile(File file) {
        StringBuilder text = new StringBuilder();
        try {
            // Each line gets a newline appended, so non-empty content ends with '\n'. On a read
            // error the text read so far is returned and the sync flag is cleared.
            BufferedReader br = new BufferedReader(new FileReader(file), 4098);
            String line;

            while ((line = br.readLine()) != null) {
                text.append(line);
                text.append('\n');
            }
            br.close();
        } catch (FileNotFoundException e) {
            uploadInProgress = false;
            e.printStackTrace();
        } catch (IOException e) {
            uploadInProgress = false;
            e.printStackTrace();
        }

        return text.toString();

    }

    public static JSONObject loadJsonByPrefix(Context context, String prefix) {
        JSONObject obj = new JSONObject();

        PrefixFileFilter filter = new PrefixFileFilter(prefix);
        File folder = getStorageFolder(context);
        // Takes the first match; File.listFiles gives no guaranteed order, so with several matches
        // which one is read is not fixed.
        File[] files = folder.listFiles(filter);
        if (files != null && files.length > 0) {
            File file = files[0];
            String json = readFile(file);
            try {
                obj = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // The file is deleted even when its JSON fails to parse, in which case an empty
                // object is returned.
                file.delete();
            }
        }

        return obj;
    }

    public static void saveToDisk(Context context, OfflineDataCache data) {

        File dir = getStorageFolder(context);
        File[] files = dir.listFiles();
        AgentLog.debug("Total files on disk -- " + files.length);

        // Trims existing cache files to 1000 before writing, so the new file joins at most that
        // many.
        trimFiles(files, 1000);

        // A second save with the same event name, timestamp and sequence reuses the name and
        // overwrites the earlier file.
        File file = new File(getStorageFolder(context), buildFileName(data));
        try {
            file.createNewFile();

            FileOutputStream fOut = new FileOutputStream(file);
            try {
                fOut.write(data.getData().getBytes());
                fOut.flush();
            } finally {
                fOut.close();
            }
            AgentLog.debug("file saved - " + file.getName() + " with data " + data.getData().toString());
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    static ArrayList<File> trimFiles(File[] files, int maxFileNum) {
        ArrayList<File> pyzeFiles = new ArrayList<File>();

        for (int i = 0; i < files.length; i++) {
            // Files without "---" are neither counted nor deleted.
            if (files[i].getName().contains("---")) {
                pyzeFiles.add(files[i]);
            }
        }

        // Sorts ascending by timestamp text; with maxFileNum 2 and files at times 100, 200 and
        // 300, the file at 300 is deleted.
        Collections.sort(pyzeFiles, new FileNameComparator());

        // Delete every cached file beyond the first maxFileNum in sorted order
        int i = 0;
        while (i < pyzeFiles.size()) {
            if (i >= maxFileNum) {
                File delFile = pyzeFiles.get(i);
                delFile.delete();
                pyzeFiles.remove(i);
                // Stepping back after remove keeps i on the element that shifted into the freed
                // slot.
                i--;
            }
            i++;
        }

        return pyzeFiles;
    }

    public static void startSync(Context context) {

        if (uploadInProgress == false) {
            AgentLog.debug("Sync started");
            uploadInProgress = true;
            BatchSyncCallback cb = new BatchSyncCallback(context);
            new ListFilesTask(cb).execute(context);
        } else {
            AgentLog.debug("Sync is in progress");
        }
    }

    static void uploadNext(Context context, ArrayList<File> files) {
        // Each call sends only the first file; the response handler calls back here, so the list
        // is walked one upload at a time.
        if (DeviceInfo.isNetworkConnected(context)) {

            if (files != null && files.size() > 0) {
                File file = files.get(0);
                new FileParseTask(new UploadCallback(context, file, files), file)
                        .execute();
            } else {
                uploadInProgress = false;
                AgentLog.debug("In saveDataOnServer() method: Sync completed.");
            }
        } else {
            uploadInProgress = false;
            AgentLog.debug("In saveDataOnServer() method: No network");
        }
    }

    static OfflineDataCache fromFile(File file) {
        OfflineDataCache cache = new OfflineDataCache();
        // Names need three parts with a numeric timestamp and sequence, as buildFileName writes
        // them; names without "---" give null.
        if (file.getName().contains("---")) {
            String[] comp = file.getName().split("---");
            cache.setEventName(comp[0]);
            cache.setData(readFile(file));
            cache.setTimestamp(Long.parseLong(comp[1]));
            cache.setSequence(Integer.parseInt(comp[2]));
        } else {
            cache = null;
        }
        return cache;
    }

    public String getEventName() {
        return eventName;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getSequence() {
        return sequence;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
