/*
 * Covers the amigo mate, follower, social-point and relation calls, plus band ID lookup, Facebook
 * OAuth info and profiles, and Twitter login. Each test builds other members by signing in with
 * different provider codes, then returns to ME through freshMe or Unity.signIn(ME), so every call
 * acts on ME's side. The private helpers parse the reply shapes that repeat: per-member records, a
 * single long, and member lists. Relation entries are checked with assertRelation, and every reply
 * must end in a successful result with nothing after it.
 */
package com.ixrorio.hsp.unityPlugin;

import static com.ixrorio.hsp.unityPlugin.HSPUnityPluginActivity.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MatesBandTwitterTest {
	// OAuth provider codes as hsp_core_login_oauthprovider maps them; ME is withdrawn and made anew per test.
	private static final int ME = 12, MIXI = 1, YAHOO = 3, NAVER = 6, LINE = 7, KAKAO = 8, GREE = 9, NEID = 13;

	/**
	 * Returns the member number of the account made by the second sign-in.
	 */
	private static long freshMe() {
		Unity.signIn(ME);
		hsp_core_withdrawAccount(0);
		return Unity.signIn(ME);
	}

	/**
	 * Every amigo reply must end with a successful result and no further fields.
	 */
	private static void succeeded(Unity.Fields fields) {
		assertTrue(hsp_result_isSuccess(fields.nextInt()));
		assertTrue(fields.atEnd());
	}

	/**
	 * Reads a failed result and compares its code.
	 */
	private static void assertFailed(Unity.Fields fields, int code) {
		int result = fields.nextInt();
		assertFalse(hsp_result_isSuccess(result));
		assertEquals(code, hsp_result_getCode(result));
	}

	/**
	 * Reads a count, then one record per requested opponent in request order, duplicates included;
	 * each record is me, the opponent and a code. The reply then ends in success.
	 */
	private static void assertRecords(String action, int handler, long me, long[] others, int... codes) {
		Unity.Fields fields = Unity.reply("hsp_amigo_" + action + "_onReceive", handler);
		assertEquals(codes.length, fields.nextInt());
		for (int i = 0; i < codes.length; i++) {
			assertEquals(me, fields.nextLong());
			assertEquals(others[i], fields.nextLong());
			assertEquals(codes[i], fields.nextInt());
		}
		succeeded(fields);
	}

	/**
	 * Reads a reply of one long, used for counts and the social point.
	 */
	private static long count(String query, int handler) {
		Unity.Fields fields = Unity.reply("hsp_amigo_" + query + "_onReceive", handler);
		long count = fields.nextLong();
		succeeded(fields);
		return count;
	}

	private static List<Long> list(String query, int handler) {
		Unity.Fields fields = Unity.reply("hsp_amigo_" + query + "_onReceive", handler);
		List<Long> members = new ArrayList<Long>();
		for (int n = fields.nextInt(); n > 0; n--) {
			members.add(fields.nextLong());
		}
		succeeded(fields);
		return members;
	}

	/**
	 * The expected lists are sorted in ascending member order, the order these checks expect from
	 * the list queries.
	 */
	private static List<Long> sorted(Long... members) {
		Arrays.sort(members);
		return Arrays.asList(members);
	}

	/**
	 * An entry is the game number as a string, the member, the opponent, a code, the point and the
	 * extra data, then one more string that is read but not checked.
	 */
	private static void assertRelation(Unity.Fields fields, long member, long opponent, int code, long point, String extra) {
		assertEquals(String.valueOf(hsp_core_getGameNo()), fields.nextString());
		assertEquals(member, fields.nextLong());
		assertEquals(opponent, fields.nextLong());
		assertEquals(code, fields.nextInt());
		assertEquals(point, fields.nextLong());
		assertEquals(extra, fields.nextString());
		fields.nextString();
	}

	@Test
	public void mateActionsAnswerARecordPerMemberAndTheirAlreadyCodeWhenRepeated() throws Exception {
		Unity.startAndSignIn(9000);
		long me = freshMe();
		// x, y and z each propose to me below, so me starts with pending proposals from all three.
		long x = Unity.signIn(LINE), y = Unity.signIn(NAVER), z = Unity.signIn(MIXI);
		for (int provider : new int[] { LINE, NAVER, MIXI }) {
			Unity.signIn(provider);
			hsp_amigo_proposeMates(new long[] { me }, 0);
		}
		Unity.signIn(ME);
		// Every action gets its member twice: the first record has code 0, and the repeat gets
		// that action's code. Repeats give 2 for accept, 4 for the two blocks, and 6 for reject,
		// dismiss, delete and cancel.
		long[] xx = { x, x }, yy = { y, y }, zz = { z, z };
		hsp_amigo_acceptMates(xx, 11);
		assertRecords("acceptMates", 11, me, xx, 0, 2);
		hsp_amigo_rejectMates(yy, 12);
		assertRecords("rejectMates", 12, me, yy, 0, 6);
		hsp_amigo_blockProposalMates(zz, 13);
		assertRecords("blockProposalMates", 13, me, zz, 0, 4);
		hsp_amigo_dismissMates(xx, 14);
		assertRecords("dismissMates", 14, me, xx, 0, 6);
		// Proposing to y twice gives 0 then 3, and proposing to oneself gives code 1.
		hsp_amigo_proposeMates(new long[] { y, y, me }, 15);
		assertRecords("proposeMates", 15, me, new long[] { y, y, me }, 0, 3, 1);
		hsp_amigo_deleteMatesProposal(yy, 16);
		assertRecords("deleteMatesProposal", 16, me, yy, 0, 6);
		hsp_amigo_blockMates(yy, 17);
		assertRecords("blockMates", 17, me, yy, 0, 4);
		hsp_amigo_cancelBlockMates(yy, 18);
		assertRecords("cancelBlockMates", 18, me, yy, 0, 6);

		hsp_amigo_requestAutoAddMates(new long[] { x }, 19);
		succeeded(Unity.reply("hsp_amigo_requestAutoAddMates_onResult", 19));
		hsp_amigo_proposeMates(new long[] { x }, 20);
		// After the auto-add, proposing to x answers code 5.
		assertRecords("proposeMates", 20, me, new long[] { x }, 5);
		hsp_amigo_requestAutoAddMates(new long[] { z }, 21);
		// z was blocked from proposing above, so auto-adding z fails with code 2.
		assertFailed(Unity.reply("hsp_amigo_requestAutoAddMates_onResult", 21), 2);
	}

	@Test
	public void mateQueriesAnswerWhatTheActionsDid() throws Exception {
		Unity.startAndSignIn(9001);
		long me = freshMe();
		long a = Unity.signIn(LINE);
		hsp_amigo_proposeMates(new long[] { me }, 0);
		long b = Unity.signIn(NAVER);
		hsp_amigo_proposeMates(new long[] { me }, 0);
		// a and b propose to me; me proposes to c, auto-adds d and e, blocks f and blocks
		// proposals from g.
		long c = Unity.signIn(MIXI), d = Unity.signIn(YAHOO), e = Unity.signIn(GREE), f = Unity.signIn(KAKAO), g = Unity.signIn(NEID);
		Unity.signIn(ME);
		hsp_amigo_proposeMates(new long[] { c }, 0);
		hsp_amigo_requestAutoAddMates(new long[] { d, e }, 0);
		hsp_amigo_blockMates(new long[] { f }, 0);
		hsp_amigo_blockProposalMates(new long[] { g }, 0);

		// Type 0 counts what me proposed (c), type 1 what me received (a and b), and type 5 counts
		// one.
		for (int[] typeAndCount : new int[][] { { 0, 1 }, { 1, 2 }, { 5, 1 } }) {
			hsp_amigo_queryProposedMatesCount(typeAndCount[0], 20 + typeAndCount[0]);
			assertEquals(typeAndCount[1], count("queryProposedMatesCount", 20 + typeAndCount[0]));
		}
		hsp_amigo_queryProposedMates(0, 0, 10, 24);
		assertEquals(List.of(c), list("queryProposedMates", 24));
		hsp_amigo_queryProposedMates(1, 0, 10, 25);
		assertEquals(sorted(a, b), list("queryProposedMates", 25));
		hsp_amigo_queryAmigoMatesCount(26);
		assertEquals(2, count("queryAmigoMatesCount", 26));
		hsp_amigo_queryAmigoMates(0, 10, 27);
		assertEquals(sorted(d, e), list("queryAmigoMates", 27));
		// Offset 1 with limit 1 takes the second of the sorted mates, the larger number.
		hsp_amigo_queryAmigoMates(1, 1, 28);
		assertEquals(List.of(Math.max(d, e)), list("queryAmigoMates", 28));
		hsp_amigo_queryAmigoBlockingMembersCount(29);
		// f, blocked, and g, blocked from proposing, are both counted as blocked members.
		assertEquals(2, count("queryAmigoBlockingMembersCount", 29));
		hsp_amigo_queryAmigoBlockingMembers(0, 10, 30);
		assertEquals(sorted(f, g), list("queryAmigoBlockingMembers", 30));

		long[] opponents = { a, c, d, f, g };
		hsp_amigo_queryRelations(opponents, 31);
		Unity.Fields relations = Unity.reply("hsp_amigo_queryRelations_onReceive", 31);
		assertEquals(5, relations.nextInt());
		// Seen from me: a 4, c 1, d 0, f 3, g 2. Seen from a, a's proposal to me also reads 1, the
		// same code c gets after me's proposal.
		int[] codes = { 4, 1, 0, 3, 2 };
		for (int i = 0; i < codes.length; i++) {
			assertRelation(relations, me, opponents[i], codes[i], 0, "");
		}
		succeeded(relations);
		hsp_amigo_queryRelationsAll(new long[] { a }, 32);
		Unity.Fields both = Unity.reply("hsp_amigo_queryRelationsAll_onReceive", 32);
		// Both directions come back for each opponent, me's side first.
		assertEquals(2, both.nextInt());
		assertRelation(both, me, a, 4, 0, "");
		assertRelation(both, a, me, 1, 0, "");
		succeeded(both);

		hsp_amigo_queryMatesLimitCount(33);
		assertEquals(100, count("queryMatesLimitCount", 33));
	}

	@Test
	public void socialPointsAddOrUpdateAndExtraDataLoadsBack() throws Exception {
		Unity.startAndSignIn(9002);
		long x = Unity.signIn(LINE);
		long me = freshMe();
		// Each step is type, value and expected point. Type 1 sets 10, type 0 adds 5 for 15,
		// unknown type 9 also adds 1 for 16, and type 1 sets 3.
		int[][] steps = { { 1, 10, 10 }, { 0, 5, 15 }, { 9, 1, 16 }, { 1, 3, 3 } };
		for (int i = 0; i < steps.length; i++) {
			hsp_amigo_requestSetSocialPoint(steps[i][0], x, steps[i][1], 40 + i);
			succeeded(Unity.reply("hsp_amigo_requestSetSocialPoint_onResult", 40 + i));
			hsp_amigo_querySocialPoint(x, 50 + i);
			assertEquals(steps[i][2], count("querySocialPoint", 50 + i));
		}
		// The "$" in the extra data must come back whole, both here and in the relation entry.
		hsp_amigo_requestSetExtraData(x, "lv$9", 44);
		succeeded(Unity.reply("hsp_amigo_requestSetExtraData_onResult", 44));
		hsp_amigo_queryExtraData(x, 45);
		Unity.Fields data = Unity.reply("hsp_amigo_queryExtraData_onReceive", 45);
		assertEquals("lv$9", data.nextString());
		succeeded(data);

		hsp_amigo_queryRelations(new long[] { x }, 46);
		Unity.Fields record = Unity.reply("hsp_amigo_queryRelations_onReceive", 46);
		assertEquals(1, record.nextInt());
		// The relation shows the point 3 from the last step and the stored extra data.
		assertRelation(record, me, x, 4, 3, "lv$9");
		succeeded(record);
	}

	@Test
	public void followersAreSetAndDismissedAndCountedAndListedByType() throws Exception {
		Unity.startAndSignIn(9003);
		long me = freshMe();
		// f1, f2 and f4 set me as followed; then me sets f1, f3 and f1 again, and the repeat
		// answers code 3.
		long f1 = Unity.signIn(LINE);
		hsp_amigo_requestSetFollowers(new long[] { me }, 0);
		long f2 = Unity.signIn(NAVER);
		hsp_amigo_requestSetFollowers(new long[] { me }, 0);
		long f4 = Unity.signIn(YAHOO);
		hsp_amigo_requestSetFollowers(new long[] { me }, 0);
		long f3 = Unity.signIn(MIXI);
		Unity.signIn(ME);
		hsp_amigo_requestSetFollowers(new long[] { f1, f3, f1 }, 60);
		assertRecords("requestSetFollowers", 60, me, new long[] { f1, f3, f1 }, 0, 0, 3);

		// Type 0 counts those who set me (f1, f2, f4), type 1 those me set (f1, f3), type 2 both
		// (f1). Unknown type 7 counts like type 0.
		long[] counts = { 3, 2, 1, 3 };
		int[] types = { 0, 1, 2, 7 };
		for (int i = 0; i < types.length; i++) {
			hsp_amigo_queryFollowingCount(types[i], 61 + i);
			assertEquals(counts[i], count("queryFollowingCount", 61 + i));
		}
		hsp_amigo_queryFollowingList(0, 0, 10, 65);
		assertEquals(sorted(f1, f2, f4), list("queryFollowingList", 65));
		hsp_amigo_queryFollowingList(1, 0, 10, 66);
		assertEquals(sorted(f1, f3), list("queryFollowingList", 66));
		hsp_amigo_queryFollowingList(2, 0, 10, 67);
		assertEquals(List.of(f1), list("queryFollowingList", 67));
		hsp_amigo_queryFollowingList(0, 1, 1, 68);
		// Offset 1 with limit 1 takes the second of the three sorted members.
		assertEquals(List.of(sorted(f1, f2, f4).get(1)), list("queryFollowingList", 68));

		hsp_amigo_dismissFollowers(new long[] { f1, f1 }, 69);
		// The second dismissal of f1 answers 6, leaving only f3 set by me.
		assertRecords("dismissFollowers", 69, me, new long[] { f1, f1 }, 0, 6);
		hsp_amigo_queryFollowingList(1, 0, 10, 70);
		assertEquals(List.of(f3), list("queryFollowingList", 70));
	}

	@Test
	public void bandIdsAndMemberNumbersAnswerThroughTheProxiedCallbacksWithoutUnknowns() throws Exception {
		long me = Unity.startAndSignIn(9004);
		// A band ID is "band" plus the member number. The unknown ID "nobody" and member 0 are
		// left out, not answered empty.
		hsp_band_queryHSPMemberNos(new String[] { "band" + me, "nobody" }, 71);
		Unity.Fields members = Unity.reply("hsp_band_queryHSPMemberNos_onHSPMemberNosReceive", 71);
		assertEquals(1, members.nextInt());
		assertEquals("band" + me, members.nextString());
		assertEquals(me, members.nextLong());
		succeeded(members);

		hsp_band_queryBandIds(new long[] { me, 0 }, 72);
		Unity.Fields ids = Unity.reply("hsp_band_queryBandIds_onBandIDsReceive", 72);
		assertEquals(1, ids.nextInt());
		assertEquals(me, ids.nextLong());
		assertEquals("band" + me, ids.nextString());
		succeeded(ids);
	}

	@Test
	public void oauthInfoAndFacebookProfilesReadThroughTheirHandlesAndOnlyTheirs() throws Exception {
		Unity.startAndSignIn(9005);
		// friend logs into Facebook before me exists; me's lookup later marks friend as a friend
		// and me as not.
		long friend = Unity.signIn(LINE);
		hsp_facebook_login(true, 0);
		long me = freshMe();
		// Before me's Facebook login, the info has the app key and secret for game 9005 but no
		// token. After the login, the token is "fbtoken" plus me.
		int noSession = hsp_facebook_getOAuthInfo();
		assertEquals("facebook", hsp_oAuth20_getServiceProvider(noSession));
		assertEquals("fbapp9005", hsp_oAuth20_getConsumerKey(noSession));
		assertEquals("fbsecret9005", hsp_oAuth20_getConsumerSecret(noSession));
		assertFalse(hsp_oAuth20_hasAccessToken(noSession));
		assertNull(hsp_oAuth20_getAccessToken(noSession));
		hsp_facebook_login(true, 0);
		int session = hsp_facebook_getOAuthInfo();
		assertTrue(hsp_oAuth20_hasAccessToken(session));
		assertEquals("fbtoken" + me, hsp_oAuth20_getAccessToken(session));

		hsp_facebook_queryHSPMemberNos(new String[] { "fb" + friend, "fb" + me, "fb-nobody" }, 73);
		Unity.Fields profiles = Unity.reply("hsp_facebook_queryHSPMemberNos_onHSPMemberNosReceive", 73);
		// The unknown ID is dropped; the two known ones come back in request order.
		assertEquals(2, profiles.nextInt());
		int theirs = profiles.nextInt(), mine = profiles.nextInt();
		succeeded(profiles);
		assertEquals("fb" + friend, hsp_facebookProfile_getFacebookId(theirs));
		assertEquals(friend, hsp_facebookProfile_getMemberNo(theirs));
		assertTrue(hsp_facebookProfile_isMyFriend(theirs));
		assertTrue(hsp_facebookProfile_toString(theirs).contains("fb" + friend));
		assertEquals(me, hsp_facebookProfile_getMemberNo(mine));
		assertFalse(hsp_facebookProfile_isMyFriend(mine));

		// Handles keep their kind: an OAuth getter on a profile handle gives null, and a profile
		// getter on an OAuth handle gives 0.
		assertNull(hsp_oAuth20_getServiceProvider(theirs));
		assertEquals(0, hsp_facebookProfile_getMemberNo(session));
	}

	@Test
	public void twitterLoginSucceedsForASignedInMemberAndFailsWhenNoneIs() throws Exception {
		Unity.startAndSignIn(9006);
		freshMe();
		hsp_twitter_login(false, 75);
		// A non-forced Twitter login succeeds while a member is signed in.
		succeeded(Unity.reply("hsp_twitter_login_onLogin", 75));

		hsp_core_logout(0);
		hsp_twitter_login(true, 77);
		// After logout, a forced Twitter login fails with code 1.
		assertFailed(Unity.reply("hsp_twitter_login_onLogin", 77), 1);
	}
}
