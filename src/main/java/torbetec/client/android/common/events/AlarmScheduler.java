package torbetec.client.android.common.events;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import logging.Logger;
import torbetec.client.android.common.receiver.GameOnAlarmReceiver;
import torbetec.client.android.common.util.DateUtils2;
import torbetec.client.android.data.model.ScheduleSnapshot;

/**
 * A singleton class for scheduling alarms.
 * 
 */
public class AlarmScheduler {
	/**
	 * Created lazily by getInstance and kept for the life of the process, so the pendingIntents
	 * map is shared by all callers.
	 */
	private static AlarmScheduler instance;

	private AlarmManager alarmManager;
	private Context context;

	/**
	 * Latest PendingIntent per league name. It is only held in memory, so it starts empty whenever
	 * the process starts.
	 */
	private Map<String, PendingIntent> pendingIntents;

	private AlarmScheduler(Context context) {
		this.context = context;
		alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		pendingIntents = new HashMap<String, PendingIntent>();
	}

	/**
	 * Get the singleton instance of this class.
	 */
	public static AlarmScheduler getInstance(Context context) {
		if (instance == null) {
			// The application context keeps the singleton from holding on to an Activity that has
			// finished.
			context = context.getApplicationContext();
			instance = new AlarmScheduler(context);
		}

		return instance;
	}

	/**
	 * Cancel an alarm associated with the pending intent.
	 */
	private void cancelAlarm(PendingIntent pendingIntent) {
		if (pendingIntent != null) {
			alarmManager.cancel(pendingIntent);
		}
	}

	/**
	 * Set an alarm that triggers the pending intent at the given wall clock time.
	 */
	private void setAlarm(PendingIntent pendingIntent, long atTime) {
		if (pendingIntent != null) {
			// RTC_WAKEUP takes wall-clock milliseconds and wakes the device when the alarm fires.
			alarmManager.set(AlarmManager.RTC_WAKEUP, atTime, pendingIntent); // Set the specified alarm
		}
	}

	/**
	 * Schedule the alarm for game on notifications.
	 */
	public void scheduleGameOnAlarm(ScheduleSnapshot scheduleSnapshot) {
		if (scheduleSnapshot == null) {
			return;
		}

		/*
		 * Cancel any previously scheduled alarm of the same league since
		 * we allow only one game on alarm to be set per league.
		 */
		PendingIntent oldPendingIntent = pendingIntents.get(scheduleSnapshot.getLeague());
		if (oldPendingIntent != null) {
			cancelAlarm(oldPendingIntent);
		}

		/*
		 * Schedule the alarm only if we are at least before the
		 * required game on time.
		 */
		long currentTime = System.currentTimeMillis();
		// If the time equals the current time, no alarm is set.
		if (currentTime < scheduleSnapshot.getScheduleTime()) {
			Logger.logVerbose("Game on alarm for league " + scheduleSnapshot.getLeague() + " set at " +
					DateUtils2.formatDate(scheduleSnapshot.getScheduleTime(), "EEE, dd MMM yyyy HH:mm:ss zzz"));

			int requestCode;
			if ("PBA".equalsIgnoreCase(scheduleSnapshot.getLeague())) {
				requestCode = 1;
			} else if ("UAAP".equalsIgnoreCase(scheduleSnapshot.getLeague())) {
				requestCode = 2;
			} else if ("NCAA".equalsIgnoreCase(scheduleSnapshot.getLeague())) {
				requestCode = 3;
			} else if ("FIBA".equalsIgnoreCase(scheduleSnapshot.getLeague())) {
				requestCode = 4;
			} else {
				// Leagues other than these four all use request code 0. They share one
				// PendingIntent, so FLAG_CANCEL_CURRENT replaces one such league's alarm with
				// another's.
				requestCode = 0;
			}

			/*
			 * Set to be broadcast a notification using the AlarmManager. We
			 * will then have the AlarmManager trigger that intent for us
			 * at the time specified for the alarm.
			 */
			Intent intent = new Intent(context, GameOnAlarmReceiver.class);
			// These extra keys are the same strings NotificationUtils puts on the GameActivity
			// intent.
			intent.putExtra("Intent Key Game Id", scheduleSnapshot.getGameId());
			intent.putExtra("Intent Key League", scheduleSnapshot.getLeague());
			intent.putExtra("Intent Key Team 1 Id", scheduleSnapshot.getTeamAId());
			intent.putExtra("Intent Key Team 2 Id", scheduleSnapshot.getTeamBId());

			PendingIntent newPendingIntent = PendingIntent.getBroadcast(context, requestCode,
					intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			pendingIntents.put(scheduleSnapshot.getLeague(), newPendingIntent);
			setAlarm(newPendingIntent, scheduleSnapshot.getScheduleTime());
		}
	}
}
