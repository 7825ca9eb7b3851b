/*
 * Runs the bridge end to end as Unity would. It takes clipboard text, item ids, ad types, a
 * notification delay, a title and a message from system properties, and prints each answer. Both
 * the utility and the provider are initialised against a stub Unity activity. It then buys each
 * listed item, plays and closes each ad, schedules a notification, advances the clock to deliver
 * it, and ends by exiting the game.
 */
package com.daltetia.dialogue.gravity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.daltetia.dialogue.AndroidUtility;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Plays Unity's part with the values given as -D options (README); plain `mvn test` leaves it out. */
@RunWith(RobolectricTestRunner.class)
public class HostExample
{
	@Test
	public void run()
	{
		Activity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
		AndroidUtility utility = AndroidUtility.GetInstance();
		utility.Init(activity);
		VigameProvider provider = VigameProvider.GetInstance();
		provider.Init();

		utility.SetClipboard("text", System.getProperty("text"));
		utility.GetClipboard();
		System.out.println("GetChannelID: " + utility.GetChannelID());
		// If items is not set, getProperty returns null and this line throws. Ids are trimmed, so
		// spaces after the commas are allowed.
		for (String item : System.getProperty("items").split(","))
		{
			provider.Pay(Integer.parseInt(item.trim()));
		}
		// The -1 limit keeps empty entries, so an empty ads value still tries one empty ad type,
		// and the ad stub reports it not ready.
		for (String ad : System.getProperty("ads").split(",", -1))
		{
			System.out.println("IsAdReady(\"" + ad + "\"): " + provider.IsAdReady(ad));
			provider.PlayAD(ad);
			provider.CloseAd(ad);
		}

		long delay = Long.parseLong(System.getProperty("delay"));
		ShadowAlarmManager.setAutoSchedule(true);
		utility.SetNotification(1, delay, System.getProperty("title"), System.getProperty("message"), "", 1, null, 1, 1, null, null, 0xff3366cc, activity.getPackageName(), "reminders", null);
		// Advancing exactly the delay reaches the alarm's trigger time, so notification 1 is
		// already posted when it is read.
		ShadowLooper.idleMainLooper(delay, TimeUnit.MILLISECONDS);
		Notification posted = shadowOf((NotificationManager)activity.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
		System.out.println("Notification after " + delay + " ms: " + posted.extras.getString(Notification.EXTRA_TITLE) + " / " + posted.extras.getString(Notification.EXTRA_TEXT));

		provider.ExitGame();
	}
}
