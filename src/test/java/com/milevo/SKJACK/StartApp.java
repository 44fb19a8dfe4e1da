package com.milevo.SKJACK;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.ixrorio.hsp.unityPlugin.HSPUnityPluginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as its launcher entry does, from a deep link that carries an ADXID, and does the
 * game scripts' part; prints what Unity receives and the notification that the local push posts.
 * Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		ActivityController<? extends UnityPlayerNativeActivity> controller = GameActivityTest.launch("skjack://start?ADXID=readme");
		controller.get().onWindowFocusChanged(true);
		UnityPlayerNativeActivity activity = controller.get();
		System.out.println("Started " + activity.getClass().getName());

		// The game scripts' part: the HSP plugin first, as a game begins, then the activity's own calls.
		HSPUnityPluginActivity.hsp_core_createInstance(1, "SKJACK", "1.0", "HSPCallback");
		HSPUnityPluginActivity.hsp_core_login(true, 1);
		HSPUnityPluginActivity.hsp_achievement_reportAchievement("first-start", 2);
		HSPUnityPluginActivity.hsp_achievement_loadAchievements(1, HSPUnityPluginActivity.hsp_core_getMemberNo(), 3);
		activity.getDeepLink();
		activity.setLocalPush(1, 5, "SKJACK", "Your energy is full");
		AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		shadowOf(alarms).getNextScheduledAlarm().operation.send();
		ShadowLooper.idleMainLooper();

		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			System.out.println("UnitySendMessage " + item.msg);
		}
		NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		for (Notification notification : shadowOf(notifications).getAllNotifications()) {
			System.out.println("Notification " + notification.extras.getString(Notification.EXTRA_TITLE) + ": "
					+ notification.extras.getString(Notification.EXTRA_TEXT) + " -> "
					+ shadowOf(notification.contentIntent).getSavedIntent().getDataString());
		}
	}
}
