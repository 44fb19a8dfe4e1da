/*
 * Drives the plugin's Twitter, Kakao, web client, member data storage and coin entry points under
 * Robolectric and checks what each sends back to Unity. Each test signs in through Unity, calls a
 * static HSPUnityPluginActivity method with a handler number, then reads the latest logged message
 * for the matching callback and walks its '$'-separated fields in order. The helpers here decode
 * the common tail of a reply: the handler, any payload, then a result code that must be the last
 * field. The coin test flips the shared Billing paid flag, which the after-hook resets.
 */
package com.ixrorio.hsp.unityPlugin;

import static com.ixrorio.hsp.unityPlugin.HSPUnityPluginActivity.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.ixrorio.hsp.coin.jp.Billing;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TwitterKakaoWebStorageCoinTest {

	/**
	 * Billing's paid flag is static and outlives a test, so it is cleared after every test;
	 * otherwise the unpaid-failure checks could see charges succeed.
	 */
	@After
	public void unpaid() {
		Billing.setPaid(false);
	}

	private static File screenShot() {
		// The screenshot feeds depend on this file: the first test writes a PNG here and the
		// second deletes it to force failures.
		return new File(RuntimeEnvironment.getApplication().getFilesDir(), "twitterScreenShot.png");
	}

	private static boolean succeeded(Unity.Fields fields) {
		// Reads the result code, which must be the final field: atEnd fails the test if anything
		// is left, so a caller must consume every payload field first.
		boolean success = hsp_result_isSuccess(fields.nextInt());
		assertTrue(fields.atEnd());
		return success;
	}

	/**
	 * Decodes a member data load reply: after the handler, a count n, then n key/value string
	 * pairs, then the result. For example, count 1 followed by "5$stage$1$7$" yields {stage=7}.
	 * Duplicate keys would collapse in the map.
	 */
	private static Map<String, String> loaded(String method, int handler) {
		Unity.Fields fields = Unity.reply(method, handler);
		Map<String, String> data = new HashMap<String, String>();
		// The count comes first and each pass takes exactly two strings, so a wrong count throws
		// every later field out of step.
		for (int n = fields.nextInt(); n > 0; n--) {
			data.put(fields.nextString(), fields.nextString());
		}
		assertTrue(succeeded(fields));
		return data;
	}

	@Test
	public void twitterSignsOutVerifiesFeedsAndFindsUsersAndFriends() throws Exception {
		// The first account is kept as the friend. The second account, made after resetting the
		// device account, is the member whose Twitter data is queried. Each account logs in to
		// Twitter right after signing in.
		long friend = Unity.startAndSignIn(10001);
		hsp_twitter_login(true, 1);
		long me = Unity.signInNewMember();
		hsp_twitter_login(true, 2);
		// A real 4x4 PNG is written so the screenshot and image-path feeds have a file to send.
		// try-with-resources closes it before the feeds run.
		try (FileOutputStream out = new FileOutputStream(screenShot())) {
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		String path = screenShot().getPath();

		hsp_twitter_feed(false, "hi", 3);
		hsp_twitter_feedScreenShot(false, "shot", 4);
		hsp_twitter_feedImagePath(false, "pic", path, 5);
		hsp_twitter_feedByUI(false, "hi", 6);
		hsp_twitter_feedScreenShotByUI(false, "shot", 7);
		hsp_twitter_feedImagePathByUI(false, "pic", path, 8);
		// Listed in the same order as the calls above, so entry i must answer handler 3 + i. reply
		// reads only the latest message per callback name, and the distinct names keep the six
		// apart.
		String[] feeds = { "feed", "feedScreenShot", "feedImagePath", "feedByUI", "feedScreenShotByUI", "feedImagePathByUI" };
		for (int i = 0; i < feeds.length; i++) {
			assertTrue(feeds[i], succeeded(Unity.reply("hsp_twitter_" + feeds[i] + "_onFeed", 3 + i)));
		}

		hsp_twitter_requestUserName(String.valueOf(me), 9);
		Unity.Fields name = Unity.reply("hsp_twitter_requestUserName_onUserNameReceive", 9);
		assertEquals("twuser" + me, name.nextString());
		assertTrue(succeeded(name));

		// The friend list is a count of member numbers. Only the presence of the first account is
		// checked, not the order or the size.
		hsp_twitter_requestFriendList(String.valueOf(me), 10);
		Unity.Fields list = Unity.reply("hsp_twitter_requestFriendList_onFriendListReceive", 10);
		boolean found = false;
		for (int n = list.nextInt(); n > 0; n--) {
			found |= list.nextLong() == friend;
		}
		assertTrue(found);
		assertTrue(succeeded(list));

		// The infos reply is three parallel arrays, each led by its count: member numbers, names,
		// then picture URLs. The second URL is read only to move past it, so the result check
		// lands on the right field.
		hsp_twitter_requestFriendInfos(new long[] { friend, me }, 11);
		Unity.Fields infos = Unity.reply("hsp_twitter_requestFriendInfos_onFriendInfosReceive", 11);
		assertEquals(2, infos.nextInt());
		assertEquals(friend, infos.nextLong());
		assertEquals(me, infos.nextLong());
		assertEquals(2, infos.nextInt());
		assertEquals("twuser" + friend, infos.nextString());
		assertEquals("twuser" + me, infos.nextString());
		assertEquals(2, infos.nextInt());
		assertTrue(infos.nextString().contains("/" + friend + "/"));
		infos.nextString();
		assertTrue(succeeded(infos));

		// The same verify callback is used twice. Handlers 12 and 14 make sure the last assertion
		// reads the answer given after logout.
		hsp_twitter_verifyAuthentication(12);
		assertTrue(succeeded(Unity.reply("hsp_twitter_verifyAuthentication_onAuthenticationVerify", 12)));
		hsp_twitter_logout(13);
		assertTrue(succeeded(Unity.reply("hsp_twitter_logout_onLogout", 13)));
		hsp_twitter_verifyAuthentication(14);
		assertFalse(succeeded(Unity.reply("hsp_twitter_verifyAuthentication_onAuthenticationVerify", 14)));
	}

	@Test
	public void screenShotFeedsWithoutTheirFileStillAnswerAsFailures() throws Exception {
		Unity.startAndSignIn(10002);
		hsp_twitter_login(true, 1);
		// Deleting guarantees that no screenshot file exists, whatever an earlier test left
		// behind. Both screenshot feeds must still send a failed reply rather than none.
		screenShot().delete();
		hsp_twitter_feedScreenShot(true, "shot", 2);
		assertFalse(succeeded(Unity.reply("hsp_twitter_feedScreenShot_onFeed", 2)));
		hsp_twitter_feedScreenShotByUI(true, "shot", 3);
		assertFalse(succeeded(Unity.reply("hsp_twitter_feedScreenShotByUI_onFeed", 3)));
	}

	@Test
	public void kakaoIdsAndMemberNumbersMapBothWaysLeavingOutTheUnknown() throws Exception {
		long me = Unity.startAndSignIn(10003);
		// The unknown Kakao id is dropped, so the reply holds one pair: count 1, the id string,
		// then its member number.
		hsp_kakao_queryHSPMemberNos(new String[] { "nobody", "kakao" + me }, 1);
		Unity.Fields memberNos = Unity.reply("hsp_kakao_queryHSPMemberNos_onHSPMemberNosReceive", 1);
		assertEquals(1, memberNos.nextInt());
		assertEquals("kakao" + me, memberNos.nextString());
		assertEquals(me, memberNos.nextLong());
		assertTrue(succeeded(memberNos));

		// The reverse lookup drops -1 the same way and answers with the member number, then the
		// id.
		hsp_kakao_queryKakaoIds(new long[] { -1, me }, 2);
		Unity.Fields kakaoIds = Unity.reply("hsp_kakao_queryKakaoIds_onKakaoIDsReceive", 2);
		assertEquals(1, kakaoIds.nextInt());
		assertEquals(me, kakaoIds.nextLong());
		assertEquals("kakao" + me, kakaoIds.nextString());
		assertTrue(succeeded(kakaoIds));
	}

	@Test
	public void webClientTellsSupportedUrisAndAnswersTheScriptOfOne() throws Exception {
		Unity.startAndSignIn(10004);
		// Only the hsp scheme is supported. process turns the URI's host and its callback
		// parameter into a script call, here done("buy");.
		assertTrue(hsp_webClient_isSupportedURI("hsp://buy?callback=done"));
		assertFalse(hsp_webClient_isSupportedURI("https://example.com"));
		hsp_webClient_process("hsp://buy?callback=done", 1);
		Unity.Fields answer = Unity.reply("hsp_webClient_process_onResult", 1);
		assertEquals("done(\"buy\");", answer.nextString());
		assertTrue(succeeded(answer));
	}

	@Test
	public void memberDataSavesLoadsRemovesAndLoadsForAnotherMember() throws Exception {
		String LOAD = "hsp_memberDataStorage_loadMemberData_onMemberDataLoad";
		long owner = Unity.startAndSignIn(10005);
		// "pay $5" holds a '$', showing that values are length-prefixed rather than cut at the
		// delimiter.
		String[] keys = { "t10.stage", "t10.motto" };
		hsp_memberDataStorage_saveMemberData(keys, new String[] { "7", "pay $5" }, 1);
		assertTrue(succeeded(Unity.reply("hsp_memberDataStorage_saveMemberData_onMemberDataSave", 1)));
		hsp_memberDataStorage_loadMemberData(keys, 2);
		assertEquals(Map.of("t10.stage", "7", "t10.motto", "pay $5"), loaded(LOAD, 2));

		hsp_memberDataStorage_removeMemberData(new String[] { "t10.motto" }, 3);
		assertTrue(succeeded(Unity.reply("hsp_memberDataStorage_removeMemberData_onMemberDataRemove", 3)));
		hsp_memberDataStorage_loadMemberData(keys, 4);
		assertEquals(Map.of("t10.stage", "7"), loaded(LOAD, 4));

		// The new member finds nothing under these keys. Loading by the owner's number still finds
		// the data that was left after the remove.
		Unity.signInNewMember();
		hsp_memberDataStorage_loadMemberData(keys, 5);
		assertEquals(Map.of(), loaded(LOAD, 5));
		hsp_memberDataStorage_loadMemberDataFromMemberNo(owner, keys, 6);
		assertEquals(Map.of("t10.stage", "7"), loaded("hsp_memberDataStorage_loadMemberDataFromMemberNo_onMemberDataLoad", 6));
	}

	/**
	 * Builds a charge request as one encoded string. The fields are concatenated by position with
	 * no names, so their order alone identifies each one. The amount also appears inside the "gold
	 * $" text, which places a '$' within a value.
	 */
	private static String charge(long memberNo, int amount) {
		return addStringValue("APP") + addLongValue(memberNo) + addStringValue("PG-T10") + addStringValue("T10GOLD") + addIntValue(amount)
				+ addStringValue("JP") + addStringValue("gold $" + amount) + addStringValue("first buy") + addStringValue("dropped item")
				+ addStringValue("svc") + addStringValue("N") + addStringValue("charge-res");
	}

	/**
	 * Builds a use request the same way, with item "sword", the amount, and the memo "for $" +
	 * amount, which the use history later reads back as "for $30".
	 */
	private static String use(long memberNo, int amount) {
		return addStringValue("APP") + addLongValue(memberNo) + addStringValue("T10GOLD") + addStringValue("CP-T10") + addStringValue("sword")
				+ addIntValue(amount) + addStringValue("JP") + addStringValue("a sword") + addStringValue("for $" + amount)
				+ addStringValue("Sword of $") + addStringValue("svc") + addStringValue("N") + addStringValue("use-res");
	}

	/**
	 * Builds a history query payload. Its second-to-last string is empty for the charge history
	 * and holds the item id for the use history. The ints 1 and 10 are passed unchanged.
	 */
	private static String history(long memberNo, String pgIdsOrItemId) {
		return addStringValue("APP") + addLongValue(memberNo) + addStringValue("T10GOLD") + addStringValue("") + addStringValue("")
				+ addIntValue(1) + addIntValue(10) + addStringValue(pgIdsOrItemId) + addStringValue("history-res");
	}

	/**
	 * A coin reply holds exactly the handler, a coin data handle and the result. This helper
	 * checks both success and the numeric code, then returns the handle for the getters.
	 */
	private static int coinData(String method, int handler, boolean success, int code) {
		Unity.Fields answer = Unity.reply(method, handler);
		int coinData = answer.nextInt();
		int result = answer.nextInt();
		assertTrue(answer.atEnd());
		assertEquals(success, hsp_result_isSuccess(result));
		assertEquals(code, hsp_result_getCode(result));
		return coinData;
	}

	@Test
	public void coinsAreUnpaidUntilATestPaysAndEveryMoveShowsInItsHistory() throws Exception {
		long me = Unity.startAndSignIn(10006);
		// A fresh member's balance reply is five zero longs, then the reserved string that was
		// passed in, then the result.
		hsp_coin_jp_queryCoinBalance("APP", me, "T10GOLD", "balance-res", 1);
		Unity.Fields balance = Unity.reply("hsp_coin_jp_queryCoinBalance_onQueryCoinBalance", 1);
		for (int i = 0; i < 5; i++) {
			assertEquals(0, balance.nextLong());
		}
		assertEquals("balance-res", balance.nextString());
		assertTrue(succeeded(balance));

		// While Billing is unpaid, a charge fails with code 1 and a use fails with code 2.
		hsp_coin_jp_requestChargeCoin(charge(me, 100), 2);
		coinData("hsp_coin_jp_requestChargeCoin_onCoin", 2, false, 1);
		hsp_coin_jp_requestUseCoin(use(me, 30), 3);
		coinData("hsp_coin_jp_requestUseCoin_onCoin", 3, false, 2);

		// Once paid, a charge of 100 followed by a use of 30 leaves 100 - 30 = 70, which the use
		// reports as its balance.
		Billing.setPaid(true);
		hsp_coin_jp_requestChargeCoin(charge(me, 100), 4);
		int charged = coinData("hsp_coin_jp_requestChargeCoin_onCoin", 4, true, 0);
		assertEquals(100, hsp_coinData_getChrg1Amt(charged));
		assertEquals("charge-res", hsp_coin_jp_getReserved(charged));
		hsp_coin_jp_requestUseCoin(use(me, 30), 5);
		int used = coinData("hsp_coin_jp_requestUseCoin_onCoin", 5, true, 0);
		assertEquals(30, hsp_coinData_getChrg1Amt(used));
		assertEquals(70, hsp_coinData_getChrg1Bal(used));

		// One charge and one use were made, so each history holds a single entry, and its pay
		// sequence matches the one returned by the matching request.
		hsp_coin_jp_queryChargeCoinHistory(false, history(me, ""), 6);
		Unity.Fields charges = Unity.reply("hsp_coin_jp_queryChargeCoinHistory_onQueryChargeCoinHistory", 6);
		assertEquals(1, charges.nextInt());
		int entry = charges.nextInt();
		assertTrue(succeeded(charges));
		assertEquals(hsp_coinData_getRtnPaySeq(charged), hsp_coinChargeHistory_getPaySeq(entry));
		assertEquals(100, hsp_coinChargeHistory_getPayAmt(entry));
		assertEquals("PG-T10", hsp_coinChargeHistory_getPgId(entry));
		assertEquals("first buy", hsp_coinChargeHistory_getMemo(entry));
		assertEquals("charge-res", hsp_coinChargeHistory_getReserved(entry));
		assertEquals(1, hsp_coinChargeHistory_getTotalCnt(entry));

		hsp_coin_jp_queryUseCoinHistory(history(me, "sword"), 7);
		Unity.Fields uses = Unity.reply("hsp_coin_jp_queryUseCoinHistory_onQueryUseCoinHistory", 7);
		assertEquals(1, uses.nextInt());
		int useEntry = uses.nextInt();
		assertTrue(succeeded(uses));
		assertEquals(hsp_coinData_getRtnPaySeq(used), hsp_coinUseHistory_getPaySeq(useEntry));
		assertEquals(30, hsp_coinUseHistory_getPayAmt(useEntry));
		assertEquals(70, hsp_coinUseHistory_getCoinBal(useEntry));
		assertEquals("sword", hsp_coinUseHistory_getItemId(useEntry));
		assertEquals("for $30", hsp_coinUseHistory_getMemo(useEntry));
		assertEquals("use-res", hsp_coinUseHistory_getReserved(useEntry));
		// A charge entry has no item id and a use entry has no PG id, so each kind's getter
		// answers null on the other kind's handle.
		assertNull(hsp_coinUseHistory_getItemId(entry));
		assertNull(hsp_coinChargeHistory_getPgId(useEntry));
	}

	@Test
	public void emptyCoinPayloadsMakeNoRequest() throws Exception {
		Unity.startAndSignIn(10007);
		// Comparing the count of Unity log lines before and after shows that an empty or null
		// payload sends no message to Unity at all.
		int messages = ShadowLog.getLogsForTag("Unity").size();
		hsp_coin_jp_requestChargeCoin("", 1);
		hsp_coin_jp_requestUseCoin(null, 2);
		hsp_coin_jp_queryChargeCoinHistory(true, "", 3);
		hsp_coin_jp_queryUseCoinHistory(null, 4);
		assertEquals(messages, ShadowLog.getLogsForTag("Unity").size());
	}

	@Test
	public void stringParseReadsAStringHoldingADollarThenANumber() {
		// 1L << 40 is 1099511627776, beyond int range, so this field needs the long reader. The
		// '$' signs in the string are passed over by its length prefix.
		StringParse parse = new StringParse(addStringValue("a$b$") + addIntValue(-12) + addLongValue(1L << 40));
		assertEquals("a$b$", parse.getStringValue());
		assertEquals(-12, parse.getIntValue());
		assertEquals(1L << 40, parse.getLongValue());
	}
}
