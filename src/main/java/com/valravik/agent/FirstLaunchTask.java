/*
 * Builds and sends the first-launch payload. On a background thread it loads cached JSON under the
 * "i" prefix, adds device info and records install and version values in preferences. On the main
 * thread it passes the payload to RequestDispatcher under "i", and FirstLaunchCallback logs the
 * result.
 */
package com.valravik.agent;

import android.content.Context;
import android.os.AsyncTask;

import com.jalravia.sdk.cache.OfflineDataCache;
import com.b.a.log.AgentLog;
import com.b.a.net.task.RequestDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

final class FirstLaunchTask extends AsyncTask<Context, Void, JSONObject>
{
    final Context context;

    FirstLaunchTask(Context context)
    {
        this.context = context;
    }


    protected JSONObject saveFirstLaunch(Context... params)
    {
        AgentLog.debug(" First Launch Called: " + context);

        JSONObject firstData = OfflineDataCache.loadJsonByPrefix(context,"i");

        try
        {
            // Device info is added to the cached object in place; a JSONException is only logged,
            // and the preference writes below still run.
            AnalyticsAgent.addDeviceInfo(context, firstData);
        }catch(JSONException ex)
        {
            AgentLog.errorWithThrowable
                    ("Error while saving first install", ex);

        }

        // Sets the "installed" flag that AdvertisingIdTask checks before starting the install
        // task; it is written here, before the request is sent.
        AnalyticsAgent.getPrefs(AnalyticsAgent.getAppContext()).edit()
                .putBoolean("installed", true).commit();

        AnalyticsAgent.getPrefs(context).edit().putInt("appBuildVersionCode",
                DeviceInfo.getVersionCode(context)).commit();
        AnalyticsAgent.getPrefs(context).edit().putString("appBuildVersionName",
                DeviceInfo.getVersionName(context)).commit();
        AnalyticsAgent.getPrefs(context).edit().putInt("osVersion",
                DeviceInfo.getSdkVersion()).commit();
        AnalyticsAgent.getPrefs(context).edit().putString("pyzeVersion",
                "9").commit();

        AnalyticsAgent.getPrefs(context).edit().putString("pyzeAppKey",
                DeviceInfo.getAppKey(context)).commit();

       return firstData;
    }


    protected void sendFirstLaunch(JSONObject firstData)
    {
        super.onPostExecute(firstData);

        // This runs after doInBackground has finished, so the payload already holds the device
        // info when it is sent.
        RequestDispatcher.send(context, "i", firstData,
               new  FirstLaunchCallback(this), false);
    }


    @Override
    protected JSONObject doInBackground(Context... params)
    {
        return saveFirstLaunch(params);
    }

    @Override
    protected void onPostExecute(JSONObject o)
    {
        sendFirstLaunch(o);

    }
}
