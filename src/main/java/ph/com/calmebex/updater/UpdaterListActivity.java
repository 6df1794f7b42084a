/*
 * Shows an update screen with one main app update and a list of related app updates, downloads
 * each one to external storage or the app's files directory, and hands the finished APK to the
 * system installer. Downloads start in startDownloadAttempt, which picks storage by free space and
 * enqueues a DownloadWorkerThread. The worker reports back through mHandler, whose messages update
 * each item's flags, the views and the status and progress of the NotificationUtil singleton. The
 * static flags mIsDownloading and mIsInstalling keep the screen alive in onStop while work is
 * pending. A package broadcast receiver leads to updateNewInstalledInList, which drops installed
 * apps from the list and leaves the screen once everything is current.
 */
package ph.com.calmebex.updater;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import logging.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import ph.com.calmebex.updater.model.UpdateObject;

/**
 * Items are UpdateObject instances whose downloading, downloaded, download_progress, selected and
 * currentVersionUpdated flags are changed in place and then redrawn. The main app is drawn by hand
 * into mLinearLayoutMainUpdate, and related apps are drawn through the list adapter.
 */
public class UpdaterListActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    
    /**
     * Set in onCreate and cleared in onDestroy. It is the context handed to
     * NotificationUtil.getInstance and the value getInstance returns, so it is null whenever no
     * instance is alive.
     */
    static UpdaterListActivity mUpdaterListActivity;
    
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired on the
     * same object.
     */
    InstallReceiver mInstallReceiver = new InstallReceiver();
    
    private LinearLayout mLinearlayoutRelatedApps;
    /**
     * Holds only the most recently created worker. actionCancelAppDownload stops this one, and the
     * field is null until a download has been started.
     */
    private DownloadWorkerThread mDownloadWorkerThread;
    
    private final static String APP_ID = "AppId";
    
    /**
     * Static, so these two flags outlive a single activity instance. onStop finishes the screen
     * only when both are false.
     */
    private static boolean mIsDownloading;
    private static boolean mIsInstalling;
    
    private static final int DIALOG_MEMORY_LOW = 1;
    private ArrayList<UpdateObject> mListRelatedUpdates;
    /**
     * Holds the items with a download in flight. startDownloadOfApp adds to it, completion and
     * error remove from it, and cancelAllDownloadAction clears it. When it becomes empty,
     * mIsDownloading is reset.
     */
    private ArrayList<UpdateObject> mListWhitelistedApps;
    private ArrayList<UpdateObject> mListNotWhitelistedApps;
    private ArrayList<UpdateObject> mListAppsToDownload;
    private UpdateObject mUpdateObjectMainApp;
    private LinearLayout mLinearLayoutMainUpdate;
    private UpdateObjectAdapter.ViewHolder mMainUpdateHolder;
    private ListView mRelatedListView;
    private TextView mTextViewInstallAllSelector;
    /**
     * While true, doItemAction skips the install prompt. It is reset to false after an error,
     * after the last in-flight download completes, and after a cancel-all.
     */
    private boolean mIsDownloadAll;
    UpdateObjectAdapter mUpdateObjectAdapteRelatedApps;
    
    /**
     * Created while the activity is being constructed on the main thread, so messages posted by
     * the worker run on the UI thread and may touch views.
     */
    private Handler mHandler = new Handler()
    {
        
        @Override
        public void handleMessage(Message msg)
        {
            int position;
            UpdateObject updateObject;
            switch (msg.what) {
                case DownloadWorkerThread.DOWNLOAD_START:
                    Logger.logVerbose("Message DOWNLOAD_START received!");
                    updateObject = (UpdateObject)msg.obj;
                    NotificationUtil.getInstance(mUpdaterListActivity).status = 2;
                    
                    if (NotificationUtil.getInstance(mUpdaterListActivity).isInBackground)
                        NotificationUtil.getInstance(mUpdaterListActivity).showNotification();
                    break;
                case DownloadWorkerThread.DOWNLOAD_PROGRESS_UPDATE:
                    Logger.logVerbose("Message DOWNLOAD_PROGRESS received!");
                    int progress = (Integer)msg.arg1;
                    updateObject = (UpdateObject)msg.obj;
                    // The main app is not in the adapter's list, so its lookup yields -1. Every
                    // handler below treats -1 as the main app.
                    position = mUpdateObjectAdapteRelatedApps.getPosition(updateObject);
                    updateDownloadProgress(position, progress);
                    NotificationUtil.getInstance(mUpdaterListActivity).status = 2;
                    // The notification is redrawn only when progress rises. For example, with a
                    // stored 40, a message carrying 40 is ignored and one carrying 41 redraws it.
                    if (NotificationUtil.getInstance(mUpdaterListActivity).isInBackground && NotificationUtil.getInstance(mUpdaterListActivity).progress < progress) {
                        NotificationUtil.getInstance(mUpdaterListActivity).progress = progress;
                        NotificationUtil.getInstance(mUpdaterListActivity).showNotification();
                    }
                    break;
                case DownloadWorkerThread.DOWNLOAD_COMPLETE:
                    Logger.logVerbose("Message DOWNLOAD_COMPLETE received!");
                    Logger.logVerbose("NotificationUtil", "Finished Downloading Update!");
                    NotificationUtil.getInstance(mUpdaterListActivity).status = 3;
                    if (NotificationUtil.getInstance(mUpdaterListActivity).isInBackground)
                        NotificationUtil.getInstance(mUpdaterListActivity).showNotification();
                    updateObject = (UpdateObject)msg.obj;
                    position = mUpdateObjectAdapteRelatedApps.getPosition(updateObject);
                    // Marks the item downloaded and, through doItemAction, may open the install
                    // prompt right away.
                    showDownloadComplete(position);
                    break;

                case DownloadWorkerThread.DOWNLOAD_ERROR:
                    Logger.logVerbose("Message DOWNLOAD_ERROR received!");
                    updateObject = (UpdateObject)msg.obj;
                    position = mUpdateObjectAdapteRelatedApps.getPosition(updateObject);
                    downloadErrorAction(position);
                    NotificationUtil.getInstance(mUpdaterListActivity).status = 1;
                    break;
                case DownloadWorkerThread.DOWNLOAD_ABORTED_BY_USER: // all downloads cancelled
                    cancelAllDownloadAction();
                    NotificationUtil.getInstance(mUpdaterListActivity).status = 1;
                    if (NotificationUtil.getInstance(mUpdaterListActivity).isInBackground)
                        NotificationUtil.getInstance(mUpdaterListActivity).showNotification();
                default:
                    break;
            }
        }
    };
    
    /**
     * Resets one item after a failed download. A position of -1 means the main app, otherwise the
     * related list item. The item is removed from the in-flight list, the failure is logged with
     * the app name and the user sees a toast. The downloading flag clears only when nothing else
     * is in flight: with two downloads running and one failing, one entry remains and
     * mIsDownloading stays true.
     */
    final void downloadErrorAction(int position) {
        String appName;
        HashMap<String, String> params = new HashMap<String, String>();
        if (position == -1) {
            mUpdateObjectMainApp.downloaded = false;
            mUpdateObjectMainApp.downloading = false;
            mUpdateObjectMainApp.download_progress = 0;
            
            UpdateObjectAdapter.populateViews(mMainUpdateHolder, mUpdateObjectMainApp, mLinearLayoutMainUpdate);
            
            appName = mUpdateObjectMainApp.name;
            
            mListWhitelistedApps.remove(mUpdateObjectMainApp);
            
            params.put(APP_ID, mUpdateObjectMainApp.name);
        } else {
            UpdateObject updateObject = mUpdateObjectAdapteRelatedApps.getItem(position);
            updateObject.downloaded = false;
            updateObject.downloading = false;
            updateObject.download_progress = 0;
            
            mUpdateObjectAdapteRelatedApps.notifyDataSetChanged();
            
            appName = updateObject.name;
            
            mListWhitelistedApps.remove(updateObject);
            
            params.put(APP_ID, updateObject.name);
        }
        
        FlurryAgent.logEvent("UpdFailedUpdate", params);

        Toast.makeText(UpdaterListActivity.this, getString(R.string.updater_string_download_failed, appName), Toast.LENGTH_SHORT).show();
        
        // Uses the list after the removal above, so the count excludes the item that just failed.
        if (mListWhitelistedApps.size() <= 0) {
            mIsDownloading = false;
        }
        
        mIsDownloadAll = false;
    }
    
    /**
     * Progress only moves forward. With a stored 50, a late message carrying 30 changes nothing
     * and causes no redraw.
     */
    final void updateDownloadProgress(int position, int progress) {
        if (position == -1) {
            if (mUpdateObjectMainApp.download_progress < progress) {
                mUpdateObjectMainApp.download_progress = progress;
                UpdateObjectAdapter.populateViews(mMainUpdateHolder, mUpdateObjectMainApp, mLinearLayoutMainUpdate);
            }
        } else {
            UpdateObject updateObject = mUpdateObjectAdapteRelatedApps.getItem(position);
            if (updateObject.download_progress < progress) {
                updateObject.download_progress = progress;
                mUpdateObjectAdapteRelatedApps.notifyDataSetChanged();
            }
        }
    }
    
    /**
     * Marks one item downloaded after the worker finishes. selected is cleared first, and the
     * toggle inside doItemAction then leaves it true, unless the item is already marked current.
     * The item then leaves the in-flight list and an analytics event is logged, with the app name
     * for related apps.
     */
    final void showDownloadComplete(int position) {
        if (position == -1) {
            mUpdateObjectMainApp.selected = false;
            mUpdateObjectMainApp.downloaded = true;
            mUpdateObjectMainApp.downloading = false;
            mUpdateObjectMainApp.download_progress = 0;
            
            UpdateObjectAdapter.populateViews(mMainUpdateHolder, mUpdateObjectMainApp, mLinearLayoutMainUpdate);
            doItemAction(mUpdateObjectMainApp);

            mListWhitelistedApps.remove(mUpdateObjectMainApp);
            FlurryAgent.logEvent("UpdSmartNetUpdate");

        } else {
            UpdateObject updateObject = mUpdateObjectAdapteRelatedApps.getItem(position);
            Logger.logVerbose("name = " + updateObject.name);
            updateObject.selected = false;
            updateObject.downloaded = true;
            updateObject.downloading = false;
            updateObject.download_progress = 0;
            mUpdateObjectAdapteRelatedApps.notifyDataSetChanged();
            
            doItemAction(updateObject);

            mListWhitelistedApps.remove(updateObject);
            
            HashMap<String, String> params = new HashMap<String, String>();
            
            params.put(APP_ID, updateObject.name);
            FlurryAgent.logEvent("UpdTPDownload", params);

        }
        
        // Runs only after the last in-flight download ends. The install-all selector is shown if
        // the batch flag was set, otherwise hidden, and the flag is then cleared.
        if (mListWhitelistedApps.size() <= 0) {
            mIsDownloading = false;
            
            if (mIsDownloadAll) {
                mTextViewInstallAllSelector.setVisibility(View.VISIBLE);
            } else {
                mTextViewInstallAllSelector.setVisibility(View.GONE);
            }
            mIsDownloadAll = false;
        }
    }

    /**
     * initializeViews must run before initializeActivity, because the latter fills the layouts and
     * list view found by the former.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logVerbose("onCreate");
        mUpdaterListActivity = this;
        
        registerIntentReceiver();
        
        initializeViews();
        initializeActivity();
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        
    	// Prompts install if the item is downloaded and toggles its selection, then redraws the
    	// list so the new flags show.
    	UpdateObject object = mUpdateObjectAdapteRelatedApps.getItem(position);

        doItemAction(object);
        mUpdateObjectAdapteRelatedApps.notifyDataSetChanged();
    }

    /**
     * The main update and the related list come from UpdaterService. The main app's downloaded
     * flag is settled from files on disk before its views are first populated.
     */
    private void initializeActivity() {
        mMainUpdateHolder = new UpdateObjectAdapter.ViewHolder();
        mUpdateObjectMainApp = UpdaterService.getMainUpdate();
        
        mListRelatedUpdates = UpdaterService.getRelatedUpdates();
        // The in-flight list and download list start empty on each creation, while the static
        // download flags keep their earlier values.
        mListWhitelistedApps = new ArrayList<UpdateObject>();
        mListNotWhitelistedApps = new ArrayList<UpdateObject>();
        mListAppsToDownload = new ArrayList<UpdateObject>();
        
        Logger.logInfo("Package name and url added to NotificationUtil lists!");
        
        showListInLogs();
        
        checkAndDisplayUpdateComponent(mUpdateObjectMainApp);
        
        UpdateObjectAdapter.initializeViews(mMainUpdateHolder, mLinearLayoutMainUpdate);
        UpdateObjectAdapter.populateViews(mMainUpdateHolder, mUpdateObjectMainApp, mLinearLayoutMainUpdate);
        
        populateList();
    }

    /**
     * For logging purposes
     */
    private void showListInLogs() {
        if (mListRelatedUpdates != null) {
            for (UpdateObject updateObject : mListRelatedUpdates) {
                Logger.logVerbose("*****************************");
                Logger.logVerbose("name:" + updateObject.name);
                Logger.logVerbose("apk url:" + updateObject.url);
                Logger.logVerbose("package name: " + updateObject.package_name);
            }
        }
    }
    
    /**
     * Hides the related-apps section when there are no related updates. It then reuses the adapter
     * kept across a configuration change through onRetainNonConfigurationInstance, or builds a new
     * one over mListRelatedUpdates when none was kept.
     */
    private void populateList() {
        if (mListRelatedUpdates.size() > 0) { } else {
            mLinearlayoutRelatedApps.setVisibility(View.GONE);
        }
        
        mUpdateObjectAdapteRelatedApps = (UpdateObjectAdapter)getLastNonConfigurationInstance();

        if (mUpdateObjectAdapteRelatedApps == null) {
            mUpdateObjectAdapteRelatedApps = new UpdateObjectAdapter(this, 0, mListRelatedUpdates);
        } else {
            mUpdateObjectAdapteRelatedApps.notifyDataSetChanged();
        }
        mRelatedListView.setAdapter(mUpdateObjectAdapteRelatedApps);
    }
    
    /**
     * Every click listener here goes to onClick, except list rows, which go to onItemClick.
     */
    private void initializeViews() {
        setContentView(R.layout.updater_update_center);
        ImageView imageViewBack = (ImageView) findViewById(R.id.updater_action_bar_imageview_back);
        
        mLinearlayoutRelatedApps = (LinearLayout) findViewById(R.id.updater_update_center_linearlayout_related_apps);
        mLinearLayoutMainUpdate = (LinearLayout) findViewById(R.id.updater_update_center_linearlayout_main_app_item);
        
        TextView textViewSmart = (TextView) findViewById(R.id.updater_update_center_name);
        
        mTextViewInstallAllSelector = (TextView) findViewById(R.id.updater_action_bar_textview_install_all);
        
        mRelatedListView = (ListView) findViewById(R.id.updater_update_center_listview_related_apps);
        
        imageViewBack.setOnClickListener(this);
        mLinearLayoutMainUpdate.setOnClickListener(this);
        mRelatedListView.setOnItemClickListener(this);
        textViewSmart.setOnClickListener(this);
        mTextViewInstallAllSelector.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
        // Each id is tested on its own and finish() does not return early, but ids are distinct,
        // so one branch at most applies.
        final int id = v.getId();
        if (id == R.id.updater_update_center_name || id == R.id.updater_action_bar_imageview_back)
            finish();
        if (id == R.id.updater_action_bar_textview_install_all) {
            actionInstallAll();
        }        
        if (id == R.id.updater_update_center_linearlayout_main_app_item) {
            doItemAction(mUpdateObjectMainApp);
            UpdateObjectAdapter.populateViews(mMainUpdateHolder, mUpdateObjectMainApp, mLinearLayoutMainUpdate);
        }
    }

    /**
     * Calls promptInstall for the main app and each whitelisted related app. promptInstall acts
     * only on items already marked downloaded, so the others are passed over silently.
     */
    private void actionInstallAll() {
        mListAppsToDownload = getInstallList();
        for (UpdateObject updateObject : mListAppsToDownload) {
            promptInstall(updateObject);
        }
    }
    
    /**
     * To handle install all button
     */
    private ArrayList<UpdateObject> getInstallList() {
        // The main app is added first and unconditionally, and related apps only when
        // isWhiteListed is set.
        ArrayList<UpdateObject> listAppsToDownload = new ArrayList<UpdateObject>();
        listAppsToDownload.add(mUpdateObjectMainApp);
        for (UpdateObject updateObject : mListRelatedUpdates) {
            if (updateObject.isWhiteListed)
                listAppsToDownload.add(updateObject);
        }
        
        return listAppsToDownload;
    }

    /**
     * Does nothing for an item already marked current. Otherwise it refreshes the notification,
     * prompts install unless a batch is running, and flips the selected flag.
     */
    private void doItemAction(UpdateObject updateObject) {
        if (!updateObject.currentVersionUpdated) { // Skip if the current version is already updated
            
            // set and configure the notification for installation
            if (NotificationUtil.getInstance(mUpdaterListActivity).status == 3) {
                NotificationUtil.getInstance(mUpdaterListActivity).stringUri = updateObject.url;
                NotificationUtil.getInstance(mUpdaterListActivity).packageName = updateObject.package_name;
                NotificationUtil.getInstance(mUpdaterListActivity).filename = updateObject.name + "-" + updateObject.versionCode + ".apk";
                Logger.logError("NotifyUser: ", "Finished downloading > Tap Notif to Install/Prompt has been issued");
            }
            
            if (NotificationUtil.getInstance(mUpdaterListActivity).isInBackground)
                NotificationUtil.getInstance(mUpdaterListActivity).showNotification();
            
            if (!mIsDownloadAll)
                promptInstall(updateObject); // Just Install
            updateObject.selected = updateObject.selected ? false : true;
            Logger.logVerbose(updateObject.name + " = " + updateObject.selected);
        }
    }
    
    /**
     * Check form SDcard files if it's exists or not Compare checksum value
     */
    private void checkAndDisplayUpdateComponent(UpdateObject updateObject) {
        String filename = updateObject.name + "-" + updateObject.versionCode + ".apk";
        String filepath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Updates/" + filename;
        
        Logger.logVerbose("File path to check is: " + filepath);
        Logger.logVerbose("File path checksum is: " + updateObject.checksum);
        if (Utilities.checkFileExists(filepath)) {
            updateObject.downloaded = Utilities.isCheckSumEqual(filepath, updateObject.checksum);
            Logger.logVerbose("File path isExists or downloaded to it?: " + updateObject.downloaded);
        } else {
            String filepathPhoneMemory = getFilesDir().getAbsolutePath() + "/" + filename;
            if (Utilities.checkFileExists(filepathPhoneMemory)) {
                updateObject.downloaded = Utilities.isCheckSumEqual(filepathPhoneMemory, updateObject.checksum);
                Logger.logVerbose("File path isExists or downloaded to it?: " + updateObject.downloaded);
            } else {
                updateObject.downloaded = false;
            }
        }
    }
    
    /**
     * Returns null when no instance is alive.
     */
    public static UpdaterListActivity getInstance() {
        return mUpdaterListActivity;
    }
    
    /**
     * Register the app install receiver class to check if available app has newly installed or not
     */
    private void registerIntentReceiver() {
        // Package broadcasts carry a "package:" data URI, and a filter with no data scheme would
        // not match intents that carry data. That is why the scheme is added.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        filter.addDataScheme("package");
        registerReceiver(mInstallReceiver, filter);
    }
    
    /**
     * Download file based on UpdateObject given; Supports download into SDcard or Phone Memory if available
     */
    public void downloadApp(UpdateObject updateObject) {
        // A null item only shows a toast, and nothing is enqueued.
        if (updateObject == null) {
            Toast.makeText(UpdaterListActivity.this, "App has no update details.", Toast.LENGTH_SHORT).show();
        } else {
            startDownloadAttempt(updateObject);
        }
    }

    /**
     * Prefers external storage when it is present and has room for this item. Otherwise it falls
     * back to internal memory, and if neither has room it shows the low-memory dialog.
     */
    private void startDownloadAttempt(UpdateObject updateObject) {
        boolean isSdcardAvailable = Utilities.isSdPresent();
        
        boolean hasMemSdcard = isSdcardAvailable && Utilities.isSDCardMemoryAvailable(updateObject);

        if (hasMemSdcard) {
            startDownloadOfApp(updateObject, false);

        } else {
            Logger.logVerbose("SDCard not present");
            boolean hasMemPhone = Utilities.isPhoneMemoryAvailable(updateObject);
            if (hasMemPhone) {
                startDownloadOfApp(updateObject, true);
            } else {
                showDialog(DIALOG_MEMORY_LOW);
            }
        }
    }
    
    /**
     * actual download. worker thread will start. Download can support downloading in SDcard or Phone memory
     * 
     * @param updateObject getUpdateObject Object
     * @param isPhoneMemory true if download is in phone memory; else SDcard
     */
    private void startDownloadOfApp(UpdateObject updateObject, boolean isPhoneMemory) {
        // The flag is raised before the worker exists, so onStop and the back key keep the screen
        // alive from this point. The contains check stops a repeated tap from listing the same
        // item twice.
        mIsDownloading = true;
        if (!mListWhitelistedApps.contains(updateObject))
            mListWhitelistedApps.add(updateObject);
        
        showProgressLayouts(updateObject);
        
        try {
            String filename = updateObject.name + "-" + updateObject.versionCode + ".apk";
            // For internal memory the path is only the file name. The isPhoneMemory flag is passed
            // to the worker alongside it.
            String filePath = isPhoneMemory ? "" : Environment.getExternalStorageDirectory().getAbsolutePath() + "/Updates/";
            filePath = filePath + filename;
            LogDownloadList(updateObject.url, filePath);
            
            mDownloadWorkerThread = new DownloadWorkerThread(this, mHandler, filePath, updateObject, isPhoneMemory);
            // Workers go through a shared queue rather than being started here, and
            // mDownloadWorkerThread is overwritten on every call.
            DownloadWorkerThreadQueue.getInstance().enqueue(mDownloadWorkerThread);
            
            Logger.logVerbose("startDownloads(): downloading = " + updateObject.name);
            
            
        } catch (Exception e) {
            Logger.logVerbose("error starting download");
            Logger.logError("I got an error");
            e.printStackTrace();
        }
    }
    
    /**
     * For logging purposes
     */
    private void LogDownloadList(String url, String filePath) {
        Logger.logVerbose("*************");
        Logger.logVerbose("url: " + url);
        Logger.logVerbose("path: " + filePath);
    }

    /**
     * actual download. worker thread will start. Download can support downloading in SDcard or Phone memory
     * 
     * @param listWhitelistedApps UpdateObject list
     * @param isPhoneMemory true if download is in phone memory; else SDcard
     */
    private void startDownloads(ArrayList<UpdateObject> listWhitelistedApps, boolean isPhoneMemory) {
        // A batch form of startDownloadOfApp that shows progress for the whole list first. Each
        // item has its own try block, so a failure to build one worker does not stop the rest from
        // being enqueued.
        mIsDownloading = true;
        
        showProgressLayouts(listWhitelistedApps);
        
        for (UpdateObject updateObject : listWhitelistedApps) {
            try {
                String filename = updateObject.name + "-" + updateObject.versionCode + ".apk";
                String filePath = isPhoneMemory ? "" : Environment.getExternalStorageDirectory().getAbsolutePath() + "/Updates/";
                filePath = filePath + filename;
                LogDownloadList(updateObject.url, filePath);
                
                mDownloadWorkerThread = new DownloadWorkerThread(this, mHandler, filePath, updateObject, isPhoneMemory);
                DownloadWorkerThreadQueue.getInstance().enqueue(mDownloadWorkerThread);
                
                Logger.logVerbose("startDownloads(): downloading = " + updateObject.name);
                
                
            } catch (Exception e) {
                Logger.logVerbose("error starting download");
                Logger.logError("I got an error");
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Show main progress layout (when downloading only, xml layout)
     */
    private void showProgressLayouts(UpdateObject updateObject) {
        // Only the types "main" and "related" are handled. An item of any other type gets no
        // progress display.
        if ("main".equals(updateObject.type)) {
            mUpdateObjectMainApp.downloading = true;
            mUpdateObjectMainApp.download_progress = 0;
            UpdateObjectAdapter.populateViews(mMainUpdateHolder, mUpdateObjectMainApp, mLinearLayoutMainUpdate);
        } else if ("related".equals(updateObject.type)) {
            // getPosition followed by getItem gives back the adapter's own instance of the item,
            // which is the object the list rows draw from.
            int position = mUpdateObjectAdapteRelatedApps.getPosition(updateObject);
            UpdateObject listItemUpdateObject = mUpdateObjectAdapteRelatedApps.getItem(position);
            listItemUpdateObject.downloading = true;
            listItemUpdateObject.download_progress = 0;
            mUpdateObjectAdapteRelatedApps.notifyDataSetChanged();
        }
    }
    
    /**
     * Show list item/related app progress layout (when downloading only, xml layout)
     */
    private void showProgressLayouts(ArrayList<UpdateObject> listWhitelistedApps) {
        // Hides the install-all selector while the batch runs. Any type other than "main" is
        // treated as a related list item, and the list is redrawn once after the loop rather than
        // per item.
        mTextViewInstallAllSelector.setVisibility(View.GONE);
        for (UpdateObject updateObject : listWhitelistedApps) {
            if ("main".equals(updateObject.type)) {
                mUpdateObjectMainApp.downloading = true;
                mUpdateObjectMainApp.download_progress = 0;
                UpdateObjectAdapter.populateViews(mMainUpdateHolder, mUpdateObjectMainApp, mLinearLayoutMainUpdate);
            } else {
                int position = mUpdateObjectAdapteRelatedApps.getPosition(updateObject);
                UpdateObject listItemUpdateObject = mUpdateObjectAdapteRelatedApps.getItem(position);
                listItemUpdateObject.downloading = true;
                listItemUpdateObject.download_progress = 0;
            }
        }
        mUpdateObjectAdapteRelatedApps.notifyDataSetChanged();
    }
    
    /**
     * Dialog for checking memory status
     */
    @Override
    public Dialog onCreateDialog(int id) {
        // Called through showDialog(DIALOG_MEMORY_LOW) in startDownloadAttempt. The dialog cannot
        // be cancelled with back, so it closes only through its OK button; an unknown id yields
        // null.
        Dialog dialog;
        
        switch (id) {
            case DIALOG_MEMORY_LOW:
                dialog = new AlertDialog.Builder(UpdaterListActivity.this).setCancelable(false).setTitle(getString(R.string.updater_string_title_error))
                        .setMessage(getString(R.string.updater_string_not_enough_space)).setPositiveButton("OK", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).setIcon(android.R.drawable.ic_dialog_alert).create();
                break;
            default:
                dialog = null;
                break;
        }
        return dialog;
    }
    
    /** 
     * Override onActivityResult to know when the install prompt got completed
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result, including a cancelled install, clears mIsInstalling, so a later onStop may
        // finish the screen.
        super.onActivityResult(requestCode, resultCode, data);
        mIsInstalling = false;

    }

    /**
     * Pairs with getLastNonConfigurationInstance in populateList, so rotation keeps the adapter
     * and the item flags it holds.
     */
    @Override
    public Object onRetainNonConfigurationInstance() {
        /*
         * Avoid losing the adapter's data and positions on configuration changes
         */
        return mUpdateObjectAdapteRelatedApps;
    }

    @Override
    protected void onDestroy() {
        // Clearing the static reference makes getInstance return null afterwards.
        super.onDestroy();

        mUpdaterListActivity = null;
        unregisterReceiver(mInstallReceiver);
        mInstallReceiver = null;
    }

    /**
     * The notification is shown before isInBackground is set. From then on, handler messages
     * redraw the notification while the screen is not visible.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onPause() {
        
        NotificationUtil.getInstance(mUpdaterListActivity).showNotification();
        NotificationUtil.getInstance(mUpdaterListActivity).isInBackground = true;
        super.onPause();

        Logger.logVerbose("onPause");
    }

    @Override
    protected void onResume() {
        // Coming back to the foreground stops handler messages from redrawing the notification and
        // removes the one that is showing.
        NotificationUtil.getInstance(mUpdaterListActivity).isInBackground = false;
        NotificationUtil.getInstance(mUpdaterListActivity).cancelNotification();
        super.onResume();

    }
    
    @Override
    public void onStart() {
        super.onStart();

        // The analytics session started here is closed in onStop.
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
    }

    @Override
    protected void onStop() {
        super.onStop();
        
        FlurryAgent.onEndSession(this);
        
        // An idle screen is finished when it leaves view. During a download it is kept so the
        // handler still has views to update, and during an install it is kept so onActivityResult
        // can arrive.
        if (!mIsDownloading && !mIsInstalling) {

            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        
        // if BACK key clicked
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mIsDownloading) {
                Logger.logVerbose("isDownloading");
                this.moveTaskToBack(true);
                result = true;
            } else {
                Logger.logVerbose("isNOTDownloading");
                result = super.onKeyDown(keyCode, event);
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        
        return result;
    }
    
    /**
     * Triggered when app is newly installed/removed in phone memory
     */
    public void updateNewInstalledInList(String packageName) {

        Logger.logVerbose("removing " + packageName + "from list");
        // update list
        for (UpdateObject updateObject : mListRelatedUpdates) {

            if (packageName.equals("package:" + updateObject.package_name)) {
                

                try {
                    Logger.logVerbose("Check if updated");
                    if (UpdaterService.isUpdated(updateObject, getPackageManager())) {
                        Logger.logVerbose("updated");
                    } else {
                        break;
                    }
                } catch (NullPointerException e) {
                    Logger.logError("I got an error");
                    e.printStackTrace();
                }
                
                Logger.logVerbose("removing " + packageName);
                
                updateObject.currentVersionUpdated = true;

                deleteInstallFile(updateObject);

                mListRelatedUpdates.remove(updateObject);
                mUpdateObjectAdapteRelatedApps.remove(updateObject);
                mUpdateObjectAdapteRelatedApps.notifyDataSetChanged();

                // Leaving the loop right after removing from mListRelatedUpdates keeps the
                // for-each loop from going on over a list changed under it.
                break;
            } else {
                Logger.logVerbose("remove: " + packageName);
                Logger.logVerbose("list: " + updateObject.package_name);
            }
        }

        // When the main app and every related app are current, the screen opens the updater MAIN
        // action with a "SHOW UPDATED" flag and closes. An empty related list counts as all
        // updated.
        boolean allRelatedUpdated = checkRelatedUpdates();
        Logger.logInfo("chk UpToDateLayout >> MainApp updated?: " + mUpdateObjectMainApp.currentVersionUpdated + " | allRelatedUpdated?: " + allRelatedUpdated);
        if (mUpdateObjectMainApp.currentVersionUpdated && allRelatedUpdated) {
            
            Intent intentMain = new Intent("ph.com.calmebex.updater.MAIN");
            intentMain.putExtra("SHOW UPDATED", true);
            
            startActivity(intentMain);
            finish();
        }
    }
    
    /**
     * Returns true for an empty list and stops at the first related app not yet current.
     */
    private boolean checkRelatedUpdates() {
        boolean allRelatedUpdated = true;
        
        if (mListRelatedUpdates.size() > 0) {
            for (UpdateObject updateObjectRelatedApps : mListRelatedUpdates) {
                if (updateObjectRelatedApps.currentVersionUpdated) {

                } else {
                    allRelatedUpdated = false;
                    break;
                }
            }
        }
        
        return allRelatedUpdated;
    }
    
    /**
     * Triggered when all downloads are cancelled
     */
    final void cancelAllDownloadAction() {

        // cancel all downloads
        for (UpdateObject updateObject : mListWhitelistedApps) {
            int position = mUpdateObjectAdapteRelatedApps.getPosition(updateObject);

            if (position == -1) {
                mUpdateObjectMainApp.downloaded = false;
                mUpdateObjectMainApp.downloading = false;
                mUpdateObjectMainApp.download_progress = 0;

                UpdateObjectAdapter.populateViews(mMainUpdateHolder, mUpdateObjectMainApp, mLinearLayoutMainUpdate);
            } else {
                UpdateObject updateObjectListItem = mUpdateObjectAdapteRelatedApps.getItem(position);
                updateObjectListItem.downloaded = false;
                updateObjectListItem.downloading = false;
                updateObjectListItem.download_progress = 0;

                mUpdateObjectAdapteRelatedApps.notifyDataSetChanged();
            }
        }

        mTextViewInstallAllSelector.setVisibility(View.GONE);
        Toast.makeText(UpdaterListActivity.this, getString(R.string.updater_string_canceled_downloads), Toast.LENGTH_SHORT).show();

        mListWhitelistedApps.clear();
        mIsDownloading = false;
        mIsDownloadAll = false;
    }

    /**
     * Stops the current download and resets the notification
     */
    public void actionCancelAppDownload(UpdateObject updateObject) {
        // Stops only the worker created last, held in mDownloadWorkerThread. The notification's
        // status is reset to 1 and its progress to 0, so later progress messages can raise it
        // again.
        updateObject.downloaded = false;
        updateObject.downloading = false;
        updateObject.currentVersionUpdated = false;
        mDownloadWorkerThread.stopDownload();
        NotificationUtil.getInstance(mUpdaterListActivity).status = 1;
        NotificationUtil.getInstance(mUpdaterListActivity).progress = 0;
        NotificationUtil.getInstance(mUpdaterListActivity).showNotification();
    }

    /**
     * Deletes the item's APK from both places a download can land, the external Updates folder and
     * the app's files directory. File.delete on a missing file returns false rather than throwing,
     * so a copy in only one place is fine.
     */
    public void deleteInstallFile(UpdateObject updateObject) {
        Logger.logVerbose("deleting apk file for package name: " + updateObject.package_name);
        
        Uri packageUri = Uri.parse(updateObject.url);
        
        String filename = updateObject.name + "-" + updateObject.versionCode + ".apk";

        try {
            String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Updates/";
            filePath = filePath + filename;
            File file = new File(filePath);
            file.delete();
        } catch (Exception e) {
            Logger.logError("I got an error at deleteInstallFile");
            e.printStackTrace();
        }

        try {
            File fileDir = getFilesDir();
            File file = new File(fileDir, filename);
            file.delete();
        } catch (Exception e) {
            Logger.logError("I got an error at fileDir delete");
            e.printStackTrace();
        }
    }
    
    /**
     * Prompt to user for app install
     */
    private void promptInstall(UpdateObject updateObject) {
        // Acts only on items marked downloaded. The external file is used if it exists, otherwise
        // the copy in the files directory. The checksum is checked again before installing, and a
        // mismatch clears downloaded and shows the failure toast instead of launching the
        // installer.
        if (updateObject.downloaded) { // check if downloaded = true
            String filename = updateObject.name + "-" + updateObject.versionCode + ".apk";

            String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Updates/" + filename;
            File file = new File(filePath);
            boolean fileExists = file.exists();

            if (!fileExists) {
                filePath = getFilesDir() + "/" + filename;
            }                        
            
            if (!Utilities.isCheckSumEqual(filePath, updateObject.checksum)) {
                Logger.logError("Checksum mismatch for file: " + filePath);
                updateObject.downloaded = false;
                Toast.makeText(UpdaterListActivity.this, getString(R.string.updater_string_download_failed, updateObject.name), Toast.LENGTH_SHORT).show();
                return;
            }
            
            Logger.logVerbose("filepath: " + filePath);
            // FileProvider.getUriForFile throws if no provider with this authority is configured
            // for the file's location. The read grant below lets the installer open the resulting
            // content URI.
            Uri packageUri = FileProvider.getUriForFile(this, getPackageName() + ".updater.files", new File(filePath));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(packageUri, "application/vnd.android.package-archive");

            // Set before launching so that onStop does not finish the screen while the installer
            // is in front; onActivityResult clears it.
            mIsInstalling = true;
            startActivityForResult(intent, 0);
        }
    }
}
