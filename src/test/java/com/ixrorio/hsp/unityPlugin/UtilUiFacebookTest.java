/*
 * Covers the plugin's social friend list, device utilities, UI URI registry and launcher, and
 * Facebook entry points under Robolectric. Each test signs in through Unity, calls a static
 * HSPUnityPluginActivity method, then reads the latest Unity message for its callback, checking
 * the handler, any payload and the result field. Android services are prepared through Robolectric
 * shadows beforehand, and a small content provider serves two fixed contacts. Handles returned by
 * the plugin are passed back to its getters rather than read directly.
 */
package com.ixrorio.hsp.unityPlugin;

import static com.ixrorio.hsp.unityPlugin.HSPUnityPluginActivity.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class UtilUiFacebookTest {
	/**
	 * Used for replies that carry only a handler and a result: atEnd fails the test if any payload
	 * field follows.
	 */
	private static void assertAnswered(String method, int handler, boolean success) {
		Unity.Fields answer = Unity.last(method);
		assertEquals(handler, answer.nextInt());
		assertEquals(success, hsp_result_isSuccess(answer.nextInt()));
		assertTrue(answer.atEnd());
	}

	@Test
	public void loadedFriendsAreReadThroughTheSocialGetters() throws Exception {
		Unity.startAndSignIn(8000);
		// Three new members are made in turn. The third stays signed in and follows the first two,
		// so its friend list holds exactly those two.
		long first = Unity.signInNewMember();
		long second = Unity.signInNewMember();
		Unity.signInNewMember();
		hsp_social_followMembers(new long[] { first, second }, 1);
		// The reply is a count, one handle per friend, then the result. The handles are read in
		// the order sent and passed to the social getters.
		hsp_social_loadFriends(1, 0, 10000, 2);
		Unity.Fields loaded = Unity.reply("hsp_social_loadFriends_onCompletion", 2);
		assertEquals(2, loaded.nextInt());
		int firstFriend = loaded.nextInt();
		int secondFriend = loaded.nextInt();
		int result = loaded.nextInt();
		assertTrue(hsp_result_isSuccess(result));
		assertTrue(loaded.atEnd());
		assertEquals("idp" + first, hsp_social_getSocialId(firstFriend));
		assertEquals("member" + second, hsp_social_getSocialNickname(secondFriend));
		assertEquals("hsp://profile/" + second + "/thumbnail", hsp_social_getSocialPhotoUrl(secondFriend));
		// The result code is not a friend handle, so a social getter answers null for it.
		assertNull(hsp_social_getSocialId(result));
	}

	@Test
	public void friendsThatFailToLoadSendOnlyTheHandlerAndResult() throws Exception {
		Unity.startAndSignIn(8001);
		// Loading friends after the core logout fails, and the reply then carries no count or
		// handles.
		hsp_core_logout(1);
		hsp_social_loadFriends(0, 0, 10, 2);
		assertAnswered("hsp_social_loadFriends_onCompletion", 2, false);
	}

	@Test
	public void utilAsksAndroidAndItsChecksAndDialogsAnswerThroughTheirCallbacks() throws Exception {
		Unity.startAndSignIn(8010);
		Activity activity = UnityPlayer.currentActivity;
		// The Android ID and the SIM operator are set through Robolectric, and the util getters
		// must read them back unchanged.
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device8010");
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) activity.getSystemService(TelephonyManager.class));
		phone.setSimOperatorName("Milevo Mobile");
		phone.setSimOperator("45005");
		assertEquals("device8010", hsp_util_getUniqueDeviceID());
		assertEquals("Milevo Mobile", hsp_util_getCarrierName());
		assertEquals("45005", hsp_util_getCarrierCode());

		// Both the test-keys build tag and the debuggable flag are set, and each check must answer
		// true with success. Handlers 3 and 4 line up with the order of the checks array.
		ShadowBuild.setTags("release-keys,test-keys");
		activity.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
		hsp_util_checkCrackedDevice(3);
		hsp_util_checkCheating(4);
		String[] checks = { "hsp_util_checkCrackedDevice_onCrackedDeviceCheck", "hsp_util_checkCheating_onCheatingCheck" };
		for (int i = 0; i < checks.length; i++) {
			Unity.Fields check = Unity.last(checks[i]);
			assertEquals(3 + i, check.nextInt());
			assertTrue(check.nextBoolean());
			assertTrue(hsp_result_isSuccess(check.nextInt()));
		}

		hsp_util_alertViewWithAgeRequirement(5);
		hsp_util_jogaWebView(6);
		hsp_util_alertViewWithToastTerms(7);
		// lastOrNull gives the raw payload, so these lines compare the handler and the dialog's
		// one field directly in the '$' encoding.
		assertEquals("5$-1$", Unity.lastOrNull("hsp_util_alertViewWithAgeRequirement_onCheckResult"));
		assertEquals("6$1$", Unity.lastOrNull("hsp_util_jogaWebView_onResult"));
		assertEquals("7$false$", Unity.lastOrNull("hsp_util_alertViewWithToastTerms_onCheckResult"));

		// Registers the Contacts provider below under the contacts authority. Without it, as the
		// next test shows, the query sends zero entries and a failure.
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		hsp_util_queryAddressBookInfos(8);
		Unity.Fields book = Unity.last("hsp_util_queryAddressBookInfos_onReceive");
		assertEquals(8, book.nextInt());
		// Entries arrive as a count, then a name string and a number string per row, in cursor
		// order.
		assertEquals(2, book.nextInt());
		assertEquals("Ann", book.nextString());
		assertEquals("010-8010-0001", book.nextString());
		assertEquals("Bo", book.nextString());
		assertEquals("010-8010-0002", book.nextString());
		assertTrue(hsp_result_isSuccess(book.nextInt()));
	}

	@Test
	public void anAddressBookThatCannotBeReadSendsNoEntriesAndTheFailure() throws Exception {
		Unity.startAndSignIn(8011);
		hsp_util_queryAddressBookInfos(1);
		Unity.Fields book = Unity.last("hsp_util_queryAddressBookInfos_onReceive");
		assertEquals(1, book.nextInt());
		assertEquals(0, book.nextInt());
		assertFalse(hsp_result_isSuccess(book.nextInt()));
		assertTrue(book.atEnd());
	}

	@Test
	public void registeredUiUriComesBackAndLaunchedIsTheCurrentViewUntilClosed() throws Exception {
		Unity.startAndSignIn(8020);
		// Closing any open view and clearing the log first makes the onShow check below start from
		// no message.
		hsp_uiLauncher_closeAllView();
		ShadowLog.clear();
		int ranking = hsp_uiFactory_registerUiUri("ranking8020", "RankingView", "tab=week&page=2");
		int mail = hsp_uiFactory_registerUiUri("mail8020", "MailView", new String[] { "box" }, new String[] { "in" });
		int found = hsp_uiFactory_getUiUri("ranking8020");
		assertEquals("RankingView", hsp_uiUri_getClassName(found));
		assertEquals("week", hsp_uiUri_getParameter(found, "tab"));
		// A change made through the registration handle shows through the handle found by action,
		// so both handles reach the same registered URI.
		hsp_uiUri_setParameter(ranking, "page", "3");
		assertEquals("3", hsp_uiUri_getParameter(found, "page"));
		// The array form replaces box and adds sort, while tab stays absent.
		hsp_uiUri_setParameter(mail, new String[] { "box", "sort" }, new String[] { "out", "date" });
		int mailFound = hsp_uiFactory_getUiUri("mail8020");
		assertEquals("out", hsp_uiUri_getParameter(mailFound, "box"));
		assertTrue(hsp_uiUri_containsParameter(mailFound, "sort"));
		assertFalse(hsp_uiUri_containsParameter(mailFound, "tab"));

		assertNull(Unity.lastOrNull("hsp_uiLauncher_uiEventListener_onShow"));
		// Launching sends onShow and makes this URI the current view. Closing sends onClose, after
		// which the current view has no action.
		assertTrue(hsp_uiLauncher_launch(mail));
		assertNotNull(Unity.lastOrNull("hsp_uiLauncher_uiEventListener_onShow"));
		assertTrue(hsp_uiLauncher_isShow());
		assertEquals("mail8020", hsp_uiUri_getAction(hsp_uiLauncher_getCurrentView()));
		hsp_uiLauncher_closeAllView();
		assertNotNull(Unity.lastOrNull("hsp_uiLauncher_uiEventListener_onClose"));
		assertFalse(hsp_uiLauncher_isShow());
		assertNull(hsp_uiUri_getAction(hsp_uiLauncher_getCurrentView()));
	}

	@Test
	public void anUnknownActionGivesMinusOneAndWhatIsNoUiUriIsNotLaunched() throws Exception {
		Unity.startAndSignIn(8021);
		hsp_uiLauncher_closeAllView();
		assertEquals(-1, hsp_uiFactory_getUiUri("never8021"));
		// The Facebook OAuth info handle is not a UI URI, so launch refuses it just as it refuses
		// -1.
		assertFalse(hsp_uiLauncher_launch(hsp_facebook_getOAuthInfo()));
		assertFalse(hsp_uiLauncher_launch(-1));
		assertFalse(hsp_uiLauncher_isShow());
	}

	@Test
	public void facebookLinksTheMemberPostsAndAnswersForItsIdsUntilLogout() throws Exception {
		Unity.startAndSignIn(8030);
		// The member for provider 12 becomes the other user whose Facebook name and app request
		// are used later. Provider 13 then signs in the member that posts.
		hsp_core_login_oauthprovider(12, 0); // POKETROKET
		long other = hsp_core_getMemberNo();
		hsp_facebook_login(true, 1);
		hsp_core_login_oauthprovider(13, 0); // NEID
		// The PNG at this name is what the screenshot uploads send, and its path is also used for
		// the image path uploads.
		File shot = new File(UnityPlayer.currentActivity.getApplicationContext().getFilesDir(), "facebookScreenShot.png");
		FileOutputStream out = new FileOutputStream(shot);
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		hsp_facebook_login(true, 2);
		hsp_facebook_verifyAuthentication(3);
		hsp_facebook_feed(false, "won", "http://img/1", "SKJACK", "http://game", "cap", "desc", 4);
		hsp_facebook_feedByUI(false, "won", "http://img/1", "SKJACK", "http://game", "cap", "desc", 5);
		hsp_facebook_uploadScreenShot(false, "shot", 6);
		hsp_facebook_uploadScreenShotByUI(false, "shot", 7);
		hsp_facebook_uploadImagePath(false, "path", shot.getPath(), 8);
		hsp_facebook_uploadImagePathByUI(false, "path", shot.getPath(), 9);
		// The names are listed in handler order starting from 2. Because last gives only the
		// newest message per callback, the login check sees handler 2, not 1.
		String[] answers = { "login_onLogin", "verifyAuthentication_onAuthenticationVerify", "feed_onFeed", "feedByUI_onFeed",
				"uploadScreenShot_onImageUpload", "uploadScreenShotByUI_onImageUpload", "uploadImagePath_onImageUpload",
				"uploadImagePathByUI_onImageUpload" };
		for (int i = 0; i < answers.length; i++) {
			assertAnswered("hsp_facebook_" + answers[i], 2 + i, true);
		}

		// Facebook ids are "fb" + member number, and the names come back as "fbuser" + member
		// number.
		hsp_facebook_requestUserName("fb" + other, 10);
		Unity.Fields name = Unity.last("hsp_facebook_requestUserName_onUserNameReceive");
		assertEquals(10, name.nextInt());
		assertEquals("fbuser" + other, name.nextString());
		assertTrue(hsp_result_isSuccess(name.nextInt()));

		hsp_facebook_sendAppRequest(new String[] { "fb" + other }, "join me", 12);
		assertAnswered("hsp_facebook_sendAppRequest_onAppRequestSend", 12, true);

		// After logout, the Facebook OAuth info no longer holds an access token.
		hsp_facebook_logout(13);
		assertAnswered("hsp_facebook_logout_onLogout", 13, true);
		assertFalse(hsp_oAuth20_hasAccessToken(hsp_facebook_getOAuthInfo()));
	}

	@Test
	public void aMissingScreenshotAndAnUnknownIdAnswerFailures() throws Exception {
		Unity.startAndSignIn(8031);
		hsp_facebook_login(true, 1);
		// Deleting the screenshot makes the upload fail. An unknown Facebook id answers with an
		// empty name and a failed result.
		new File(UnityPlayer.currentActivity.getApplicationContext().getFilesDir(), "facebookScreenShot.png").delete();
		hsp_facebook_uploadScreenShot(false, "shot", 2);
		assertAnswered("hsp_facebook_uploadScreenShot_onImageUpload", 2, false);
		hsp_facebook_requestUserName("fb-nobody8031", 3);
		Unity.Fields name = Unity.last("hsp_facebook_requestUserName_onUserNameReceive");
		assertEquals(3, name.nextInt());
		assertEquals("", name.nextString());
		assertFalse(hsp_result_isSuccess(name.nextInt()));
	}

	public static class Contacts extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			MatrixCursor cursor = new MatrixCursor(new String[] { Phone.DISPLAY_NAME, Phone.NUMBER });
			cursor.addRow(new Object[] { "Ann", "010-8010-0001" });
			cursor.addRow(new Object[] { "Bo", "010-8010-0002" });
			return cursor;
		}

		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return null; }
		/**
		 * Writes change nothing: insert gives null, and delete and update report zero rows.
		 */
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}
}
