/*
 * Counts app launches in preferences and reports the third, fifth and tenth as traits.
 * doInBackground increments the stored count and builds the milestone JSON; onPostExecute sends it
 * under "t" through RequestDispatcher, and LaunchCountCallback records the send time.
 */
package com.valravik.agent;

import android.content.Context;
import android.os.AsyncTask;

import com.b.a.log.AgentLog;
import com.b.a.net.task.RequestDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

final class LaunchCountTask extends AsyncTask<Context, Void, JSONObject>
{
    final Context context;

    LaunchCountTask(Context context)
    {
        this.context = context;
    }

    protected JSONObject updateLaunchCount(Context... params)
    {
        JSONObject data = new JSONObject();

        int newNumLaunches;
        int lastNumLaunches = AnalyticsAgent.getPrefs(context).getInt("numLaunches", 0);
        AgentLog.debug("lastNumLaunches :" + lastNumLaunches);
        // The count only advances while the stored value is at most 10, so it stops at 11; for
        // example, a stored 10 becomes 11 and is saved, and later launches leave it unchanged.
        if (lastNumLaunches <= 10) {
            newNumLaunches = lastNumLaunches + 1;
            if (newNumLaunches == 3 || newNumLaunches == 5 || newNumLaunches == 10) {
                try {

                    if (newNumLaunches == 3) {
                        data.put("~a:LR3", "1");
                        AgentLog.debug("Hit 3rd Launch");
                    }
                    if (newNumLaunches == 5) {
                        data.put("~a:LR5", "1");
                        AgentLog.debug("Hit 5th Launch");

                    }

                    if (newNumLaunches == 10) {
                        data.put("~a:LR10", "1");
                        AgentLog.debug("Hit 10th Launch");

                    }

                    // Base info is added only when a milestone key was put, so launches that hit
                    // no milestone return an empty object.
                    AnalyticsAgent.addBaseInfo(context,data);

                } catch (JSONException ex) {
                    AgentLog.errorWithThrowable("Error while saving device traits", ex);
                }

            }


            // The new count is saved even when building the JSON threw.
            AnalyticsAgent.getPrefs(context).edit().putInt
                    ("numLaunches", newNumLaunches).commit();
            AgentLog.debug("newNumLaunches :" + newNumLaunches);
        }

        return data;
    }


    protected void sendLaunchTraits(JSONObject data)
    {
        super.onPostExecute(data);

        // An empty object, such as the one from the fourth launch, sends nothing.
        if (data!=null && data.length() > 0)
        {
            RequestDispatcher.send(context, "t", data,
                    new LaunchCountCallback(this), false);
        }
    }


    @Override
    protected JSONObject doInBackground(Context... params)
    {
        return updateLaunchCount(params);
    }

    @Override
    protected void onPostExecute(JSONObject o)
    {
        sendLaunchTraits(o);

    }
}
