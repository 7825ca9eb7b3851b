/*
 * Robolectric tests of AndroidUtility against the stubbed Unity player. Before each test, a stub
 * Unity activity is started, the shared utility is initialised with it, and the recorded Unity
 * messages are emptied. The tests then check clipboard round trips, manifest meta-data, and
 * notification scheduling, delivery, clearing and cancelling through the shadow alarm and
 * notification managers.
 */
package com.daltetia.dialogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;

import com.libVigame.VigameLoader;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AndroidUtilityTest
{
	private final AndroidUtility utility = AndroidUtility.GetInstance();
	private Activity activity;

	@Before
	public void setUp()
	{
		// setup drives the activity through onCreate, which sets UnityPlayer.currentActivity, the
		// activity the notification code reads.
		activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
		utility.Init(activity);
		// The message list is static and survives from test to test, so it is cleared after Init.
		UnityPlayer.messages.clear();
	}

	@Test
	public void appStartHandsTheAppToTheLoader()
	{
		// Init is expected to pass the Application to the loader stub, which stores it.
		assertSame(activity.getApplication(), VigameLoader.application);
	}

	@Test
	public void clipboardTextGoesToTheSystemAndBackToUnity()
	{
		// This first read comes before any text is set, so the first message carries an empty
		// string. The second read returns the text just set.
		utility.GetClipboard();
		utility.SetClipboard("label", "hello");
		utility.GetClipboard();
		assertEquals("AndroidUtility.NotifyCallback: {\"method\":\"OnGetClipboard\",\"args\":\"\"}", UnityPlayer.messages.get(0));
		assertEquals("AndroidUtility.NotifyCallback: {\"method\":\"OnGetClipboard\",\"args\":\"hello\"}", UnityPlayer.messages.get(1));
	}

	@Test
	public void channelIdComesFromTheManifest()
	{
		assertEquals("official", utility.GetChannelID());
		// A missing key comes back as the string null, not as a null reference.
		assertEquals("null", AndroidUtility.GetMetaDataAsString(activity, "NoSuchKey"));
	}

	@Test
	public void notificationIsPostedAfterTheDelayAndCleared()
	{
		ArrayList<NotificationAction> actions = new ArrayList<>();
		actions.add(new NotificationAction("reply", "Reply"));
		// Auto-scheduling lets advancing the main looper fire due alarms and deliver their
		// broadcasts to the receiver.
		ShadowAlarmManager.setAutoSchedule(true);
		utility.SetNotification(7, 5000, "Title", "Text", "Ticker", 1, null, 1, 1, null, null, Color.RED, activity.getPackageName(), "daily", actions);
		// Robolectric's paused clock does not move between scheduling and this check, so the
		// trigger equals the current elapsed time plus 5000.
		assertEquals(SystemClock.elapsedRealtime() + 5000, shadowOf(alarmManager()).peekNextScheduledAlarm().getTriggerAtMs());
		// Advancing 5 seconds reaches the trigger, so the receiver posts notification 7.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		ShadowNotificationManager notifications = shadowOf((NotificationManager)activity.getSystemService(Context.NOTIFICATION_SERVICE));
		Notification notification = notifications.getNotification(7);
		assertEquals("Title", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Text", notification.extras.getString(Notification.EXTRA_TEXT));
		assertEquals("Reply", notification.actions[0].title);
		assertEquals("daily", notification.getChannelId());
		utility.ClearShowingNotifications();
		assertEquals(0, notifications.size());
	}

	@Test
	public void repeatingNotificationHasTheIntervalUntilCancelled()
	{
		// Interval 60000 selects the repeating branch. A null action list and an empty bundle do
		// no harm here because nothing is delivered.
		utility.SetRepeatingNotification(8, 5000, "Title", "Text", "", 60000, 0, null, 0, 0, null, null, 0, "", "daily", null);
		assertEquals(60000, shadowOf(alarmManager()).peekNextScheduledAlarm().getIntervalMs());
		utility.CancelPendingNotification(8);
		// Cancelling finds the alarm through an extras-free intent with the same request code, 8.
		assertNull(shadowOf(alarmManager()).peekNextScheduledAlarm());
	}

	private AlarmManager alarmManager()
	{
		return (AlarmManager)activity.getSystemService(Context.ALARM_SERVICE);
	}
}
