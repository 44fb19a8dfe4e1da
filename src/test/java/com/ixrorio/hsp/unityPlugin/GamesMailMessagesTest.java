/*
 * Exercises the game, game-log, game-mail, item-delivery, message and my-profile calls, checking
 * each logged reply field by field. Tests switch the signed-in member with Unity.signIn(code), so
 * one member can send mail or messages and another can then receive them. Unity.reply(method,
 * handler) fetches the reply for one call, and the handles read from it are fed back into the
 * matching getters. count tallies log lines, so a test can take the difference before and after a
 * call and measure how many replies that one call produced, which is how the listener tests work.
 */
package com.ixrorio.hsp.unityPlugin;

import static com.ixrorio.hsp.unityPlugin.HSPUnityPluginActivity.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GamesMailMessagesTest {
	/**
	 * These are provider codes for Unity.signIn; each signs in its own member, so the two act as
	 * two separate users.
	 */
	private static final int POKETROKET = 12, NEID = 13;
	private static final String MAILS = "hsp_gameMail_loadGameMails_onGameMailsLoad", NEW_MAILS = "hsp_gameMail_queryNewGameMailCount_onGameMailCountReceive";
	private static final String RECEIVE = "hsp_message_addMessageReceiveListener_onMessageReceive";
	private static final String PACKET = "hsp_message_addPacketReceiveListener_onPacketReceive";
	private static final String PUSH = "hsp_message_addPushNotificationReceiveListener_onPushNotificationReceive";

	/**
	 * This is the same 14-digit form the dates in the replies use; because every digit has a fixed
	 * place, comparing two such strings orders them in time.
	 */
	private static String now() {
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
	}

	/**
	 * Counts every reply for the method in the whole log, not just the latest. Callers subtract an
	 * earlier count to see what one call added.
	 */
	private static int count(String method) {
		int count = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			count += item.msg.startsWith(Unity.CALLBACK_OBJECT + "." + method + "(") ? 1 : 0;
		}
		return count;
	}

	/**
	 * For replies that hold only a result: returns whether it succeeded and asserts that nothing
	 * follows it.
	 */
	private static boolean answered(String method, int handler) {
		Unity.Fields reply = Unity.reply(method, handler);
		boolean success = hsp_result_isSuccess(reply.nextInt());
		assertTrue(reply.atEnd());
		return success;
	}

	@Test
	public void gamesLoadByRangeAndByNumbersAndLaunchTheAppOrElseTheStore() throws Exception {
		Unity.startAndSignIn(5000);
		// First game number 5001 and a count of 2 load 5001 and 5002. The reply is the count, the
		// handles, then the result.
		hsp_game_loadGames(5001, 2, 1);
		Unity.Fields range = Unity.reply("hsp_game_loadGames_onGamesLoad", 1);
		assertEquals(2, range.nextInt());
		assertEquals(5001, hsp_game_getGameNo(range.nextInt()));
		assertEquals(5002, hsp_game_getGameNo(range.nextInt()));
		assertTrue(hsp_result_isSuccess(range.nextInt()));

		hsp_game_loadGames(new int[] { 5099, 5003 }, 2);
		Unity.Fields listed = Unity.reply("hsp_game_loadGames_onGamesLoad", 2);
		assertEquals(2, listed.nextInt());
		// Handles come back in the requested order, so the first is 5099 and the second 5003.
		int absent = listed.nextInt(), installed = listed.nextInt();
		assertTrue(hsp_result_isSuccess(listed.nextInt()));
		assertEquals(5099, hsp_game_getGameNo(absent));
		// Each string field of the game must contain its number, which ties all six of them to
		// 5099.
		for (String read : new String[] { hsp_game_getGameID(absent), hsp_game_getGameName(absent), hsp_game_getGameIconURL(absent),
				hsp_game_getRedirectionURL(absent), hsp_game_getBundleID(absent), hsp_game_getCustomURL(absent) }) {
			assertTrue(read, read.contains("5099"));
		}

		// Registering a launcher activity under the bundle ID makes the package manager report
		// 5003 installed; 5099 gets no such entry.
		ComponentName main = new ComponentName(hsp_game_getBundleID(installed), "hsp.Main");
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		packages.addActivityIfNotPresent(main);
		packages.addIntentFilterForActivity(main, launcher);
		assertTrue(hsp_game_isInstalled(installed));
		assertFalse(hsp_game_isInstalled(absent));
		ShadowApplication started = shadowOf(RuntimeEnvironment.getApplication());
		started.clearNextStartedActivities();
		// For the absent game the app launch fails, while the store launch and app-or-store both
		// succeed. For the installed game, app and app-or-store both start its main activity.
		assertFalse(hsp_game_launchApp(absent, "skjack://"));
		assertTrue(hsp_game_launchStore(absent, "skjack://"));
		assertTrue(hsp_game_launchAppOrStore(absent, "skjack://"));
		assertTrue(hsp_game_launchApp(installed, "skjack://"));
		assertTrue(hsp_game_launchAppOrStore(installed, "skjack://"));
		// Started activities come back newest first.
		for (int i = 0; i < 2; i++) {
			// Both app launches must target the registered component and pass the given URL as the
			// referrer extra.
			Intent app = started.getNextStartedActivity();
			assertEquals(main, app.getComponent());
			assertEquals("skjack://", app.getStringExtra(Intent.EXTRA_REFERRER_NAME));
		}
		for (int i = 0; i < 2; i++) {
			// The two store launches come next, each a market details URI for 5099's bundle.
			assertEquals("market://details?id=hsp.game5099", started.getNextStartedActivity().getDataString());
		}
	}

	@Test
	public void gameLogsHoldOnlyPlayedGamesAndKeepTheFirstDateWhileTheLastMoves() throws Exception {
		Unity.startAndSignIn(5010);
		// before is taken ahead of the new member's first play, so it bounds the first played date
		// from below.
		String before = now();
		long me = Unity.signInNewMember();
		// 5011 is requested but this member never plays it, so only one log comes back.
		hsp_gameLog_loadGameLogs(new int[] { 5010, 5011 }, me, 1);
		Unity.Fields logs = Unity.reply("hsp_gameLog_loadGameLogs_onGameLogsLoad", 1);
		assertEquals(1, logs.nextInt());
		int log = logs.nextInt();
		assertTrue(hsp_result_isSuccess(logs.nextInt()));
		assertEquals(5010, hsp_gameLog_getGameNo(log));
		String first = hsp_gameLog_getFirstPlayedDate(log);
		assertTrue(first, first.matches("\\d{14}") && first.compareTo(before) >= 0 && first.compareTo(now()) <= 0);

		// The dates count whole seconds, so waiting over a second lets the last played date move
		// strictly past the first.
		Thread.sleep(1100);
		hsp_core_login(true, 0);
		hsp_gameLog_loadGameLogs(new int[] { 5010 }, me, 2);
		Unity.Fields later = Unity.reply("hsp_gameLog_loadGameLogs_onGameLogsLoad", 2);
		assertEquals(1, later.nextInt());
		int again = later.nextInt();
		assertEquals(first, hsp_gameLog_getFirstPlayedDate(again));
		assertTrue(hsp_gameLog_getLastPlayedDate(again).compareTo(first) > 0);

		hsp_profile_loadProfiles(new long[] { me }, 3);
		Unity.Fields profiles = Unity.reply("hsp_profile_loadProfiles_onProfilesLoad", 3);
		assertEquals(1, profiles.nextInt());
		// The played-game list is itself a count then numbers in the $-format, here one game,
		// 5010.
		assertEquals("1$5010$", hsp_detailedProfile_getPlayedGameNoList(hsp_profile_getDetailedProfile(profiles.nextInt())));
	}

	@Test
	public void gameMailReachesTheReceiverWhoReadsModifiesAndRemovesItOnce() throws Exception {
		Unity.startAndSignIn(5020);
		// b is signed in last, so both mails go from b to a.
		long a = Unity.signIn(POKETROKET);
		long b = Unity.signIn(NEID);
		hsp_gameMail_sendGameMail(a, 5020, "hello", 1);
		Unity.Fields sent = Unity.reply("hsp_gameMail_sendGameMail_onGameMailSend", 1);
		long helloNo = hsp_gameMail_getMailNo(sent.nextInt());
		assertTrue(hsp_result_isSuccess(sent.nextInt()));
		hsp_gameMail_sendGameMail(a, 5020, "again", 2);

		Unity.signIn(POKETROKET);
		hsp_gameMail_queryNewGameMailCount(5020, 3);
		Unity.Fields fresh = Unity.reply(NEW_MAILS, 3);
		// Both mails are new to a.
		assertEquals(2, fresh.nextInt());
		assertTrue(hsp_result_isSuccess(fresh.nextInt()));
		String now = now();
		// Loads mailbox 1 with base date now, page 1, 10 per page and true. After this load the
		// new-mail count reads 0.
		hsp_gameMail_loadGameMails(5020, 1, now, 1, 10, true, 4);
		Unity.Fields page = Unity.reply(MAILS, 4);
		assertEquals(2, page.nextInt());
		// Newest first: the later mail, again, comes before hello.
		int again = page.nextInt(), hello = page.nextInt();
		// A second count, 2 here, sits between the handles and the result.
		assertEquals(2, page.nextInt());
		assertTrue(hsp_result_isSuccess(page.nextInt()));
		assertEquals(helloNo, hsp_gameMail_getMailNo(hello));
		assertEquals("again", hsp_gameMail_getContent(again));
		assertEquals(b, hsp_gameMail_getSenderMemberNo(again));
		assertEquals(a, hsp_gameMail_getReceiverMemberNo(again));
		assertEquals(5020, hsp_gameMail_getContentType(again));
		// The sent date is a 14-digit date no later than the base date used for the load.
		assertTrue(hsp_gameMail_getSentDate(again).matches("\\d{14}") && hsp_gameMail_getSentDate(again).compareTo(now) <= 0);
		assertTrue(hsp_gameMail_getReceivedDate(hello).matches("\\d{14}"));
		hsp_gameMail_queryNewGameMailCount(5020, 5);
		assertEquals(0, Unity.reply(NEW_MAILS, 5).nextInt());

		hsp_gameMail_modifyGameMail(again, 5020, "changed", 6);
		assertTrue(answered("hsp_gameMail_modifyGameMail_onGameMailModify", 6));
		hsp_gameMail_removeGameMail(hello, 1, 7);
		assertTrue(answered("hsp_gameMail_removeGameMail_onGameMailRemove", 7));
		hsp_gameMail_removeGameMail(hello, 1, 8);
		// Removing the same mail a second time fails.
		assertFalse(answered("hsp_gameMail_removeGameMail_onGameMailRemove", 8));
		hsp_gameMail_loadGameMails(5020, 1, now(), 1, 10, false, 9);
		Unity.Fields left = Unity.reply(MAILS, 9);
		assertEquals(1, left.nextInt());
		// Only the modified mail is left, and it carries its new content.
		assertEquals("changed", hsp_gameMail_getContent(left.nextInt()));
	}

	@Test
	public void mailBoxCodeAndBaseDateChooseWhichMailsLoad() throws Exception {
		// Loads run as NEID, the sender. Box 0 with a base date in 2000 finds nothing; box 0 with
		// text that is not a date finds the mail to a; box 1 with now finds none.
		Unity.startAndSignIn(5021);
		long a = Unity.signIn(POKETROKET);
		Unity.signIn(NEID);
		hsp_gameMail_sendGameMail(a, 5021, "out", 1);
		int[] found = new int[3];
		String[][] loads = { { "0", "20000101000000" }, { "0", "no date" }, { "1", now() } };
		for (int i = 0; i < loads.length; i++) {
			hsp_gameMail_loadGameMails(5021, Integer.parseInt(loads[i][0]), loads[i][1], 1, 10, false, 2 + i);
			Unity.Fields page = Unity.reply(MAILS, 2 + i);
			found[i] = page.nextInt();
			if (found[i] == 1) {
				assertEquals(a, hsp_gameMail_getReceiverMemberNo(page.nextInt()));
			}
		}
		assertArrayEquals(new int[] { 0, 1, 0 }, found);
	}

	@Test
	public void itemDeliveryWaitsWithNothingUnpaidAndFinishesItsTransactionOnce() throws Exception {
		Unity.startAndSignIn(5030);
		hsp_itemDelivery_requestItemDelivery(1);
		// The reply holds a result, a transaction number, a zero count and an empty string, and
		// nothing after them.
		Unity.Fields delivery = Unity.reply("hsp_itemDelivery_requestItemDelivery_onRequestItemDelivery", 1);
		assertTrue(hsp_result_isSuccess(delivery.nextInt()));
		long transaction = delivery.nextLong();
		assertEquals(0, delivery.nextInt());
		assertEquals("", delivery.nextString());
		assertTrue(delivery.atEnd());
		// Finishing with an item number that was never delivered is refused. Finishing with none
		// succeeds once and is refused after that.
		assertFalse(hsp_itemDelivery_finishItemDelivery(transaction, new long[] { 7 }));
		assertTrue(hsp_itemDelivery_finishItemDelivery(transaction, new long[0]));
		assertFalse(hsp_itemDelivery_finishItemDelivery(transaction, new long[0]));
	}

	private static int newMessages(int handler) {
		hsp_message_queryNewMessageCount(handler);
		// The first field of the reply is the new-message count.
		return Unity.reply("hsp_message_queryNewMessageCount_onNewMessageCountReceive", handler).nextInt();
	}

	@Test
	public void messageReachesTheReceiverAndIsNewUntilLoaded() throws Exception {
		Unity.startAndSignIn(5040);
		long a = Unity.signIn(POKETROKET);
		// unread is a's count before anything is sent, so later counts are checked relative to
		// whatever a already had.
		int unread = newMessages(1);
		long b = Unity.signIn(NEID);
		// The "$" inside the text checks that content holding the separator reaches the reader
		// whole.
		hsp_message_sendTextMessage(a, "hi $ a", 2);
		Unity.Fields sent = Unity.reply("hsp_message_sendTextMessage_onMessageSend", 2);
		long messageNo = hsp_message_getMessageNo(sent.nextInt());
		assertTrue(hsp_result_isSuccess(sent.nextInt()));

		Unity.signIn(POKETROKET);
		assertEquals(unread + 1, newMessages(3));
		// Loading starts at the sent message number; afterwards the new count drops back to
		// unread.
		hsp_message_loadMessagesFromMessageNo(messageNo, 10, 4);
		Unity.Fields loaded = Unity.reply("hsp_message_loadMessagesFromMessageNo_onMessagesLoad", 4);
		assertEquals(1, loaded.nextInt());
		int message = loaded.nextInt();
		assertTrue(hsp_result_isSuccess(loaded.nextInt()));
		assertEquals(messageNo, hsp_message_getMessageNo(message));
		assertEquals(b, hsp_message_getSenderMemberNo(message));
		assertEquals(a, hsp_message_getReceiverMemberNo(message));
		assertEquals("hi $ a", hsp_message_getContent(message));
		assertTrue(hsp_message_getSendedDate(message).matches("\\d{14}"));
		assertEquals(unread, newMessages(5));

		hsp_message_queryNewNoticeCount(6);
		Unity.Fields notices = Unity.reply("hsp_message_queryNewNoticeCount_onNewNoticeCountReceive", 6);
		assertEquals(0, notices.nextInt());
		assertTrue(hsp_result_isSuccess(notices.nextInt()));
	}

	@Test
	public void receiveListenersReportWhatArrivesAndPushesStopWhenTurnedOff() throws Exception {
		// Messages and packets here are sent to me, so me is both sender and receiver.
		long me = Unity.startAndSignIn(5041);
		int before = count(RECEIVE);
		hsp_message_sendTextMessage(me, "one", 1);
		// perMessage is how many receive replies one message makes before the listener is added,
		// so the next send can show that the listener adds exactly one.
		int perMessage = count(RECEIVE) - before;
		hsp_message_addMessageReceiveListener();
		before = count(RECEIVE);
		hsp_message_sendTextMessage(me, "two", 2);
		assertEquals(perMessage + 1, count(RECEIVE) - before);
		assertEquals("two", hsp_message_getContent(Unity.last(RECEIVE).nextInt()));

		// The bytes include zero, a negative value and '$', and all of them must come back through
		// the base64 field.
		byte[] data = { 0, 5, -1, '$' };
		before = count(PACKET);
		hsp_message_sendPacket(me, 7, data, 3);
		int perPacket = count(PACKET) - before;
		assertTrue(answered("hsp_message_sendPacket_onPacketSend", 3));
		hsp_message_addPacketReceiveListener();
		before = count(PACKET);
		hsp_message_sendPacket(me, 7, data, 4);
		assertEquals(perPacket + 1, count(PACKET) - before);
		Unity.Fields packet = Unity.last(PACKET);
		// The packet reply is the game number, the type 7, the sender, and the base64 data.
		assertEquals(5041, packet.nextInt());
		assertEquals(7, packet.nextInt());
		assertEquals(me, packet.nextLong());
		assertArrayEquals(data, Base64.decode(packet.nextString(), Base64.DEFAULT));

		// The key and value arrays pair up by index; the push reply also carries the text under
		// the key "message".
		hsp_message_sendPushNotification(me, "come back", new String[] { "stage" }, new String[] { "3" }, 5);
		assertTrue(answered("hsp_message_sendPushNotification_onPushNotificationSend", 5));
		Unity.Fields push = Unity.last(PUSH);
		Map<String, String> pushed = new HashMap<String, String>();
		for (int pairs = push.nextInt(); pairs > 0; pairs--) {
			pushed.put(push.nextString(), push.nextString());
		}
		assertEquals(Map.of("stage", "3", "message", "come back"), pushed);

		hsp_message_setPushNotification(false, 6);
		assertTrue(answered("hsp_message_setPushNotification_onPushNotificationSet", 6));
		assertFalse(hsp_message_isEnablePushNotification());
		int pushes = count(PUSH);
		hsp_message_sendPushNotification(me, "silent", new String[0], new String[0], 7);
		// With push turned off, a send adds no push reply; turning it back on sets the flag again.
		assertEquals(pushes, count(PUSH));
		hsp_message_setPushNotification(true, 8);
		assertTrue(hsp_message_isEnablePushNotification());
	}

	@Test
	public void myProfileReportsReadBackAndTheClosedGalleryFailsTheUpload() throws Exception {
		long me = Unity.startAndSignIn(5050);
		hsp_myProfile_loadMyProfile(1);
		Unity.Fields loaded = Unity.reply("hsp_myProfile_loadMyProfile_onMyProfileLoad", 1);
		int profile = loaded.nextInt();
		assertTrue(hsp_result_isSuccess(loaded.nextInt()));
		// The ID must contain the member number.
		assertTrue(hsp_myProfile_getIxrorioID(profile).contains(String.valueOf(me)));

		// After a certification request, reporting a number stores the phone number from that
		// request. The second request, with an email, replaces it.
		hsp_myProfile_requestCertificationNo(profile, "010-5050", 5);
		assertTrue(answered("hsp_myProfile_requestCertificationNo_onReport", 5));
		hsp_myProfile_reportPhoneNo(profile, 1234, 6);
		assertTrue(answered("hsp_myProfile_reportPhoneNo_onReport", 6));
		assertEquals("010-5050", hsp_myProfile_getPhoneNo(profile));
		hsp_myProfile_requestCertificationNo(profile, "010-5051", "jack@example.com", 7);
		assertTrue(answered("hsp_myProfile_requestCertificationNo_onReport", 7));
		hsp_myProfile_reportPhoneNo(profile, 4321, 8);
		assertEquals("010-5051", hsp_myProfile_getPhoneNo(profile));

		hsp_myProfile_uploadProfileImage(profile, 10);
		// Upload and delete both reply with a failed result.
		assertFalse(answered("hsp_myProfile_uploadProfileImage_onUpload", 10));
		hsp_myProfile_deleteProfileImage(profile, 11);
		assertFalse(answered("hsp_myProfile_deleteProfileImage_onDelete", 11));
	}
}
