/*
 * Turns a scheduling call into an AlarmManager alarm whose PendingIntent broadcasts back to this
 * same receiver, with every notification field carried as an intent extra. SetNotification
 * delegates to SetRepeatingNotification with no interval. When the alarm fires, onReceive rebuilds
 * a Notification from those extras and posts it under the same id. Cancelling rebuilds a matching
 * PendingIntent from the same request code and component, since extras take no part in
 * PendingIntent matching. The static entry points all read UnityPlayer.currentActivity, so that
 * activity must be set before any of them is called.
 */
package com.daltetia.dialogue;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;

/** Schedules notifications with AlarmManager under request code id; posts them on the alarm's broadcast. */
public class UnityNotificationManager extends BroadcastReceiver
{
	/**
	 * FLAG_UPDATE_CURRENT makes a second schedule with the same id replace the stored extras
	 * instead of keeping the old ones. Android 12 and later require a mutability flag when an app
	 * targets them, and FLAG_IMMUTABLE supplies it.
	 */
	private static final int Flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

	public static void SetNotification(int id, long delayMs, String title, String message, String ticker, int sound, String soundName, int vibrate, int lights, String largeIconResource, String smallIconResource, int bgColor, String bundle, String channel, ArrayList<NotificationAction> actions)
	{
		SetRepeatingNotification(id, delayMs, title, message, ticker, 0, sound, soundName, vibrate, lights, largeIconResource, smallIconResource, bgColor, bundle, channel, actions);
	}

	/** rep 0 sets a one-shot alarm. */
	public static void SetRepeatingNotification(int id, long delayMs, String title, String message, String ticker, long rep, int sound, String soundName, int vibrate, int lights, String largeIconResource, String smallIconResource, int bgColor, String bundle, String channel, ArrayList<NotificationAction> actions)
	{
		Activity currentActivity = UnityPlayer.currentActivity;
		Intent intent = new Intent(currentActivity, UnityNotificationManager.class)
			.putExtra("id", id).putExtra("title", title).putExtra("message", message).putExtra("ticker", ticker)
			.putExtra("sound", sound).putExtra("soundName", soundName).putExtra("vibrate", vibrate).putExtra("lights", lights)
			.putExtra("largeIcon", largeIconResource).putExtra("smallIcon", smallIconResource).putExtra("color", bgColor)
			.putExtra("bundle", bundle).putExtra("channel", channel).putExtra("actions", actions);
		// Each id gets its own PendingIntent because id is the request code. AlarmManager replaces
		// an alarm set with a matching PendingIntent, so scheduling an id again moves its alarm
		// rather than adding a second one.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(currentActivity, id, intent, Flags);
		AlarmManager am = (AlarmManager)currentActivity.getSystemService(Context.ALARM_SERVICE);
		// elapsedRealtime counts from boot, including sleep, which matches ELAPSED_REALTIME_WAKEUP
		// and ignores wall-clock changes. For example, delayMs 5000 scheduled at 100000 fires at
		// 105000.
		long triggerAt = SystemClock.elapsedRealtime() + delayMs;
		// A negative rep also takes the one-shot branch.
		if (rep > 0)
		{
			// rep is the gap in milliseconds between repeats after the first trigger at triggerAt.
			am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAt, rep, pendingIntent);
		}
		else
		{
			am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAt, pendingIntent);
		}
	}

	public static void CancelPendingNotification(int id)
	{
		Activity currentActivity = UnityPlayer.currentActivity;
		AlarmManager am = (AlarmManager)currentActivity.getSystemService(Context.ALARM_SERVICE);
		// This fresh intent has no extras but still matches the scheduled one, because matching
		// compares the component and request code, not extras.
		am.cancel(PendingIntent.getBroadcast(currentActivity, id, new Intent(currentActivity, UnityNotificationManager.class), Flags));
	}

	public static void ClearShowingNotifications()
	{
		NotificationManager nm = (NotificationManager)UnityPlayer.currentActivity.getSystemService(Context.NOTIFICATION_SERVICE);
		// This removes every notification the app is showing, including ones this class did not
		// post. Pending alarms stay scheduled.
		nm.cancelAll();
	}

	/**
	 * The unchecked warning covers the cast of the serialized action list. The deprecation warning
	 * covers the channel-less builder and setDefaults.
	 */
	@SuppressWarnings({"deprecation", "unchecked"})
	@Override
	public void onReceive(Context context, Intent intent)
	{
		NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		String channel = intent.getStringExtra("channel");
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			// Creating a channel that already exists does not reset its importance or user
			// settings, so doing it on every delivery only makes sure the channel exists.
			nm.createNotificationChannel(new NotificationChannel(channel, channel, NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, channel);
		}
		else
		{
			builder = new Notification.Builder(context);
		}

		int smallIcon = GetResource(context, intent.getStringExtra("smallIcon"), "drawable");
		// A notification needs a small icon to post. A missing or unknown name gives 0, so the
		// app's own icon is used instead.
		builder.setSmallIcon(smallIcon != 0 ? smallIcon : context.getApplicationInfo().icon);
		int largeIcon = GetResource(context, intent.getStringExtra("largeIcon"), "drawable");
		// 0 means no name was given or no drawable has that name, and then no large icon is set.
		if (largeIcon != 0)
		{
			builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon));
		}
		builder.setContentTitle(intent.getStringExtra("title"))
			.setContentText(intent.getStringExtra("message"))
			.setTicker(intent.getStringExtra("ticker"))
			.setColor(intent.getIntExtra("color", 0));

		// defaults collects system-default flags. A custom sound goes in as a URI instead of
		// DEFAULT_SOUND. For example, sound 1 with no soundName, vibrate 1 and lights 0 gives
		// DEFAULT_SOUND | DEFAULT_VIBRATE.
		int defaults = 0;
		if (intent.getIntExtra("sound", 0) != 0)
		{
			int sound = GetResource(context, intent.getStringExtra("soundName"), "raw");
			if (sound != 0)
			{
				// The URI points at the raw resource by its numeric id inside this package.
				builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + sound));
			}
			else
			{
				defaults |= Notification.DEFAULT_SOUND;
			}
		}
		if (intent.getIntExtra("vibrate", 0) != 0) defaults |= Notification.DEFAULT_VIBRATE;
		if (intent.getIntExtra("lights", 0) != 0) defaults |= Notification.DEFAULT_LIGHTS;
		builder.setDefaults(defaults);

		// bundle names the package to launch. If that package has no launch intent, tapping the
		// notification does nothing and all action buttons are skipped.
		Intent open = context.getPackageManager().getLaunchIntentForPackage(intent.getStringExtra("bundle"));
		if (open != null)
		{
			builder.setContentIntent(PendingIntent.getActivity(context, 0, open, Flags));
			ArrayList<NotificationAction> actions = (ArrayList<NotificationAction>)intent.getSerializableExtra("actions");
			if (actions != null)
			{
				for (NotificationAction action : actions)
				{
					// Each button copies the launch intent and replaces its action with the
					// identifier. Because the actions differ, these PendingIntents stay distinct
					// even though all use request code 0. Two buttons with the same identifier
					// would share one PendingIntent.
					Intent actionIntent = new Intent(open).setAction(action.identifier);
					builder.addAction(0, action.title, PendingIntent.getActivity(context, 0, actionIntent, Flags));
				}
			}
		}
		// The notification is posted under the scheduling id, so a later delivery with the same id
		// replaces the one already shown.
		nm.notify(intent.getIntExtra("id", 0), builder.build());
	}

	/**
	 * Returns 0 for a null or empty name, and getIdentifier also returns 0 when no resource of
	 * that type has the name. Callers treat 0 as not found.
	 */
	private static int GetResource(Context context, String name, String type)
	{
		if (name == null || name.isEmpty()) return 0;
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
