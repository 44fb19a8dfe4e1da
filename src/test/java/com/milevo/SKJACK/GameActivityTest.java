/*
 * Robolectric tests that start the game's launcher activity and check what it passes to the Unity
 * engine, Android services and the Google Play Games stubs. Each test begins with launch(), which
 * resolves the launcher from the manifest and returns it already resumed. unityMessages() and
 * logged() read ShadowLog to see what reached Unity or which paths were refused. RecordingPlayer
 * is swapped into the activity's mUnityPlayer field after launch, so that lifecycle, focus and
 * input calls can be checked in order.
 */
package com.milevo.SKJACK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Vibrator;
import android.util.Log;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.ixrorio.hsp.ui.HSPUiDesign;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	/** The activity that the manifest's MAIN/LAUNCHER entry names, built from the given launch URI. */
	public static ActivityController<? extends UnityPlayerNativeActivity> launch(String uri) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// A null uri leaves the intent's data unset, which is how most tests start the game
		// without a deep link.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (uri != null) {
			intent.setData(Uri.parse(uri));
		}
		// asSubclass throws ClassCastException if the manifest's launcher is not a
		// UnityPlayerNativeActivity, so a wrong manifest fails here rather than at a later cast.
		Class<? extends UnityPlayerNativeActivity> launcher =
				Class.forName(intent.getComponent().getClassName()).asSubclass(UnityPlayerNativeActivity.class);
		// setup() runs create, start, postCreate, resume and visible, so callers get an activity
		// that is already resumed and can go straight to pause().
		return Robolectric.buildActivity(launcher, intent).setup();
	}

	/** The Unity messages logged since the test began, as "object.method(message)". */
	static List<String> unityMessages() {
		List<String> messages = new ArrayList<String>();
		// Only the message text is kept, so callers compare plain strings in the order they were
		// logged.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			messages.add(item.msg);
		}
		return messages;
	}

	/**
	 * True when any line under the tag matches msg exactly; a change in wording or spacing makes
	 * the check fail.
	 */
	static boolean logged(String tag, String msg) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.equals(msg)) {
				return true;
			}
		}
		return false;
	}

	/** Records what the activity hands on to the engine. */
	static class RecordingPlayer extends UnityPlayer {
		/**
		 * Each overridden engine call appends a fixed label, so one list assertion checks both
		 * which calls reached the engine and their order.
		 */
		final List<String> calls = new ArrayList<String>();

		RecordingPlayer(Activity activity) {
			super(activity);
		}

		@Override public void pause() { calls.add("pause"); }
		@Override public void resume() { calls.add("resume"); }
		@Override public void quit() { calls.add("quit"); }
		@Override public void configurationChanged(Configuration c) { calls.add("configuration"); }
		@Override public void windowFocusChanged(boolean hasFocus) { calls.add("focus " + hasFocus); }
		/**
		 * Key down and key up both record "KeyEvent" and a touch records "MotionEvent"; returning
		 * true stands for a consumed event, which the assertTrue checks on the activity's handlers
		 * depend on.
		 */
		@Override public boolean injectEvent(InputEvent event) { calls.add(event.getClass().getSimpleName()); return true; }
		/**
		 * For the ACTION_MULTIPLE event built below with repeat count 3, this records "multiple
		 * 3".
		 */
		@Override public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) { calls.add("multiple " + repeatCount); return true; }
	}

	@Test
	public void launcherShowsTheEngineFullScreenAndHandsItEverything() throws Exception {
		ActivityController<? extends UnityPlayerNativeActivity> controller = launch(null);
		UnityPlayerNativeActivity activity = controller.get();
		// The content frame's first child is the view the activity set as its content; it must be
		// the engine view and must hold focus.
		View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(content instanceof UnityPlayer);
		assertTrue(content.isFocused());
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

		RecordingPlayer player = new RecordingPlayer(activity);
		// The recorder replaces the player only after setup, so calls made during launch are not
		// in the list and the first recorded call comes from the pause below.
		activity.mUnityPlayer = player;
		controller.pause().resume();
		activity.onConfigurationChanged(new Configuration());
		activity.onWindowFocusChanged(true);
		// Just after focus is gained, hide-navigation is still clear; it is set only after the
		// main looper has run for a second, so the activity must defer it through the looper.
		assertEquals(0, activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
		// This constructor takes downTime, eventTime, action, code and repeat, so the event is
		// ACTION_MULTIPLE with a repeat count of 3, and it is dispatched rather than passed to a
		// handler directly.
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_A, 3)));
		assertTrue(activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
		// Pause records a second "pause" and destroy records "quit"; stop adds nothing, because
		// RecordingPlayer has no stop hook.
		controller.pause().stop().destroy();

		assertEquals(List.of("pause", "resume", "configuration", "focus true", "KeyEvent", "KeyEvent",
				"multiple 3", "MotionEvent", "pause", "quit"), player.calls);
	}

	@Test
	public void googlePlaySignInIsRememberedForTheNextStart() throws Exception {
		ActivityController<? extends UnityPlayerNativeActivity> controller = launch(null);
		UnityPlayerNativeActivity activity = controller.get();
		assertFalse(activity.isSignedInGooglePlayGame());

		activity.signInGooglePlayGame();
		assertTrue(activity.isSignedInGooglePlayGame());
		// Sign-in is stored under WAS_SIGNED_IN in the private GOOGLE_PLAY preferences.
		assertTrue(activity.getSharedPreferences("GOOGLE_PLAY", Context.MODE_PRIVATE).getBoolean("WAS_SIGNED_IN", false));
		controller.pause().stop().destroy();
		// A new activity reports that it is signed in, so the next start must restore sign-in from
		// the stored flag and not from the first activity's helper.
		assertTrue(launch(null).get().isSignedInGooglePlayGame());

		activity = launch(null).get();
		activity.signOutGooglePlayGame();
		assertFalse(activity.isSignedInGooglePlayGame());
		// The default here is true, so a missing key would fail; sign-out must write false, not
		// just remove the key.
		assertFalse(activity.getSharedPreferences("GOOGLE_PLAY", Context.MODE_PRIVATE).getBoolean("WAS_SIGNED_IN", true));
		assertFalse(launch(null).get().isSignedInGooglePlayGame());
	}

	@Test
	public void achievementsAndLeaderboardsNeedSignInThenShowWhatWasRecorded() throws Exception {
		// Before sign-in, each of these four calls must log its "helper is not ready" line under
		// the "google" tag and open no screen.
		UnityPlayerNativeActivity activity = launch(null).get();
		activity.unlockAchievement("early");
		activity.showAchievement();
		activity.updateScore("early-board", 5);
		activity.showLeaderboard("early-board");
		assertTrue(logged("google", "unlockAchievement - helper is not ready."));
		assertTrue(logged("google", "showAchievement - helper is not ready."));
		assertTrue(logged("google", "updateScore - helper is not ready."));
		assertTrue(logged("google", "showLeaderboard - helper is not ready."));
		assertNull(shadowOf(activity).getNextStartedActivity());

		activity.signInGooglePlayGame();
		activity.unlockAchievement("first-win");
		activity.incrementAchievement("ten-wins", 2);
		activity.incrementAchievement("ten-wins", 3);
		activity.setStepAchievement("hundred-jumps", 40);
		activity.revealAchievement("secret");
		activity.showAchievement();
		// Request code 100 marks the achievements screen; 101 below marks leaderboards.
		IntentForResult shown = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(100, shown.requestCode);
		Intent achievements = shown.intent;
		assertTrue(achievements.getStringArrayListExtra("unlocked").contains("first-win"));
		// "early" was unlocked before sign-in, and that call was dropped, so it never reached the
		// Games records.
		assertFalse(achievements.getStringArrayListExtra("unlocked").contains("early"));
		assertTrue(achievements.getStringArrayListExtra("revealed").contains("secret"));
		// The two increments add up in the Games stub: 0+2 gives 2, then 2+3 gives 5.
		assertEquals(5, achievements.getBundleExtra("steps").getInt("ten-wins"));
		// setSteps keeps the larger of the stored and given counts, max(0, 40) = 40.
		assertEquals(40, achievements.getBundleExtra("steps").getInt("hundred-jumps"));

		activity.updateScore("high-score", 120);
		activity.showLeaderboard("high-score");
		IntentForResult board = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(101, board.requestCode);
		assertEquals("high-score", board.intent.getStringExtra("leaderboardId"));
		assertEquals(120, board.intent.getLongExtra("score", 0));
		// An empty leaderboard ID opens the all-leaderboards screen, whose "scores" bundle holds
		// every score that was submitted.
		activity.showLeaderboard("");
		board = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(120, board.intent.getBundleExtra("scores").getLong("high-score"));
		// "early-board" is absent because its score was submitted before sign-in and was dropped.
		assertFalse(board.intent.getBundleExtra("scores").containsKey("early-board"));
	}

	@Test
	public void vibratesForTheGivenTime() throws Exception {
		UnityPlayerNativeActivity activity = launch(null).get();
		activity.vibration(250);
		assertEquals(250, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
	}

	@Test
	public void traditionalChineseIsTrueOnlyUnderTaiwanChinese() throws Exception {
		assertFalse(launch(null).get().isTraditionalChinese());
		// The qualifiers apply to activities launched after this call, so the first launch above
		// used the default locale.
		RuntimeEnvironment.setQualifiers("zh-rTW");
		assertTrue(launch(null).get().isTraditionalChinese());
	}

	@Test
	public void deepLinksReachUnity() throws Exception {
		// The ADXID query value "ad42" is expected to be sent to Unity before the launch callback
		// that getDeepLink sends with the full URI.
		ActivityController<? extends UnityPlayerNativeActivity> controller = launch("skjack://open?ADXID=ad42");
		controller.get().getDeepLink();
		// The URI in a new intent is expected to reach Unity lower-cased and under the helpmejack
		// scheme, unlike the launch URI, which arrives as given.
		controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("SKJACK://Event/Gift")));
		Activity receiver = Robolectric.buildActivity(CustomURLReceiverActivity.class,
				new Intent(Intent.ACTION_VIEW, Uri.parse("skjack://coupon/7"))).create().get();

		assertEquals(List.of("Application.DeepLinkForADXCallback(ad42)",
				"Application.DeepLinkLaunchCallback(skjack://open?ADXID=ad42)",
				"Application.CustomURLReceived(helpmejack://event/gift)",
				"Application.CustomURLReceived(skjack://coupon/7)"), unityMessages());
		// CustomURLReceiverActivity forwards its URI to Unity and finishes during create.
		assertTrue(receiver.isFinishing());
	}

	@Test
	public void localPushAlarmPostsANotificationThatOpensTheGame() throws Exception {
		UnityPlayerNativeActivity activity = launch(null).get();
		AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		long before = System.currentTimeMillis();
		// The delay is in seconds: 60 gives an alarm at least 60000 ms after the call, and ID 3
		// ends up in the notification's URI.
		activity.setLocalPush(3, 60, "Energy full", "Come back and play");

		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		assertTrue(alarm.triggerAtTime >= before + 60000);
		// Firing the alarm's PendingIntent by hand and idling the looper delivers the broadcast
		// that posts the notification.
		alarm.operation.send();
		ShadowLooper.idleMainLooper();
		Notification posted = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("Energy full", posted.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Come back and play", posted.extras.getString(Notification.EXTRA_TEXT));
		Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
		assertEquals(UnityPlayerNativeActivity.class.getName(), opens.getComponent().getClassName());
		assertEquals("skjack://localpush3", opens.getDataString());

		activity.resetAllLocalPush();
		// resetAllLocalPush must cancel the scheduled alarm, so none is left.
		assertNull(shadowOf(alarms).getNextScheduledAlarm());
	}

	@Test
	public void aPushWithoutTitleOrTextPostsNothing() {
		Context context = RuntimeEnvironment.getApplication();
		NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// NotificationReceiver needs both PUSH_TITLE and PUSH_TEXT; either one alone posts no
		// notification.
		new NotificationReceiver().onReceive(context, new Intent(NotificationReceiver.INNER_PUSH)
				.putExtra(NotificationReceiver.PUSH_TITLE, "title only"));
		new NotificationReceiver().onReceive(context, new Intent(NotificationReceiver.INNER_PUSH)
				.putExtra(NotificationReceiver.PUSH_TEXT, "text only"));
		assertEquals(0, shadowOf(notifications).size());
	}

	@Test
	public void uiDesignServiceStartsOncePerInstance() {
		HSPUiDesign design = new HSPUiDesign();
		assertTrue(design.StartService());
		// The started flag belongs to each instance, so a second start on the same object is
		// refused while a new object starts again.
		assertFalse(design.StartService());
		assertTrue(new HSPUiDesign().StartService());
	}
}
