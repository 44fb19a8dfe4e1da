/*
 * Drives the static hsp_* entry points of HSPUnityPluginActivity under Robolectric and checks both
 * their return values and the replies they log under the "Unity" tag as object.method(payload).
 * Each test starts the plugin and signs in with its own game number through Unity.startAndSignIn.
 * Replies are then read back with Unity.last or Unity.Fields, which walk a payload field by field
 * in the order the callback wrote it. The private helpers at the end wrap the shapes that repeat:
 * handler then result, a shape-to-state map, and a counted list of item handles.
 */
package com.ixrorio.hsp.unityPlugin;

import static com.ixrorio.hsp.unityPlugin.HSPUnityPluginActivity.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.milevo.SKJACK.GameActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {

	@Test
	public void configurationSettersAreReadBackAndOnlyDebugLevelHighLogs() throws Exception {
		Unity.startAndSignIn(4001);
		hsp_configuration_setAddressLaunching("lnc://4001");
		hsp_configuration_setLaunchingZone("real");
		hsp_configuration_setLocale("ko_KR");
		hsp_configuration_setMarketCode("GOOGLE_4001");
		hsp_configuration_setConfigurationItem("core.4001", "on");
		// Each interval is above Integer.MAX_VALUE (2147483647), so the read-back only matches if
		// the setters and getters keep all 64 bits of the long.
		hsp_configuration_setHeartBeatTimeInterval(5000000001L);
		hsp_configuration_setLncRefreshTimeInterval(5000000002L);
		hsp_configuration_setTimeoutHTTP(5000000003L);
		hsp_configuration_setTimeoutTCP(5000000004L);
		assertEquals("lnc://4001", hsp_configuration_getAddressLaunching());
		assertEquals("real", hsp_configuration_getLaunchingZone());
		assertTrue(hsp_configuration_isRealLaunchingZone());
		assertEquals("ko_KR", hsp_configuration_getLocale());
		assertEquals("GOOGLE_4001", hsp_configuration_getMarketCode());
		assertEquals("on", hsp_configuration_getConfigurationItem("core.4001"));
		assertEquals(5000000001L, hsp_configuration_getHeartBeatTimeInterval());
		assertEquals(5000000002L, hsp_configuration_getLncRefreshTimeInterval());
		assertEquals(5000000003L, hsp_configuration_getTimeoutHTTP());
		assertEquals(5000000004L, hsp_configuration_getTimeoutTCP());
		// Flag i is true in round `bit` when that bit of i+1 is set. Round 3 clears every flag,
		// because 1 to 7 never have bit 3 set, and rounds 0 to 2 spell out i+1 in binary. So flag
		// 0 reads 1,0,0,0 and flag 6 reads 1,1,1,0, each flag takes both values, and no two flags
		// share a pattern. A getter wired to the wrong setter therefore fails some round.
		for (int bit = 0; bit < 4; bit++) {
			boolean[] set = new boolean[7];
			for (int i = 0; i < set.length; i++) {
				set[i] = ((i + 1) >> bit & 1) == 1;
			}
			hsp_configuration_setEnforcedDeviceLogin(set[0]);
			hsp_configuration_setUsePush(set[1]);
			hsp_configuration_setResendFailedData(set[2]);
			hsp_configuration_setShowUiMaintenance(set[3]);
			hsp_configuration_setShowUiVersionCheck(set[4]);
			hsp_configuration_setUiWelcomeMessage(set[5]);
			hsp_configuration_setWebviewHardwareAccelerate(set[6]);
			assertArrayEquals(set, new boolean[] { hsp_configuration_isEnforcedDeviceLogin(), hsp_configuration_isUsePush(),
					hsp_configuration_isResendFailedData(), hsp_configuration_isShowUiMaintenance(),
					hsp_configuration_isShowUiVersionCheck(), hsp_configuration_isShowUiWelcomeMessage(),
					hsp_configuration_isWebviewHardwareAccelerate() });
		}

		// The level is put back to LOW in finally, so HIGH does not outlast this test even when an
		// assertion fails.
		try {
			// Lowercase "high" must not turn on call logging; only the exact "HIGH" does, as the
			// second half shows.
			hsp_configuration_setDebugLevel("high");
			hsp_cgp_launchPromotionListInWeb();
			assertTrue(ShadowLog.getLogsForTag("HSP Unity SDK").isEmpty());
			hsp_configuration_setDebugLevel("HIGH");
			assertEquals("HIGH", hsp_configuration_getDebugLevel());
			hsp_cgp_launchPromotionListInWeb();
			// With HIGH, the first entry under the SDK tag is the bare name of the call that was
			// made.
			assertEquals("hsp_cgp_launchPromotionListInWeb", ShadowLog.getLogsForTag("HSP Unity SDK").get(0).msg);
		} finally {
			hsp_configuration_setDebugLevel("LOW");
		}
	}

	@Test
	public void createdCoreAnswersItsGameAndSendsTheLoginListenersToItsCallbackObject() throws Exception {
		GameActivityTest.launch(null);
		// The last argument names the receiving object, so every reply below is logged with the
		// "CoreTestObject." prefix.
		assertTrue(hsp_core_createInstance(4002, "SKJACK-4002", "4.0.2", "CoreTestObject"));
		assertEquals(4002, hsp_core_getGameNo());
		assertEquals("SKJACK-4002", hsp_core_getGameID());
		assertEquals("4.0.2", hsp_core_getGameVersion());
		// A new core starts with no service properties, state 0 and member number 0.
		assertEquals(0, hsp_core_getServiceProperties());
		assertEquals(0, hsp_core_getState());
		assertEquals(0, hsp_core_getMemberNo());

		hsp_core_login(true, 20);
		List<String> sent = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			// The login reply carries more fields after "20$", so everything past that point is
			// cut away to let indexOf match the whole message.
			sent.add(item.msg.replaceFirst("onLogin\\(20\\$.*", "onLogin(20)"));
		}
		int before = sent.indexOf("CoreTestObject.hsp_core_addBeforeLoginListener_onBeforeLogin()");
		int login = sent.indexOf("CoreTestObject.hsp_core_login_onLogin(20)");
		int after = sent.indexOf("CoreTestObject.hsp_core_addAfterLoginListener_onAfterLogin()");
		// If the before-listener reply is missing, indexOf gives -1 and 0 <= before fails. A
		// missing login or after reply breaks the strict ordering, so all three must be present
		// and in this order.
		assertTrue(sent.toString(), 0 <= before && before < login && login < after);
	}

	@Test
	public void loginAccountAndSessionCallsAnswerTheSignedInMember() throws Exception {
		// device keeps the first member number, so the guest made after the reset can be told
		// apart from it.
		long device = Unity.startAndSignIn(4003);
		hsp_core_resetAccount(30);
		assertSuccess("hsp_core_resetAccount_onAccountReset", 30);
		assertListenersSent("BeforeResetAccount", "AfterResetAccount");
		// A reset leaves state 2 and member 0, the same pair the logout below leaves.
		assertEquals(2, hsp_core_getState());
		assertEquals(0, hsp_core_getMemberNo());

		// A non-forced login after a reset must produce a guest. Its reply is exactly handler,
		// result and a boolean that must be true, and the login type reads 1.
		hsp_core_login(false, 31);
		Unity.Fields login = Unity.last("hsp_core_login_onLogin");
		assertEquals(31, login.nextInt());
		assertTrue(hsp_result_isSuccess(login.nextInt()));
		assertTrue(login.nextBoolean());
		assertTrue(login.atEnd());
		long guest = hsp_core_getMemberNo();
		assertNotEquals(device, guest);
		assertEquals(1, hsp_core_getState());
		assertEquals(1, hsp_core_getLoginType());
		// Both tokens embed the member number between hyphens, which ties them to this guest.
		assertTrue(hsp_core_getTicket().contains("-" + guest + "-"));
		assertTrue(hsp_core_getOAuthAccessToken().contains("-" + guest + "-"));

		hsp_core_requestChangeGuestMemberNo(32);
		assertSuccess("hsp_core_requestChangeGuestMemberNo_onChangeGuestMemberNoReceive", 32);
		assertNotEquals(guest, hsp_core_getMemberNo());

		hsp_core_requestServerUTC(33);
		Unity.Fields utc = Unity.last("hsp_core_requestServerUTC_onServerUTCReceive");
		assertEquals(33, utc.nextInt());
		String time = utc.nextString();
		// Here the handler comes first, then the time, then the result. The time is a 14-digit
		// yyyyMMddHHmmss string, parsed in the device's default zone, and it must be within 60
		// seconds of the local clock.
		assertTrue(time, time.matches("\\d{14}"));
		long at = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).parse(time).getTime();
		assertTrue(time, Math.abs(System.currentTimeMillis() - at) < 60000);
		assertTrue(hsp_result_isSuccess(utc.nextInt()));

		hsp_core_suspend(34);
		assertSuccess("hsp_core_suspend_onSuspend", 34);

		// Provider code 5 signs in a member linked to that provider; linked remembers it so the
		// forced login after logout can be checked against it.
		hsp_core_login_oauthprovider(5, 35);
		long linked = hsp_core_getMemberNo();
		hsp_core_requestMappingToAccount(36);
		assertSuccess("hsp_core_requestMappingToAccount_onIdpIDMap", 36);
		assertListenersSent("BeforeMappingToAccount", "AfterMappingToAccount");
		hsp_core_requestMappingToAccountByType(0, 37);
		assertSuccess("hsp_core_requestMappingToAccount_onIdpIDMap", 37);
		// Type code 4 with overwrite leaves login type 8, the same type that provider code 4 gives
		// in the provider test.
		hsp_core_requestMappingToAccountByTypeOverwrite(4, true, 38);
		Unity.Fields overwrite = Unity.last("hsp_core_requestMappingToAccountByTypeOverwrite_onIdpIDMap");
		assertEquals(38, overwrite.nextInt());
		// The middle field is a member number that this test skips; the mapping test checks it
		// against the account's previous holder.
		overwrite.nextLong();
		assertTrue(hsp_result_isSuccess(overwrite.nextInt()));
		assertEquals(8, hsp_core_getLoginType());

		hsp_core_logout(39);
		assertSuccess("hsp_core_logout_onLogout", 39);
		assertListenersSent("BeforeLogout", "AfterLogout");
		// Logout returns state to 2 and clears the member number, the ticket and the token.
		assertEquals(2, hsp_core_getState());
		assertEquals(0, hsp_core_getMemberNo());
		assertNull(hsp_core_getTicket());
		assertNull(hsp_core_getOAuthAccessToken());

		hsp_core_login(true, 40);
		// A forced login after logout comes back as the mapped member, not as a new guest.
		assertEquals(linked, hsp_core_getMemberNo());
		hsp_core_withdrawAccount(41);
		assertSuccess("hsp_core_withdrawAccount_onAccountWithdraw", 41);
		assertEquals(0, hsp_core_getMemberNo());
	}

	@Test
	public void oauthProviderCodesSignInTheirProvidersAndUnknownCodesIxrorio() throws Exception {
		Unity.startAndSignIn(4004);
		// Each pair is a provider code and the login type it must leave. The loop ends on code 5,
		// so ixrorio holds that provider's member, and the unknown code 99 must sign in that same
		// member.
		int[][] codeAndLoginType = { { 2, 3 }, { 4, 8 }, { 8, 4 }, { 11, 2 }, { 18, 7 }, { 5, 0 } };
		for (int[] pair : codeAndLoginType) {
			hsp_core_login_oauthprovider(pair[0], 50 + pair[0]);
			Unity.Fields login = Unity.last("hsp_core_login_onLogin");
			// Handlers 50 + code are unique per call, so checking the first field proves the last
			// logged reply belongs to this call.
			assertEquals(50 + pair[0], login.nextInt());
			assertTrue(hsp_result_isSuccess(login.nextInt()));
			assertEquals("code " + pair[0], pair[1], hsp_core_getLoginType());
		}
		long ixrorio = hsp_core_getMemberNo();
		hsp_core_login_oauthprovider(99, 60);
		assertEquals(ixrorio, hsp_core_getMemberNo());
	}

	@Test
	public void mappingHeldByAnotherMemberMovesOnlyWithOverwriteAndTypeCodesMapTheirTypes() throws Exception {
		Unity.startAndSignIn(4005);
		hsp_core_resetAccount(70);
		hsp_core_login(true, 71);
		long first = hsp_core_getMemberNo();
		hsp_core_requestMappingToAccountByTypeOverwrite(99, true, 72);
		hsp_core_requestMappingToAccountByTypeOverwrite(2, true, 73);
		assertEquals(3, hsp_core_getLoginType());

		// A second reset and login make a second guest, so provider 2 is now held by first and
		// requested by second.
		hsp_core_resetAccount(74);
		hsp_core_login(true, 75);
		long second = hsp_core_getMemberNo();
		// Without overwrite the request is refused, and the reply names first, the current holder,
		// as its middle field.
		hsp_core_requestMappingToAccountByTypeOverwrite(2, false, 76);
		Unity.Fields refused = Unity.last("hsp_core_requestMappingToAccountByTypeOverwrite_onIdpIDMap");
		assertEquals(76, refused.nextInt());
		assertEquals(first, refused.nextLong());
		assertFalse(hsp_result_isSuccess(refused.nextInt()));
		// With overwrite the same request succeeds; the middle field still names first, the member
		// it was taken from.
		hsp_core_requestMappingToAccountByTypeOverwrite(2, true, 77);
		Unity.Fields moved = Unity.last("hsp_core_requestMappingToAccountByTypeOverwrite_onIdpIDMap");
		assertEquals(77, moved.nextInt());
		assertEquals(first, moved.nextLong());
		assertTrue(hsp_result_isSuccess(moved.nextInt()));
		hsp_core_requestMappingToAccountByType(2, 79);
		assertSuccess("hsp_core_requestMappingToAccount_onIdpIDMap", 79);
		assertEquals(3, hsp_core_getLoginType());

		// Provider 2 now reaches second. Code 5 still reaches first, the member that was given
		// type 99 above, just as unknown provider code 99 ends at code 5's member in the provider
		// test.
		hsp_core_login_oauthprovider(2, 80);
		assertEquals(second, hsp_core_getMemberNo());
		hsp_core_login_oauthprovider(5, 81);
		assertEquals(first, hsp_core_getMemberNo());
	}

	@Test
	public void promotionsByShapeLaunchAndCompleteWithAndWithoutTheirItem() throws Exception {
		Unity.startAndSignIn(4006);
		// The two ending_ codes land in shape 1, the freecharge_ code in shape 2, and gift in
		// shape 0, as the items calls below read back.
		hsp_cgp_sendCustomData("ending_boss", 30, 80);
		assertSuccess("hsp_cgp_sendCustomData_onSendCustomData", 80);
		hsp_cgp_sendCustomData("ending_bonus", 40, 81);
		hsp_cgp_sendCustomData("freecharge_video", 12, 82);
		hsp_cgp_sendCustomData("gift", 7, 83);
		// The map reads shape to state: every shape holding an item starts at state 1.
		assertEquals(Map.of(0, 1, 1, 1, 2, 1), shapeStates(84));

		int[] ending = items(1);
		assertEquals(2, ending.length);
		assertEquals("ending_boss", hsp_promotionItem_getRewardCode(ending[0]));
		assertEquals("ending_bonus", hsp_promotionItem_getRewardCode(ending[1]));
		int video = items(2)[0];
		int gift = items(0)[0];

		// Launching an item moves only its own shape to state 2.
		assertTrue(hsp_cgp_launchPromotion(ending[1]));
		assertEquals(Map.of(0, 1, 1, 2, 2, 1), shapeStates(85));
		assertTrue(hsp_cgp_completePromotion(ending[1]));
		// Completing ending_bonus removes it, so ending_boss becomes the first shape-1 item.
		assertEquals("ending_boss", hsp_promotionItem_getRewardCode(items(1)[0]));
		assertTrue(hsp_cgp_launchPromotion(ending[0]));
		assertTrue(hsp_cgp_completeInstallPromotion());
		assertTrue(hsp_cgp_launchPromotion(gift));
		assertTrue(hsp_cgp_completePromotion());
		// The no-argument forms complete the item that is launched; once nothing launched is left,
		// a second plain complete returns false.
		assertFalse(hsp_cgp_completePromotion());
		assertTrue(hsp_cgp_launchPromotion(video));
		assertTrue(hsp_cgp_completeInstallPromotion(video));
		// With every item completed all three shapes read 0. Shape 1 then lists the bare count
		// "0$" and no handles.
		assertEquals(Map.of(0, 0, 1, 0, 2, 0), shapeStates(86));
		assertEquals("0$", hsp_cgp_getPromotionInfoWithShapeType(1));
		assertTrue(hsp_cgp_launchPromotionListInWeb());
	}

	@Test
	public void promotionItemCallsRefuseOtherHandlesAndUnknownShapesReadAsNormal() throws Exception {
		Unity.startAndSignIn(4007);
		hsp_cgp_sendCustomData("stage_clear", 9, 90);
		Unity.Fields sent = Unity.last("hsp_cgp_sendCustomData_onSendCustomData");
		assertEquals(90, sent.nextInt());
		// The int that the send reply carries after its handler is refused by every item call, as
		// is -1, and neither attempt changes any state: shape 0 still reads 1 afterwards.
		for (int handle : new int[] { sent.nextInt(), -1 }) {
			assertFalse(hsp_cgp_launchPromotion(handle));
			assertFalse(hsp_cgp_completePromotion(handle));
			assertFalse(hsp_cgp_completeInstallPromotion(handle));
		}
		assertEquals(Map.of(0, 1, 1, 0, 2, 0), shapeStates(91));

		// Unknown shape 7 reads back the shape-0 item, as a normal shape would.
		int[] unknown = items(7);
		assertEquals(1, unknown.length);
		assertEquals("stage_clear", hsp_promotionItem_getRewardCode(unknown[0]));
	}

	/**
	 * The reply must be exactly a handler and a successful result; atEnd fails the check if any
	 * field follows.
	 */
	private static void assertSuccess(String method, int handler) {
		Unity.Fields fields = Unity.last(method);
		assertEquals(handler, fields.nextInt());
		assertTrue(hsp_result_isSuccess(fields.nextInt()));
		assertTrue(fields.atEnd());
	}

	/**
	 * Listener replies are named hsp_core_add<Event>Listener_on<Event>. Only their presence in the
	 * log is checked, not their content or order.
	 */
	private static void assertListenersSent(String... events) {
		for (String event : events) {
			String method = "hsp_core_add" + event + "Listener_on" + event;
			assertNotNull(method, Unity.lastOrNull(method));
		}
	}

	/**
	 * Reads the reply as handler, a count n, then n pairs of shape and state, then the result. If
	 * a shape appeared twice, the map would keep only its later state.
	 */
	private static Map<Integer, Integer> shapeStates(int handler) {
		assertTrue(hsp_cgp_checkPromotionMap(handler));
		Unity.Fields fields = Unity.last("hsp_cgp_checkPromotion_onCheckPromotionMap");
		assertEquals(handler, fields.nextInt());
		Map<Integer, Integer> states = new HashMap<Integer, Integer>();
		for (int n = fields.nextInt(); n > 0; n--) {
			states.put(fields.nextInt(), fields.nextInt());
		}
		assertTrue(hsp_result_isSuccess(fields.nextInt()));
		return states;
	}

	/**
	 * Reads a count followed by that many handles and nothing else, so "0$" yields an empty array.
	 */
	private static int[] items(int shape) {
		Unity.Fields fields = new Unity.Fields(hsp_cgp_getPromotionInfoWithShapeType(shape));
		int[] handles = new int[fields.nextInt()];
		for (int i = 0; i < handles.length; i++) {
			handles[i] = fields.nextInt();
		}
		assertTrue(fields.atEnd());
		return handles;
	}
}
