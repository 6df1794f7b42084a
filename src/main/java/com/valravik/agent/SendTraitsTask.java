/*
 * Enriches a caller-supplied traits object and sends it. The background step adds date fields. The
 * main-thread step may add device info, then sends the object under "t", and SendTraitsCallback
 * records the send time.
 */
package com.valravik.agent;

import android.content.Context;
import android.os.AsyncTask;

import com.b.a.net.task.RequestDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

final class SendTraitsTask extends AsyncTask<Void, Void, Void>
{

    final Context context;
    /**
     * Both steps change this object in place, so the caller's object gains the added fields.
     */
    final JSONObject traits;

    SendTraitsTask(Context context,JSONObject traits)
    {
        this.context =context;
        this.traits=traits;
    }

    protected Void saveTraits(Void... params)
    {
        try {
            AnalyticsAgent.addDateFields(context,traits);
        }catch(JSONException ex)
        {
            ex.printStackTrace();
        }
        return null;
    }

    protected void onSaved(Void param)
    {
        super.onPostExecute(param);

        AnalyticsAgent.flowCounter = AnalyticsAgent.getPrefs(context).getInt("numLaunches", 0);
        try{
            // Device info is added only while the stored launch count is 0 or 1, for example
            // before LaunchCountTask has run twice.
            if(AnalyticsAgent.flowCounter <= 1)
                AnalyticsAgent.addDeviceInfo(context,traits);
        }catch (JSONException ex)
        {
            ex.printStackTrace();

        }
        if (traits!=null && traits.length() > 0)
        {

            RequestDispatcher.send(context, "t", traits,new SendTraitsCallback(this), false);
        }

    }

    @Override
    protected Void doInBackground(Void... params)
    {
        return saveTraits(params);
    }

    @Override
    protected void onPostExecute(Void o)
    {
        onSaved(o);

    }
}
