/*
 * Robolectric tests for the profile, payment, promotion-info and ranking entry points. Helpers at
 * the top make a load call, read its reply with Unity.last, check the handler number and success,
 * and return the handles the reply carries. Tests write data through hsp_myProfile_* reports, load
 * the profile again and compare what hsp_profile_* and hsp_detailedProfile_* getters return.
 * Further tests check how unknown gender and idp codes fall back, the defaults returned for
 * handles of the wrong kind, the strings of a promotion, and the reset dates that rankings derive
 * from the current day.
 */
package com.ixrorio.hsp.unityPlugin;

import static com.ixrorio.hsp.unityPlugin.HSPUnityPluginActivity.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ProfilePaymentRankingTest {
	/**
	 * Formats a time as the fourteen-digit yyyyMMddHHmmss text that hsp_ranking_getResetDate
	 * returns, so expected dates compare as strings.
	 */
	private static final SimpleDateFormat STAMP = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());

	/**
	 * Expects the handler number as the first field and the result handle as the second; any
	 * fields after them are not read.
	 */
	private static void assertReply(String method, int handler, boolean success) {
		Unity.Fields reply = Unity.last(method);
		assertEquals(handler, reply.nextInt());
		assertEquals(success, hsp_result_isSuccess(reply.nextInt()));
	}

	/**
	 * Loads with handler 0 and skips that field unchecked. The reply holds a count, that many
	 * profile handles and then the result, so one member number gives an array of one handle.
	 */
	private static int[] loadProfiles(long... memberNos) {
		hsp_profile_loadProfiles(memberNos, 0);
		Unity.Fields loaded = Unity.last("hsp_profile_loadProfiles_onProfilesLoad");
		loaded.nextInt();
		int[] profiles = new int[loaded.nextInt()];
		for (int i = 0; i < profiles.length; i++) {
			profiles[i] = loaded.nextInt();
		}
		assertTrue(hsp_result_isSuccess(loaded.nextInt()));
		return profiles;
	}

	/**
	 * Returns the second reply field, the detailed-profile handle, after the handler echo and a
	 * success result have been checked.
	 */
	private static int loadDetailedProfile(int profile, int handler) {
		hsp_profile_loadDetailedProfile(profile, handler);
		Unity.Fields loaded = Unity.last("hsp_profile_loadDetailedProfile_onDetailedProfileLoad");
		assertEquals(handler, loaded.nextInt());
		int detailed = loaded.nextInt();
		assertTrue(hsp_result_isSuccess(loaded.nextInt()));
		return detailed;
	}

	/**
	 * Midnight at the start of the current day in the default time zone; expected reset dates are
	 * counted from here.
	 */
	private static Calendar today() {
		Calendar day = Calendar.getInstance();
		for (int field : new int[] { Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND }) {
			day.set(field, 0);
		}
		return day;
	}

	@Test
	public void myProfileReportsAndConsentsShowInTheProfileReadAfterwards() throws Exception {
		Unity.startAndSignIn(6001);
		long me = Unity.signInNewMember();
		int mine = Unity.loadMyProfile();
		// Handlers 2 to 8 are passed in call order, and the loop below matches them as 2 + i
		// against the replies list.
		hsp_myProfile_reportGender(mine, 2, 2);
		hsp_myProfile_reportIdpID(mine, 1, "@jack6001", 3);
		hsp_myProfile_confirmToExposeOnline(mine, true, 4);
		hsp_myProfile_confirmToExposeAge(mine, true, 5);
		hsp_myProfile_confirmToExposeGender(mine, true, 6);
		hsp_myProfile_confirmToExposeIdpID(mine, 1, true, 7);
		hsp_myProfile_confirmToUseAddressbook(mine, true, 8);
		String[] replies = { "reportGender_onReport", "reportIdpID_onReport", "confirmToExposeOnline_onConfirm",
				"confirmToExposeAge_onConfirm", "confirmToExposeGender_onConfirm", "confirmToExposeIdpID_onConfirm",
				"confirmToUseAddressbook_onConfirm" };
		for (int i = 0; i < replies.length; i++) {
			assertReply("hsp_myProfile_" + replies[i], 2 + i, true);
		}

		// Read back after a fresh load: online, age, gender and idp 1 are exposed, while idp 0 was
		// never confirmed and stays hidden. Address book use is read from the myProfile handle
		// itself.
		int profile = loadProfiles(me)[0];
		int detailed = hsp_profile_getDetailedProfile(profile);
		assertEquals(List.of(true, true, true, true, true, false), List.of(hsp_myProfile_useAddressBook(mine),
				hsp_profile_isOnlineExposed(profile), hsp_detailedProfile_isAgeExposed(detailed), hsp_detailedProfile_isGenderExposed(detailed),
				hsp_detailedProfile_isIdpIDExposed(detailed, 1), hsp_detailedProfile_isIdpIDExposed(detailed, 0)));
		assertEquals(List.of(2, "@jack6001"), List.of(hsp_detailedProfile_getGender(detailed), hsp_detailedProfile_getIdpID(detailed, 1)));
	}

	@Test
	public void unknownGenderAndIdpCodesFallBackAndTheIdpGettersReadCodesTheirOwnWay() throws Exception {
		Unity.startAndSignIn(6002);
		long me = Unity.signInNewMember();
		int mine = Unity.loadMyProfile();
		hsp_myProfile_reportGender(mine, 2, 1);
		// Gender 7 is no known code and reads back as 0; it also replaces the 2 reported just
		// before.
		hsp_myProfile_reportGender(mine, 7, 2);
		// Unknown idp code 9 stores the id under code 0, so getIdpID gives it for 0 and null for
		// 9.
		hsp_myProfile_reportIdpID(mine, 9, "fallback", 3);
		hsp_myProfile_confirmToExposeIdpID(mine, 1, true, 4);
		int detailed = loadDetailedProfile(loadProfiles(me)[0], 5);
		assertEquals(0, hsp_detailedProfile_getGender(detailed));
		assertEquals("fallback", hsp_detailedProfile_getIdpID(detailed, 0));
		assertNull(hsp_detailedProfile_getIdpID(detailed, 9));
		// Exposure was confirmed only for code 1, yet code 9 reads true and code 0 reads false, so
		// this getter does not send 9 to 0 the way reportIdpID does.
		assertTrue(hsp_detailedProfile_isIdpIDExposed(detailed, 9));
		assertFalse(hsp_detailedProfile_isIdpIDExposed(detailed, 0));

		// Confirming with code 9 does fall back to 0, so code 0 now reads as exposed on a fresh
		// load.
		hsp_myProfile_confirmToExposeIdpID(mine, 9, true, 6);
		assertTrue(hsp_detailedProfile_isIdpIDExposed(loadDetailedProfile(loadProfiles(me)[0], 7), 0));
	}

	@Test
	public void paymentBillsNothingAndProductInfosReadThroughTheirHandles() throws Exception {
		long me = Unity.startAndSignIn(6010);
		hsp_payment_initialize();
		// purchase, purchase2 and redeem all reply on their own handler with a failed result; the
		// two purchase calls share one callback name.
		hsp_payment_purchase("gem6010", 1);
		assertReply("hsp_payment_purchase_onPurchase", 1, false);
		hsp_payment_purchase2("gem6010", me, 2);
		assertReply("hsp_payment_purchase_onPurchase", 2, false);
		hsp_payment_redeem("CODE-6010", 3);
		assertReply("hsp_payment_redeem_onRedeem", 3, false);

		// Reply: handler 4, count 2, then six strings per sku in request order: the sku, "inapp",
		// a non-empty string, the sku again, an empty string and a currency. The currency is kept
		// so the product infos below can be compared to it.
		hsp_payment_requestGoogleIabProductInfos(new String[] { "gem6010", "coin6010" }, 4);
		Unity.Fields skus = Unity.last("hsp_payment_requestGoogleIabProductInfos_onProductInfos");
		assertEquals(4, skus.nextInt());
		assertEquals(2, skus.nextInt());
		String currency = null;
		for (String sku : new String[] { "gem6010", "coin6010" }) {
			assertEquals(sku, skus.nextString());
			assertEquals("inapp", skus.nextString());
			assertFalse(skus.nextString().isEmpty());
			assertEquals(sku, skus.nextString());
			assertEquals("", skus.nextString());
			currency = skus.nextString();
		}
		assertTrue(skus.atEnd());

		// The product list may hold more than the two skus, so only ids ending in 6010 are
		// checked. For these the name equals the id, the currency matches the sku reply, the price
		// is 0 and both valid dates are empty.
		hsp_payment_requestProductInfos(5);
		Unity.Fields infos = Unity.last("hsp_payment_requestProductInfos_onProductInfos");
		assertEquals(5, infos.nextInt());
		int found = 0;
		for (int n = infos.nextInt(); n > 0; n--) {
			int info = infos.nextInt();
			String id = hsp_productInfo_getProductID(info);
			if (id.endsWith("6010")) {
				found++;
				assertEquals(id, hsp_productInfo_getProductName(info));
				assertEquals(currency, hsp_productInfo_getCurrency(info));
				assertEquals(0.0, hsp_productInfo_getPrice(info), 0.0);
				assertEquals("", hsp_productInfo_getValidStartDate(info) + hsp_productInfo_getValidEndDate(info));
				// After count 1 the id appears twice, each with its length prefix, followed by 1,
				// 0, two empty strings and 1. For example, gem6010 gives
				// 1$7$gem6010$7$gem6010$1$0$0$$0$$1$.
				assertEquals("1$" + id.length() + "$" + id + "$" + id.length() + "$" + id + "$1$0$0$$0$$1$",
						hsp_productInfo_getItemInfoList(info));
			}
		}
		// Both requested skus must appear among the product infos.
		assertEquals(2, found);
		assertTrue(hsp_result_isSuccess(infos.nextInt()));
		hsp_payment_uninitialize();
	}

	@Test
	public void profilesOfTwoMembersReadWithImageUrlsCurrentGamesAndDetailedProfile() throws Exception {
		Unity.startAndSignIn(6020);
		long other = Unity.signInNewMember();
		int theirs = Unity.loadMyProfile();
		hsp_myProfile_reportNickname(theirs, "Rook", 1);
		hsp_myProfile_reportTodayWords(theirs, "gg", 2);
		hsp_myProfile_reportBirthDate(theirs, 2000, 1, 1, 3);
		hsp_myProfile_reportGender(theirs, 1, 4);
		hsp_myProfile_reportIdpID(theirs, 0, "rook.me2day", 5);
		hsp_myProfile_reportGameUserData(theirs, "rank=S", 6);
		// A second instance for game 6021 is created before me signs in, so recent-played game
		// numbers come out 6021 for me and 6020 for other.
		hsp_core_createInstance(6021, "SKJACK", "1.0", Unity.CALLBACK_OBJECT);
		long me = Unity.signInNewMember();
		Unity.loadMyProfile();
		// me follows other, which appears below as relation type 1 from me and 0 to me in other's
		// detailed profile.
		hsp_social_followMembers(new long[] { other }, 7);

		int[] profiles = loadProfiles(me, other);
		assertEquals(List.of(me, other), List.of(hsp_profile_getMemberNo(profiles[0]), hsp_profile_getMemberNo(profiles[1])));
		assertEquals(List.of(6021, 6020), List.of(hsp_profile_getRecentPlayedGameNo(profiles[0]), hsp_profile_getRecentPlayedGameNo(profiles[1])));
		assertEquals("Rook", hsp_profile_getNickname(profiles[1]));
		assertTrue(hsp_profile_isValid(profiles[1]) && !hsp_profile_isOnlineExposed(profiles[1]));
		assertTrue(hsp_profile_getLastLoginDate(profiles[1]).matches("\\d{14}"));

		// With the thumbnail flag true, the URL fetched by member number must differ from the
		// profile's URL with the flag false, and it must be the first URL returned by the batch
		// request.
		String thumbnail = hsp_profile_getProfileImageURL2(other, true);
		assertNotEquals(hsp_profile_getProfileImageURL(profiles[1], false), thumbnail);
		hsp_profile_requestProfileImageUrls(new long[] { other, me }, true, 8);
		Unity.Fields urls = Unity.last("hsp_profile_requestProfileImageUrls_onProfileImageUrlsReceive");
		assertEquals(8, urls.nextInt());
		assertEquals(2, urls.nextInt());
		assertEquals(thumbnail, urls.nextString());
		assertEquals(hsp_profile_getProfileImageURL(profiles[0], true), urls.nextString());
		assertTrue(hsp_result_isSuccess(urls.nextInt()));

		// The third number gets no entry. The reply is handler 9, count 2, then each member's
		// number and current game in request order, followed by the result.
		hsp_profile_queryCurrentGameNos(new long[] { other, me, 999006020L }, 9);
		Unity.Fields games = Unity.last("hsp_profile_queryCurrentGameNos_onCurrentGameNosReceive");
		assertEquals(List.of(9L, 2L, other, 6020L, me, 6021L),
				List.of((long) games.nextInt(), (long) games.nextInt(), games.nextLong(), (long) games.nextInt(), games.nextLong(), (long) games.nextInt()));
		assertTrue(hsp_result_isSuccess(games.nextInt()));

		int detailed = loadDetailedProfile(profiles[1], 10);
		assertTrue(hsp_detailedProfile_toString(detailed).contains(String.valueOf(other)));
		// Born on 1 January 2000, the birthday has always passed on any day of the year, so the
		// age is the current year minus 2000.
		assertEquals(List.of(1, 0, Calendar.getInstance().get(Calendar.YEAR) - 2000, 1, 0),
				List.of(hsp_detailedProfile_getRelationTypeFromMe(detailed), hsp_detailedProfile_getRelationTypeToMe(detailed),
						hsp_detailedProfile_getAge(detailed), hsp_detailedProfile_getGender(detailed),
						hsp_detailedProfile_getPunishmentCount(detailed, 0)));
		assertEquals(List.of(false, true, false, false, false), List.of(hsp_detailedProfile_isAdmin(detailed),
				hsp_detailedProfile_isNicknameChanged(detailed), hsp_detailedProfile_isAgeExposed(detailed),
				hsp_detailedProfile_isGenderExposed(detailed), hsp_detailedProfile_isIdpIDExposed(detailed, 0)));
		// The played game list comes in the value format, count 1 then 6020; the punishment end
		// date was never set and reads empty.
		assertEquals(List.of("gg", "", "rook.me2day", "1$6020$", "rank=S"), List.of(hsp_detailedProfile_getTodayWords(detailed),
				hsp_detailedProfile_getPunishmentEndDate(detailed, 1), hsp_detailedProfile_getIdpID(detailed, 0),
				hsp_detailedProfile_getPlayedGameNoList(detailed), hsp_detailedProfile_getGameUserData(detailed)));
	}

	@Test
	public void aNumberThatIsNoMemberGivesAnInvalidProfileWhoseDetailsFailToLoad() throws Exception {
		Unity.startAndSignIn(6022);
		// Member number 0 still yields a profile handle, but that profile reports itself as
		// invalid.
		int profile = loadProfiles(0L)[0];
		assertFalse(hsp_profile_isValid(profile));
		// The snapshot handle exists but its toString is null. Loading the details instead replies
		// handler 1, handle -1 and a failed result.
		int snapshot = hsp_profile_getDetailedProfile(profile);
		assertTrue(snapshot >= 0);
		assertNull(hsp_detailedProfile_toString(snapshot));
		hsp_profile_loadDetailedProfile(profile, 1);
		Unity.Fields loaded = Unity.last("hsp_profile_loadDetailedProfile_onDetailedProfileLoad");
		assertEquals(1, loaded.nextInt());
		assertEquals(-1, loaded.nextInt());
		assertFalse(hsp_result_isSuccess(loaded.nextInt()));
	}

	@Test
	public void handlesOfAnotherKindGiveDefaultsAndNoReply() throws Exception {
		Unity.startAndSignIn(6023);
		// The second field of the redeem reply is a result handle, which is then passed where
		// profile, detailed-profile, product, promotion and ranking handles are expected.
		hsp_payment_redeem("CODE-6023", 0);
		Unity.Fields redeemed = Unity.last("hsp_payment_redeem_onRedeem");
		redeemed.nextInt();
		int result = redeemed.nextInt();
		hsp_myProfile_reportGender(result, 1, 6023);
		hsp_myProfile_confirmToUseAddressbook(result, true, 6023);
		hsp_profile_loadDetailedProfile(result, 6023);
		// Every call used handler 6023, and no line logged under tag Unity may contain "(6023$".
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			assertFalse(item.msg, item.msg.contains("(6023$"));
		}
		// Each getter falls back to a fixed default for a wrong-kind handle: false, -1, an empty
		// string or null, depending on the getter.
		assertFalse(hsp_myProfile_useAddressBook(result));
		assertEquals(-1, hsp_profile_getDetailedProfile(result));
		assertEquals("", hsp_productInfo_getProductID(result));
		assertNull(hsp_productInfo_getItemInfoList(result));
		assertNull(hsp_detailedProfile_getPlayedGameNoList(result));
		assertNull(hsp_promotionInfo_getRewardCode_install(result));
		assertEquals("", hsp_ranking_getResetDate(result, 0));
	}

	private static List<String> promotion(int id, String code, int value, String suffix) {
		String url = "hsp://promotion/" + id + "/";
		return List.of(url + "event" + suffix, code + suffix, code + suffix + " x" + value, url + "button" + suffix,
				url + "banner_port" + suffix, url + "banner_land" + suffix);
	}

	@Test
	public void promotionInfoAndItemsReadTheirOwnAndTheirInstallFields() throws Exception {
		Unity.startAndSignIn(6030);
		// Custom data ending6030 with 30 yields type code 1 and a reward value of 30 in both the
		// plain and the _install fields.
		hsp_cgp_sendCustomData("ending6030", 30, 1);
		int info = hsp_cgp_getPromotionInfo();
		int id = hsp_promotionInfo_getPromotionId(info);
		assertEquals(List.of(1, 30, 30), List.of(hsp_promotionInfo_getTypeCode(info), hsp_promotionInfo_getRewardValue(info),
				hsp_promotionInfo_getRewardValue_install(info)));
		assertEquals(promotion(id, "ending6030", 30, ""), List.of(hsp_promotionInfo_getEventUrl(info), hsp_promotionInfo_getRewardCode(info),
				hsp_promotionInfo_getBubbleText(info), hsp_promotionInfo_getButtonUrl(info),
				hsp_promotionInfo_getPromotionBannerPortUrl(info), hsp_promotionInfo_getPromotionBannerLandUrl(info)));
		assertEquals(promotion(id, "ending6030", 30, "_install"), List.of(hsp_promotionInfo_getEventUrl_install(info),
				hsp_promotionInfo_getRewardCode_install(info), hsp_promotionInfo_getBubbleText_install(info),
				hsp_promotionInfo_getButtonUrl_install(info), hsp_promotionInfo_getPromotionBannerPortUrl_install(info),
				hsp_promotionInfo_getPromotionBannerLandUrl_install(info)));
		assertTrue(hsp_promotionInfo_toString(info).contains("ending6030"));

		hsp_cgp_sendCustomData("freecharge6030", 5, 2);
		// The returned string is parsed as value fields: count 1, then one item handle. The item
		// has type and type code 2, reward 5 and a promotion id different from the first
		// promotion.
		Unity.Fields items = new Unity.Fields(hsp_cgp_getPromotionInfoWithShapeType(2));
		assertEquals(1, items.nextInt());
		int item = items.nextInt();
		int itemId = hsp_promotionItem_getPromotionId(item);
		assertNotEquals(id, itemId);
		assertEquals(List.of(2, 2, 5), List.of(hsp_promotionItem_getPromotionType(item), hsp_promotionItem_getTypeCode(item),
				hsp_promotionItem_getRewardValue(item)));
		assertEquals(promotion(itemId, "freecharge6030", 5, ""), List.of(hsp_promotionItem_getEventUrl(item),
				hsp_promotionItem_getRewardCode(item), hsp_promotionItem_getBubbleText(item), hsp_promotionItem_getButtonUrl(item),
				hsp_promotionItem_getPromotionBannerPortUrl(item), hsp_promotionItem_getPromotionBannerLandUrl(item)));
		assertTrue(hsp_promotionItem_toString(item).contains("freecharge6030"));
	}

	/**
	 * Loads a ranking for a game and factor, checks the handler echo and success, and returns the
	 * ranking handle from the second field.
	 */
	private static int loadRanking(int gameNo, int factor, int handler) {
		hsp_ranking_loadRanking(gameNo, factor, handler);
		Unity.Fields loaded = Unity.last("hsp_ranking_loadRanking_onRankingLoad");
		assertEquals(handler, loaded.nextInt());
		int ranking = loaded.nextInt();
		assertTrue(hsp_result_isSuccess(loaded.nextInt()));
		return ranking;
	}

	@Test
	public void rankingsOfAGameAndOneByFactorReadFactorAndResetDate() throws Exception {
		Unity.startAndSignIn(6040);
		int ranking = loadRanking(6040, 7, 1);
		assertEquals(7, hsp_ranking_getFactor(ranking));
		// For period code 0 the reset date is midnight tomorrow.
		Calendar tomorrow = today();
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		assertEquals(STAMP.format(tomorrow.getTime()), hsp_ranking_getResetDate(ranking, 0));

		// A second ranking with factor 2 is loaded, so loadRankings lists two: handler 3, count 2,
		// the factor-2 handle before the factor-7 one, then the values 2 and 0 and the result.
		loadRanking(6040, 2, 2);
		hsp_ranking_loadRankings(6040, 3);
		Unity.Fields all = Unity.last("hsp_ranking_loadRankings_onRankingsLoad");
		assertEquals(3, all.nextInt());
		assertEquals(2, all.nextInt());
		assertEquals(2, hsp_ranking_getFactor(all.nextInt()));
		assertEquals(7, hsp_ranking_getFactor(all.nextInt()));
		assertEquals(2, all.nextInt());
		assertEquals(0, all.nextInt());
		assertTrue(hsp_result_isSuccess(all.nextInt()));
		assertTrue(all.atEnd());
	}

	@Test
	public void periodCodesChooseTheirResetDateUnknownOnesMeanDailyAndTotalNeverResets() throws Exception {
		Unity.startAndSignIn(6041);
		int ranking = loadRanking(6041, 4, 1);
		// Period code 2 resets at midnight on the first day of next month.
		Calendar nextMonth = today();
		nextMonth.set(Calendar.DAY_OF_MONTH, 1);
		nextMonth.add(Calendar.MONTH, 1);
		assertEquals(STAMP.format(nextMonth.getTime()), hsp_ranking_getResetDate(ranking, 2));
		// Period code 1 resets on the next first day of the week, one to seven days after today
		// and never today itself. Rounding the millisecond difference absorbs a daylight-saving
		// hour.
		Calendar week = Calendar.getInstance();
		week.setTime(STAMP.parse(hsp_ranking_getResetDate(ranking, 1)));
		long days = Math.round((week.getTimeInMillis() - today().getTimeInMillis()) / 86400000.0);
		assertEquals(week.getFirstDayOfWeek(), week.get(Calendar.DAY_OF_WEEK));
		assertTrue(days >= 1 && days <= 7);
		// Unknown code 9 gives the same date as code 0, while code 3 has no reset and returns an
		// empty string.
		assertEquals(hsp_ranking_getResetDate(ranking, 0), hsp_ranking_getResetDate(ranking, 9));
		assertEquals("", hsp_ranking_getResetDate(ranking, 3));
	}
}
