/*
 * Robolectric tests for ranking scores, result handles, service properties and the social graph.
 * Scores go in through hsp_rr, which answers only when its first argument is KEY, and come back
 * from the score queries as handles read through hsp_score_* getters. Unity.reply returns a
 * callback's fields for a given handler number with the handler already consumed, so reading
 * starts at the payload. The helpers parse score lists, member lists and the following/blocking
 * counts, all in the same count, items, result layout.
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ScoresResultsSocialTest {
	/**
	 * hsp_rr replies only when given this value; KEY + 1 gets no reply at all.
	 */
	private static final int KEY = 5337;
	/**
	 * Provider code for hsp_core_login_oauthprovider; logging in with it a second time returns to
	 * the same member p.
	 */
	private static final int POKETROKET = 12;

	/**
	 * Reads the count, that many score handles and the result, and requires that nothing follows.
	 */
	private static int[] scores(Unity.Fields fields) {
		int[] handles = new int[fields.nextInt()];
		for (int i = 0; i < handles.length; i++) {
			handles[i] = fields.nextInt();
		}
		assertTrue(hsp_result_isSuccess(fields.nextInt()));
		assertTrue(fields.atEnd());
		return handles;
	}

	/**
	 * Scores are compared with zero tolerance.
	 */
	private static void assertScore(int handle, long memberNo, double score, int grade) {
		assertEquals(memberNo, hsp_score_getMemberNo(handle));
		assertEquals(score, hsp_score_getScore(handle), 0);
		assertEquals(grade, hsp_score_getGrade(handle));
	}

	/**
	 * Reads a count, that many member numbers as longs, and then a result that must be a success.
	 */
	private static List<Long> members(String query, int handler) {
		Unity.Fields fields = Unity.reply("hsp_social_" + query + "_onMembersReceive", handler);
		List<Long> memberNos = new ArrayList<Long>();
		for (int n = fields.nextInt(); n > 0; n--) {
			memberNos.add(fields.nextLong());
		}
		assertTrue(hsp_result_isSuccess(fields.nextInt()));
		return memberNos;
	}

	/**
	 * Uses handler for the following count and handler + 1 for the blocking count, and checks each
	 * reply's count and success.
	 */
	private static void assertCounts(int following, int blocking, int handler) {
		hsp_social_queryFollowingMemberCount(handler);
		hsp_social_queryBlockingMemberCount(handler + 1);
		int[] counts = { following, blocking };
		String[] queries = { "queryFollowingMemberCount", "queryBlockingMemberCount" };
		for (int i = 0; i < 2; i++) {
			Unity.Fields fields = Unity.reply("hsp_social_" + queries[i] + "_onMemberCountReceive", handler + i);
			assertEquals(counts[i], fields.nextInt());
			assertTrue(hsp_result_isSuccess(fields.nextInt()));
		}
	}

	@Test
	public void scoresReportedWithTheKeyComeBackFromEveryScoreQuery() throws Exception {
		long a = Unity.startAndSignIn(7001);
		hsp_rr(KEY + 1, 999, 3, "forged", 10);
		assertNull(Unity.lastOrNull("hsp_ranking_reportRankingScore_onRankingReport"));
		// a reports 120.5 with extra data "a"; b then reports 200 with null extra data, which
		// reads back as an empty string.
		hsp_rr(KEY, 120.5, 3, "a", 11);
		assertTrue(hsp_result_isSuccess(Unity.reply("hsp_ranking_reportRankingScore_onRankingReport", 11).nextInt()));
		long b = Unity.signInNewMember();
		hsp_rr(KEY, 200, 3, null, 12);
		hsp_ranking_loadRanking(7001, 3, 13);
		int ranking = Unity.reply("hsp_ranking_loadRanking_onRankingLoad", 13).nextInt();

		// The scope-0 reply first gives the caller's own score handle (b, 200, grade 1), then the
		// board: b first, then a with grade 2 and change grade -1.
		hsp_ranking_queryScoresByScope(ranking, 0, 3, 1, 10, 14);
		Unity.Fields byScope = Unity.reply("hsp_ranking_queryScoresByScope_onScoresReceive", 14);
		assertScore(byScope.nextInt(), b, 200, 1);
		int[] board = scores(byScope);
		assertEquals(2, board.length);
		assertEquals("", hsp_score_getExtraData(board[0]));
		assertScore(board[1], a, 120.5, 2);
		assertEquals(-1, hsp_score_getChangeGrade(board[1]));
		assertEquals("a", hsp_score_getExtraData(board[1]));

		// Scope 1 counts only the caller and the members it follows: one score before b follows a
		// and two afterwards. The leading own-score field is skipped.
		hsp_ranking_queryScoresByScope(ranking, 1, 3, 1, 10, 25);
		Unity.Fields friends = Unity.reply("hsp_ranking_queryScoresByScope_onScoresReceive", 25);
		friends.nextInt();
		assertEquals(1, scores(friends).length);
		hsp_social_followMembers(new long[] { a }, 26);
		hsp_ranking_queryScoresByScope(ranking, 1, 3, 1, 10, 27);
		friends = Unity.reply("hsp_ranking_queryScoresByScope_onScoresReceive", 27);
		friends.nextInt();
		assertEquals(2, scores(friends).length);

		// The previous-period board holds only a, at grade 1, and its leading field is -1.
		hsp_ranking_queryPreviousScoresByScope(ranking, 0, 3, 1, 10, 15);
		Unity.Fields previous = Unity.reply("hsp_ranking_queryPreviousScoresByScope_onScoresReceive", 15);
		assertEquals(-1, previous.nextInt());
		board = scores(previous);
		assertEquals(1, board.length);
		assertScore(board[0], a, 120.5, 1);

		// Around a with a range of 1 gives both scores with b first; the previous period around a
		// gives one.
		hsp_ranking_queryScoresAroundMemberNo(ranking, a, 3, 1, 1, 16);
		board = scores(Unity.reply("hsp_ranking_queryScoresAroundMemberNo_onScoresReceive", 16));
		assertEquals(2, board.length);
		assertScore(board[0], b, 200, 1);
		hsp_ranking_queryPreviousScoresAroundMemberNo(ranking, a, 3, 1, 1, 17);
		assertEquals(1, scores(Unity.reply("hsp_ranking_queryPreviousScoresAroundMemberNo_onScoresReceive", 17)).length);

		// Limiting to a lists only a, whose grade here is 1 because b is outside the set; the
		// previous period with both members still gives one.
		hsp_ranking_queryScoresByScopeInMembers(ranking, new long[] { a }, 3, 1, 10, 18);
		Unity.Fields inMembers = Unity.reply("hsp_ranking_queryScoresByScopeInMembers_onScoresReceive", 18);
		assertEquals(-1, inMembers.nextInt());
		board = scores(inMembers);
		assertEquals(1, board.length);
		assertScore(board[0], a, 120.5, 1);
		hsp_ranking_queryPreviousScoresByScopeInMembers(ranking, new long[] { a, b }, 3, 1, 10, 19);
		Unity.Fields previousInMembers = Unity.reply("hsp_ranking_queryPreviousScoresByScopeInMembers_onScoresReceive", 19);
		assertEquals(-1, previousInMembers.nextInt());
		assertEquals(1, scores(previousInMembers).length);

		// Asking for a in game 7001 under factors 3 and 4 returns only a's factor-3 score, at the
		// grade 2 seen on the full board.
		hsp_ranking_queryScores(a, 7001, new int[] { 3, 4 }, new int[] { 0, 0 }, 20);
		board = scores(Unity.reply("hsp_ranking_queryScores_onScoresReceive", 20));
		assertEquals(1, board.length);
		assertScore(board[0], a, 120.5, 2);
	}

	@Test
	public void scoresAroundAMemberWithoutScoreAnswerAFailure() throws Exception {
		Unity.startAndSignIn(7002);
		hsp_ranking_loadRanking(7002, 1, 23);
		int ranking = Unity.reply("hsp_ranking_loadRanking_onRankingLoad", 23).nextInt();
		// A newly signed-in member has no score, so the reply holds 0 and a failed result with
		// nothing after it.
		hsp_ranking_queryScoresAroundMemberNo(ranking, Unity.signInNewMember(), 0, 1, 1, 24);
		Unity.Fields around = Unity.reply("hsp_ranking_queryScoresAroundMemberNo_onScoresReceive", 24);
		assertEquals(0, around.nextInt());
		assertFalse(hsp_result_isSuccess(around.nextInt()));
		assertTrue(around.atEnd());
	}

	@Test
	public void resultHandlesReadSuccessAndFailureAndGiveTheirPageURL() throws Exception {
		Unity.startAndSignIn(7020);
		long me = Unity.signInNewMember();
		// Unblocking a member who is not blocked fails with domain HSPSocial, code 3, detail 0 and
		// a message naming that member.
		hsp_social_unblockMembers(new long[] { me + 1 }, 31);
		int failure = Unity.reply("hsp_social_unblockMembers_onMembersUnblock", 31).nextInt();
		assertFalse(hsp_result_isSuccess(failure));
		assertEquals("HSPSocial", hsp_result_getDomain(failure));
		assertEquals(3, hsp_result_getCode(failure));
		assertEquals(0, hsp_result_getDetailCode(failure));
		assertEquals("member " + (me + 1) + " is not blocked", hsp_result_getMessage(failure));
		assertTrue(hsp_result_toString(failure).contains("member " + (me + 1) + " is not blocked"));

		hsp_result_requestResultPageURL(failure, 32);
		Unity.Fields page = Unity.reply("hsp_result_requestResultPageURL_onResultPageURLReceive", 32);
		assertEquals("hsp://result/HSPSocial/3/0", page.nextString());
		int success = page.nextInt();
		assertTrue(hsp_result_isSuccess(success));
		assertEquals("success", hsp_result_getMessage(success));
	}

	@Test
	public void servicePropertiesLoadAndAnswerByName() throws Exception {
		Unity.startAndSignIn(7030);
		hsp_serviceProperties_loadServiceProperties(40);
		assertTrue(hsp_result_isSuccess(Unity.reply("hsp_serviceProperties_loadServiceProperties_onServicePropertiesLoad", 40).nextInt()));
		// Names match case-sensitively: faqUrl resolves, while FaqUrl in the next test falls back
		// to the privacy URL, as gamesvr falls back to notice.
		assertEquals("hsp://web/faq_url", hsp_serviceProperties_getWebURL("faqUrl"));
		assertEquals("hsp://server/game_indicator_bip", hsp_serviceProperties_getServerAddress("GAME_INDICATOR_BIP"));
	}

	@Test
	public void unknownWebAndServerNamesFallBackToPrivacyAndNotice() throws Exception {
		Unity.startAndSignIn(7031);
		assertEquals("hsp://web/privacy_url", hsp_serviceProperties_getWebURL("FaqUrl"));
		assertEquals("hsp://server/notice", hsp_serviceProperties_getServerAddress("gamesvr"));
	}

	@Test
	public void followsAndBlocksShowInCountsAndEveryMemberQuery() throws Exception {
		long guest = Unity.startAndSignIn(7040);
		hsp_core_login_oauthprovider(POKETROKET, 0);
		long p = hsp_core_getMemberNo();
		int profile = Unity.loadMyProfile();
		hsp_myProfile_reportNickname(profile, "nick7040", 0);
		hsp_myProfile_reportIdpID(profile, 1, "tw7040", 0);
		long c = Unity.signInNewMember();
		long d = Unity.signInNewMember();
		long a = Unity.signInNewMember();

		// The current member is a, the last to sign in. The reply gives the count and then each
		// followed number in request order.
		hsp_social_followMembers(new long[] { p, c }, 50);
		Unity.Fields followed = Unity.reply("hsp_social_followMembers_onMembersFollow", 50);
		assertEquals(2, followed.nextInt());
		assertEquals(p, followed.nextLong());
		assertEquals(c, followed.nextLong());
		assertTrue(hsp_result_isSuccess(followed.nextInt()));
		hsp_social_blockMembers(new long[] { d }, 51);
		assertEquals(1, Unity.reply("hsp_social_blockMembers_onMembersBlock", 51).nextInt());
		// Checks 2 followed and 1 blocked using handlers 52 and 53.
		assertCounts(2, 1, 52);
		hsp_social_queryFollowingMembers(0, 10, 54);
		assertEquals(List.of(p, c), members("queryFollowingMembers", 54));
		hsp_social_queryBlockingMembers(0, 10, 55);
		assertEquals(List.of(d), members("queryBlockingMembers", 55));

		hsp_social_unfollowMembers(new long[] { c }, 56);
		assertTrue(hsp_result_isSuccess(Unity.reply("hsp_social_unfollowMembers_onMembersUnfollow", 56).nextInt()));
		hsp_social_unblockMembers(new long[] { d }, 57);
		assertTrue(hsp_result_isSuccess(Unity.reply("hsp_social_unblockMembers_onMembersUnblock", 57).nextInt()));
		assertCounts(1, 0, 58);

		// Recommendations for game 7040 are guest, c and d, leaving out a itself and p, whom a
		// still follows.
		hsp_social_queryMembersRecommended(7040, 0, 10, 60);
		assertEquals(Set.of(guest, c, d), new HashSet<Long>(members("queryMembersRecommended", 60)));
		hsp_social_queryMembersWithNickname("nick7040", 0, 10, 61);
		assertEquals(List.of(p), members("queryMembersWithNickname", 61));
		// Each member who signed in during this test counts as having played game 7040.
		hsp_social_queryMembersPlayedGame(7040, 0, 10, 62);
		assertEquals(Set.of(guest, p, c, d, a), new HashSet<Long>(members("queryMembersPlayedGame", 62)));
		hsp_social_queryFollowingMembersPlayedGame(7040, 0, 10, 63);
		assertEquals(List.of(p), members("queryFollowingMembersPlayedGame", 63));
		// For code 1 the reply is count 1, p, code 1 and tw7040; for code 9 it is 0 and a second
		// 0.
		hsp_social_queryFollowingMemberIDs(1, 0, 10, 64);
		Unity.Fields ids = Unity.reply("hsp_social_queryFollowingMemberIDs_onMemberIDsReceive", 64);
		assertEquals(1, ids.nextInt());
		assertEquals(p, ids.nextLong());
		assertEquals(1, ids.nextInt());
		assertEquals("tw7040", ids.nextString());
		hsp_social_queryFollowingMemberIDs(9, 0, 10, 65);
		Unity.Fields me2day = Unity.reply("hsp_social_queryFollowingMemberIDs_onMemberIDsReceive", 65);
		assertEquals(0, me2day.nextInt());
		assertEquals(0, me2day.nextInt());

		// Only the presence of these replies is relied on; their fields are not read.
		hsp_social_sendRecommendingSMS("0100001", "0100002", "Kim", 66);
		Unity.reply("hsp_social_sendRecommendingSMS_onSMSSend", 66);
		hsp_social_sendRecommendingEmail("a@example.com", "b@example.com", 67);
		Unity.reply("hsp_social_sendRecommendingEmail_onEmailSend", 67);

		// Only ids that belong to a member are returned, so nobody7040 is dropped and tw7040 pairs
		// with p; member number 0 is dropped the same way below.
		hsp_social_queryHSPMemberNos(new String[] { "nobody7040", "tw7040" }, 68);
		Unity.Fields memberNos = Unity.reply("hsp_social_queryHSPMemberNos_onHSPMemberNosReceive", 68);
		assertEquals(1, memberNos.nextInt());
		assertEquals("tw7040", memberNos.nextString());
		assertEquals(p, memberNos.nextLong());
		hsp_social_queryIdpIds(new long[] { 0, p }, 69);
		Unity.Fields idpIds = Unity.reply("hsp_social_queryIdpIds_onOauthIDsReceive", 69);
		assertEquals(1, idpIds.nextInt());
		assertEquals(p, idpIds.nextLong());
		assertEquals("tw7040", idpIds.nextString());

		// Logging in with the same provider returns to p, and p's followers include a, which
		// followed p earlier.
		hsp_core_login_oauthprovider(POKETROKET, 0);
		hsp_social_queryFollowers(0, 100, 70);
		assertTrue(members("queryFollowers", 70).contains(a));
	}

	@Test
	public void followingANonMemberFailsWithNoMembersAndFollowsNobody() throws Exception {
		Unity.startAndSignIn(7041);
		long me = Unity.signInNewMember();
		// A single non-member fails the whole call with count 0 and a failed result, and the
		// counts stay at zero, so me is not followed either.
		hsp_social_followMembers(new long[] { me, 0 }, 71);
		Unity.Fields followed = Unity.reply("hsp_social_followMembers_onMembersFollow", 71);
		assertEquals(0, followed.nextInt());
		assertFalse(hsp_result_isSuccess(followed.nextInt()));
		assertTrue(followed.atEnd());
		assertCounts(0, 0, 72);
	}
}
