/*
 * Handles a game alarm broadcast: it reads the game, both team ids and the league from the intent,
 * then decides whether to show a game-on notification. Logged-in users are filtered by their alert
 * setting. Users who are not logged in are always notified. Whatever was decided, it then arms the
 * alarm for the league's next game.
 */
package torbetec.client.android.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import torbetec.client.android.PinoyHoopsApplication;
import torbetec.client.android.common.events.AlarmScheduler;
import torbetec.client.android.common.util.NotificationUtils;
import torbetec.client.android.data.database.cache.DatabaseManager;
import torbetec.client.android.data.preferences.SessionManager;
import torbetec.client.android.data.preferences.AppSettings;
import torbetec.client.android.data.model.TeamKey;

public class GameOnAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // A null intent skips both the notification and the rescheduling, so no further alarm is
        // set from this broadcast.
        if(intent != null)
        {
            // An extra missing under these exact keys comes back as null and is passed on
            // unchanged.
            String gameId = intent.getStringExtra("Intent Key Game Id");
            String team1Id = intent.getStringExtra("Intent Key Team 1 Id");
            String team2Id = intent.getStringExtra("Intent Key Team 2 Id");
            String league = intent.getStringExtra("Intent Key League");

            SessionManager mRequestConfig =
                    PinoyHoopsApplication.getRequestConfig();
            DatabaseManager mDatabaseManager =
                    DatabaseManager.getInstance(context);
            AppSettings mSettingsFactory =
                    AppSettings.getInstance(context);

            // check if the user is logged in
            if(mRequestConfig.isLoggedIn())
            {
                // handle the user's notification settings
                switch(mSettingsFactory.getAlertSetting())
                {
                    // show game on notification for all
                    case 1:
                    {
                        NotificationUtils.showGameOnNotification(context,
                                mDatabaseManager.getSchedule(gameId));
                        break;
                    }
                    // show game on notification for My Teams
                    case 2:
                    {
                        // The lookup covers both teams of the game. A result that is non-null and
                        // non-empty means the notification is shown, and a null or empty result
                        // means nothing is shown. Any alert setting other than 1 or 2 also shows
                        // nothing.
                        List<TeamKey> myTeams =
                                mDatabaseManager.readMyTeams(
                                        new String[]{
                                                team1Id, team2Id});

                        if(myTeams != null &&
                                !myTeams.isEmpty())
                        {
                            NotificationUtils.showGameOnNotification(context,
                                    mDatabaseManager.getSchedule(gameId));
                        }
                    }
                }
            } else {
                // if not logged in, notify regardless of the alert settings
                NotificationUtils.showGameOnNotification(context,
                        mDatabaseManager.getSchedule(gameId));
            }

            // This step runs on every path where the intent is not null, even when no notification
            // was shown, so the next game's alarm keeps being set.
            AlarmScheduler mAlarmScheduler =
                    AlarmScheduler.getInstance(context);
            // reset the alarm with the schedule read for the league
            mAlarmScheduler.scheduleGameOnAlarm(
                    mDatabaseManager.getNextGame(league));
        }
    }
}
