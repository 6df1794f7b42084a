/*
 * Builds and posts a local notification announcing that a scheduled game is on. It takes league,
 * game and team data from a ScheduleSnapshot, and tapping the notification opens GameActivity
 * above MainActivity. Any exception is caught and printed, in which case nothing is shown.
 */
package torbetec.client.android.common.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationCompat.BigTextStyle;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.ContextCompat;

import torbetec.client.android.R;
import torbetec.client.android.data.model.ScheduleSnapshot;
import torbetec.client.android.game.activity.GameActivity;
import torbetec.client.android.main.activity.MainActivity;

/**
 * A utility class for dealing with local notifications.
 * 
 */
public class NotificationUtils {
	/**
	 * A utility method for showing game on notifications.
	 */
	public static void showGameOnNotification(Context context, ScheduleSnapshot scheduleSnapshot) {
		try {
			if (context == null || scheduleSnapshot == null) {
				return;
			}

			// Seconds since the epoch, reduced to fit an int. The value serves both as
			// notification id and as request code, so each notification gets its own
			// PendingIntent. Two posts within the same second share an id, and the second replaces
			// the first.
			int notificationId = (int) (System.currentTimeMillis() / 1000 % Integer.MAX_VALUE);

			String title = context.getResources().getString(R.string.pinoyhoops_string_notification_game_on_title);
			String message;
			// Playable games use the guess-winning-score wording; both formats take the team A and
			// team B display names in that order.
			if(scheduleSnapshot.isPlayable()) {
				message = context.getString(R.string.pinoyhoops_string_notification_game_on_guess_winning_score_message_format,
						scheduleSnapshot.getTeamADisplayName(), scheduleSnapshot.getTeamBDisplayName());
			} else {
				message = context.getString(R.string.pinoyhoops_string_notification_game_on_message_format,
						scheduleSnapshot.getTeamADisplayName(), scheduleSnapshot.getTeamBDisplayName());
			}

			Intent startIntent = new Intent(context, GameActivity.class);
            // Same extra keys that AlarmScheduler puts on its broadcast intent, plus the full team
            // names and campaign that GameActivity reads.
            startIntent.putExtra("Intent Key League", scheduleSnapshot.getLeague());
            startIntent.putExtra("Intent Key Game Id", scheduleSnapshot.getGameId());
            startIntent.putExtra("Intent Key Team 1 Id", scheduleSnapshot.getTeamAId());
            startIntent.putExtra("Intent Key Team 2 Id", scheduleSnapshot.getTeamBId());
            startIntent.putExtra("Intent Key Team 1 Name", scheduleSnapshot.getTeamAFullName());
            startIntent.putExtra("Intent Key Team 2 Name", scheduleSnapshot.getTeamBFullName());
            startIntent.putExtra("Intent Key Campaign", scheduleSnapshot.getCampaign());

			/*
			 * Create a special back-stack build that builds the normal, default app behavior:
			 * Main Activity.
			 */
			Intent defaultIntent = new Intent(context, MainActivity.class);
			defaultIntent.putExtra("Bundle Key Notification Flag", true); // Pass a flag that we are started from a notification
			// MainActivity sits below GameActivity in the stack, so pressing back from the game
			// lands in the main screen instead of leaving the app.
			TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
			stackBuilder.addNextIntent(defaultIntent); // Main Activity
			stackBuilder.addNextIntent(startIntent); // Game Activity

			// Use the notification ID as request code for the return stack
			PendingIntent pendingIntent = stackBuilder.getPendingIntent(notificationId,
					PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

			int notificationIconColor = ContextCompat.
					getColor(context, R.color.pinoyhoops_color_default_yellow);
            int defaultNotificationFlags = Notification.DEFAULT_ALL; // Vibrate, LED flash, and default sound
            // The title doubles as the channel id here. On Android O and later, the notification
            // is only shown if a channel with this id exists, which the check below provides.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, title)
					.setSmallIcon(R.drawable.pinoyhoops_icon_notification)
					.setColor(notificationIconColor)
					.setContentTitle(title)
					.setContentText(message)
					.setStyle(new BigTextStyle().bigText(message))
					.setContentIntent(pendingIntent)
                    .setDefaults(defaultNotificationFlags)
					.setAutoCancel(true);

			/*
			 * Get an instance of the notification manager and issue the notification.
			 */
			NotificationManager notificationManager = (NotificationManager) context.
					getSystemService(Context.NOTIFICATION_SERVICE);
			// The channel uses the title as both id and name; creating it again on every call with
			// the same id is allowed.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				notificationManager.createNotificationChannel(
						new NotificationChannel(title, title, NotificationManager.IMPORTANCE_DEFAULT));
			}
			// setAutoCancel above removes the notification once it is tapped.
			notificationManager.notify(notificationId, notificationBuilder.build());
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
