package com.valravik.agent;

import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.b.a.log.AgentLog;

/**
* Queries the advertising id info on a background thread and afterwards
* starts the install task if it has not run yet.
*
* @see android.os.AsyncTask
*/
public class AdvertisingIdTask extends AsyncTask<String, Void, String>
{
    protected String fetchAdvertisingId(String... params)
    {
        try
        {
            // If Play Services is missing or any call throws, the error is only logged and the
            // task still continues to onAdvertisingIdReady.
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(AnalyticsAgent.getAppContext()) ==
                    ConnectionResult.SUCCESS)
            {
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(AnalyticsAgent.getAppContext());

                // The id is read only when the user has not limited ad tracking.
                if (!adInfo.isLimitAdTrackingEnabled())
                {
                    return adInfo.getId();
                }
            }
        }
        catch (Exception e)
        {
            AgentLog.errorWithThrowable("Encountered an error connecting to Google Play Services", e);
        }

        return null;
    }

    protected void onAdvertisingIdReady(String advertisingId)
    {
        // Runs on the main thread. The static field is set before the install task is started, and
        // that task starts only while "installed" is false.
        AnalyticsAgent.advertisingId = advertisingId;

        //Start the install task if it has not been recorded yet.
        if (!AnalyticsAgent.getPrefs(AnalyticsAgent.getAppContext()).getBoolean("installed", false))
            AnalyticsAgent.startInstallTask(AnalyticsAgent.getAppContext());
        super.onPostExecute(advertisingId);
    }

    @Override
    protected String doInBackground(String... params)
    {
        return fetchAdvertisingId(params);
    }

    @Override
    protected void onPostExecute(String o)
    {
        onAdvertisingIdReady(o);
    }
}
