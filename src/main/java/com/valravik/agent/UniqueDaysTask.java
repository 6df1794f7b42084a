package com.valravik.agent;

import android.content.Context;
import android.os.AsyncTask;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import com.b.a.log.AgentLog;
import com.b.a.net.task.RequestDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tracks the distinct GMT days the app was used, newest first, in "lastDaysUsed" as "D0-D1-...-",
 * and reports unique-day milestones.
 */
final class UniqueDaysTask extends AsyncTask<Context, Void, JSONObject>
{
    final Context context;

    UniqueDaysTask(Context context)
    {
        this.context = context;
    }


    protected JSONObject computeUniqueDays(Context... params)
    {

        //Get the flags of the milestones already reached.
        Boolean twoDaysInL7 = AnalyticsAgent.getPrefs(context).getBoolean("twoDaysInL7", false);
        Boolean threeDaysInL7 = AnalyticsAgent.getPrefs(context).getBoolean("threeDaysInL7", false);
        Boolean launched3Days = AnalyticsAgent.getPrefs(context).getBoolean("launched3Days", false);
        Boolean launched5Days = AnalyticsAgent.getPrefs(context).getBoolean("launched5Days", false);
        Boolean launched7Days = AnalyticsAgent.getPrefs(context).getBoolean("launched7Days", false);

        // Once all five flags are true, the day list is no longer updated and an empty object is
        // returned.
        JSONObject dailyData = new JSONObject();

        //If any of the flags is not set yet, we need to do the computation.
        if (!twoDaysInL7 || !threeDaysInL7 || !launched3Days || !launched5Days || !launched7Days)
        {

            // String.split drops trailing empty strings, so the default "-" gives length 0 and
            // "A-B-" gives [A, B]. At most 7 entries are stored, which keeps the copy below in
            // bounds.
            String[] lastDaysUsed = AnalyticsAgent.getPrefs(context).getString
                    ("lastDaysUsed", "-").split("-");

            //We need the last 7 days, so create an array of 7.
            String[] lastSevenDaysUsed = new String[7];

            Calendar cal = Calendar.getInstance(Locale.US);
            cal.setFirstDayOfWeek(Calendar.MONDAY);
            cal.setMinimalDaysInFirstWeek(7);
            // Days are cut at GMT midnight, so "now" and the reference days are GMT dates, not
            // local ones.
            cal.setTimeZone(TimeZone.getTimeZone("GMT"));

            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            String now = sdf.format(cal.getTime());
            String[] referenceArray = new String[7];
            referenceArray[0] = now;

            //No days stored yet.
            if (lastDaysUsed.length == 0)
                lastSevenDaysUsed[0] = now;

            //Already used today, so just keep the stored days.
            if (lastDaysUsed.length > 0 && lastDaysUsed[0].equals(now))
                for (int i = 0; i < lastDaysUsed.length; i++) {
                    lastSevenDaysUsed[i] = lastDaysUsed[i];
                }

            //First use today: add the new day and count the days of the last week.
            if (lastDaysUsed.length > 0 && !lastDaysUsed[0].equals(now)) {

                // With 7 stored days the oldest is dropped, so today plus 6 older days fit in the
                // 7 slots.
                int limit;
                //We are limiting to 7 just so that dates don't add up forever
                if (lastDaysUsed.length == 7)
                    limit = 6;
                else
                    limit = lastDaysUsed.length;

                //We want to keep the newest submissions, we are going to set the first time to the now date.
                lastSevenDaysUsed[0] = now;

                for (int i = 0; i < limit; i++) {

                    //Shift the older days back by one.
                    lastSevenDaysUsed[i + 1] = lastDaysUsed[i];
                    AgentLog.debug("Position " + i + "  Equals: " + lastSevenDaysUsed[i]);
                }

                //Create an array which actually lists the last 7 days.
                for (int i = 1; i < 7; i++) {
                    // Leaves referenceArray holding today and the 6 preceding GMT days.
                    cal.add(Calendar.DAY_OF_YEAR, -1);
                    referenceArray[i] = sdf.format(cal.getTime());
                }

                // This is the number of filled slots in lastSevenDaysUsed: the stored days plus
                // today, capped at 7.
                int limitReference;
                //We are limiting to 7 just so that dates don't add up forever
                if (lastDaysUsed.length == 7)
                    limitReference = 7;
                else
                    limitReference = lastDaysUsed.length + 1;

                // Counts the kept days, today included, that fall within the last 7 days. Example:
                // today, yesterday and a day two weeks back give 2.
                int flag = 0;

                //Go through the actual list of days used, versus the days of the last week to see how many are in the Last 7 Days
                for (int i = 0; i < limitReference; i++) {

                    for (int j = 0; j < referenceArray.length; j++) {

                        if (lastSevenDaysUsed[i].equals(referenceArray[j]))
                            flag++;

                    }
                }


                try {

                    // The stored count excludes today, so 2, 4 and 6 stored days mean the 3rd, 5th
                    // and 7th distinct day. These checks run only on the first use of a new day.
                    if (lastDaysUsed.length == 2) {
                        dailyData.put("~a:3UD", "1");
                        AgentLog.debug("Hit 3 Unique Days");
                        AnalyticsAgent.getPrefs(context).edit().putBoolean("launched3Days", true).commit();
                    }
                    if (lastDaysUsed.length == 4) {
                        dailyData.put("~a:5UD", "1");
                        AgentLog.debug("Hit 5 Unique Days");
                        AnalyticsAgent.getPrefs(context).edit().putBoolean("launched5Days", true).commit();
                    }
                    if (lastDaysUsed.length == 6) {
                        dailyData.put("~a:7UD", "1");
                        AgentLog.debug("Hit 7 Unique Days");
                        AnalyticsAgent.getPrefs(context).edit().putBoolean("launched7Days", true).commit();

                    }
                    // Only exact counts of 2 and 3 report. A count above 3 adds neither trait.
                    if (flag == 2 || flag == 3) {
                        if (flag == 2 && !twoDaysInL7) {
                            dailyData.put("~a:2DL7", "1");
                            AgentLog.debug("Hit 2 Days in Last 7 Unique Days");
                            AnalyticsAgent.getPrefs(context).edit().putBoolean("twoDaysInL7", true).commit();
                        }
                        if (flag == 3 && !threeDaysInL7) {
                            dailyData.put("~a:3DL7", "1");
                            AgentLog.debug("Hit 3 Days in Last 7 Unique Days");
                            AnalyticsAgent.getPrefs(context).edit().putBoolean("threeDaysInL7", true).commit();
                        }

                    }

                    // Base info is added on every first use of a new day, whether or not a
                    // milestone was hit.
                    AnalyticsAgent.addBaseInfo(context, dailyData);

                } catch (JSONException ex) {
                    AgentLog.errorWithThrowable("Error while saving device traits", ex);
                }

            }

            //Store at most 7 days, newest first.
            String stringLastSevenDaysUsed = "";
            // Null slots are skipped, so the stored string ends in "-" and holds no empty entries.
            for (int i = 0; i < lastSevenDaysUsed.length; i++) {
                if (lastSevenDaysUsed[i] != null)
                    stringLastSevenDaysUsed = stringLastSevenDaysUsed + lastSevenDaysUsed[i] + "-";

            }

            AnalyticsAgent.getPrefs(context).edit().putString("lastDaysUsed", stringLastSevenDaysUsed).commit();
        }

        return dailyData;
    }

        protected void sendUniqueDays(JSONObject data)
        {
            super.onPostExecute(data);

            if (data!=null && data.length() > 0)
            {
                RequestDispatcher.send(context, "t", data,
                        new UniqueDaysCallback(this), false);
            }
        }


        @Override
        protected JSONObject doInBackground(Context... params)
        {
            return computeUniqueDays(params);
        }

        @Override
        protected void onPostExecute(JSONObject o)
        {
            sendUniqueDays(o);

        }
    }
