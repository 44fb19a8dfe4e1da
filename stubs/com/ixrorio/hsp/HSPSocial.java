// Stand-in for the HSP platform SDK's social service, whose servers can't be had here: keeps who
// follows and blocks whom in memory, and answers the member queries from that, from the games they
// played and from what the members reported through the own profile.
package com.ixrorio.hsp;

import com.ixrorio.hsp.social.SocialFriendProfile;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds follow and block relations in one static map keyed by the acting member, kept only for the
 * life of the process and read by every method. Each change, and each query that needs a signed-in
 * member, first asks HSPMyProfile.signedIn(); a member number of 0 from there gives the
 * not-signed-in result, with null lists or a count of 0, while the recommendation, nickname and
 * played-game queries skip that check. Setting a relation removes and re-adds each entry, so a
 * member moves to the end of the order, and a member holds at most one relation to another, so
 * blocking a followed member ends the follow. Following or blocking fails as a whole, with a null
 * list and code 2, when any number in the list is not positive. Pages clamp index and count to the
 * list, so a page out of range comes back empty rather than throwing. Every callback runs on the
 * caller's thread before the method returns, and the SMS and e-mail sends, the ID lookups and the
 * queries without a sign-in check always report success.
 */
public class HSPSocial {
	public interface HSPFollowMembersCB {
		void onMembersFollow(List<Long> memberNoList, HSPResult result);
	}

	public interface HSPBlockMembersCB {
		void onMembersBlock(List<Long> memberNoList, HSPResult result);
	}

	public interface HSPUnfollowMembersCB {
		void onMembersUnfollow(HSPResult result);
	}

	public interface HSPUnblockMembersCB {
		void onMembersUnblock(HSPResult result);
	}

	public interface HSPQueryFollowingMemberCountCB {
		void onMemberCountReceive(int count, HSPResult result);
	}

	public interface HSPQueryBlockingMemberCountCB {
		void onMemberCountReceive(int count, HSPResult result);
	}

	public interface HSPQueryFollowingMembersCB {
		void onMembersReceive(List<Long> memberNoList, HSPResult result);
	}

	public interface HSPQueryBlockingMembersCB {
		void onMembersReceive(List<Long> memberNoList, HSPResult result);
	}

	public interface HSPQueryFollowersCB {
		void onMembersReceive(List<Long> memberNoList, HSPResult result);
	}

	public interface HSPQueryMembersRecommendedCB {
		void onMembersReceive(List<Long> memberNoList, HSPResult result);
	}

	public interface HSPQueryMembersWithNicknameCB {
		void onMembersReceive(List<Long> memberNoList, HSPResult result);
	}

	public interface HSPQueryMembersPlayedGameCB {
		void onMembersReceive(List<Long> memberNoList, HSPResult result);
	}

	public interface HSPQueryFollowingMembersPlayedGameCB {
		void onMembersReceive(List<Long> memberNoList, HSPResult result);
	}

	public interface HSPQueryFollowingMemberIDsCB {
		void onMemberIDsReceive(List<Long> memberNoList, List<String> idpIds, HSPResult result);
	}

	public interface HSPSendRecommendingSMSCB {
		void onSMSSend(HSPResult result);
	}

	public interface HSPSendRecommendingEmailCB {
		void onEmailSend(HSPResult result);
	}

	public interface HSPQueryHSPMemeberNosCB {
		void onHSPMemberNosReceive(Map<String, Long> memberNoMap, HSPResult result);
	}

	public interface HSPQueryIdpIdsCB {
		void onOauthIDsReceive(Map<Long, String> oauthIDMap, HSPResult result);
	}

	public interface HSPLoadFriendsCB {
		void onCompletion(List<SocialFriendProfile> friends, HSPResult result);
	}

	public enum GlobalIdp {
		FRIEND_IDP_FACEBOOK, FRIEND_IDP_GOOGLEPLUS, FRIEND_IDP_APPLE_GAMECENTER
	}

	private static final HSPDetailedProfile.HSPRelationType FOLLOW = HSPDetailedProfile.HSPRelationType.HSP_RELATIONTYPE_FOLLOW;
	private static final HSPDetailedProfile.HSPRelationType BLOCK = HSPDetailedProfile.HSPRelationType.HSP_RELATIONTYPE_BLOCK;

	// Member -> the members it follows or blocks, in the order each relation was last set.
	private static final Map<Long, Map<Long, HSPDetailedProfile.HSPRelationType>> relations = new LinkedHashMap<Long, Map<Long, HSPDetailedProfile.HSPRelationType>>();

	private static Map<Long, HSPDetailedProfile.HSPRelationType> relationsOf(long memberNo) {
		Map<Long, HSPDetailedProfile.HSPRelationType> map = relations.get(memberNo);
		if (map == null) {
			map = new LinkedHashMap<Long, HSPDetailedProfile.HSPRelationType>();
			relations.put(memberNo, map);
		}
		return map;
	}

	// How one member relates to another: follow, block, or null.
	static HSPDetailedProfile.HSPRelationType relation(long from, long to) {
		Map<Long, HSPDetailedProfile.HSPRelationType> map = relations.get(from);
		return map == null ? null : map.get(to);
	}

	private static List<Long> related(long from, HSPDetailedProfile.HSPRelationType type) {
		List<Long> memberNos = new ArrayList<Long>();
		for (Map.Entry<Long, HSPDetailedProfile.HSPRelationType> entry : relationsOf(from).entrySet()) {
			if (entry.getValue() == type) {
				memberNos.add(entry.getKey());
			}
		}
		return memberNos;
	}

	// The members that the given member follows.
	static List<Long> following(long memberNo) {
		return related(memberNo, FOLLOW);
	}

	private static boolean played(long memberNo, int gameNo) {
		return HSPGameLog.of(memberNo).containsKey(gameNo);
	}

	// The count members from the index (counted from 0) on.
	private static <T> List<T> page(List<T> list, int index, int count) {
		int from = Math.min(Math.max(index, 0), list.size());
		return new ArrayList<T>(list.subList(from, Math.min(list.size(), from + Math.max(count, 0))));
	}

	private static HSPResult ok() {
		return HSPResult.getSuccessResult("HSPSocial");
	}

	private static HSPResult unknownMember(List<Long> memberNos) {
		for (Long memberNo : memberNos) {
			if (memberNo <= 0) {
				return new HSPResult("HSPSocial", 2, 0, "no member has the number " + memberNo);
			}
		}
		return null;
	}

	// Sets the relation for all the members, or for none when one is no member.
	private static HSPResult relate(List<Long> memberNos, HSPDetailedProfile.HSPRelationType type) {
		long me = HSPMyProfile.signedIn();
		if (me == 0) {
			return HSPMyProfile.notSignedIn("HSPSocial");
		}
		HSPResult failure = unknownMember(memberNos);
		if (failure != null) {
			return failure;
		}
		Map<Long, HSPDetailedProfile.HSPRelationType> map = relationsOf(me);
		for (Long memberNo : memberNos) {
			map.remove(memberNo);
			map.put(memberNo, type);
		}
		return ok();
	}

	// Ends the relation for all the members, or for none when one is not in it.
	private static HSPResult unrelate(List<Long> memberNos, HSPDetailedProfile.HSPRelationType type) {
		long me = HSPMyProfile.signedIn();
		if (me == 0) {
			return HSPMyProfile.notSignedIn("HSPSocial");
		}
		Map<Long, HSPDetailedProfile.HSPRelationType> map = relationsOf(me);
		for (Long memberNo : memberNos) {
			if (map.get(memberNo) != type) {
				return new HSPResult("HSPSocial", 3, 0, "member " + memberNo + (type == FOLLOW ? " is not followed" : " is not blocked"));
			}
		}
		for (Long memberNo : memberNos) {
			map.remove(memberNo);
		}
		return ok();
	}

	public static void followMembers(List<Long> memberNos, HSPFollowMembersCB cb) {
		HSPResult result = relate(memberNos, FOLLOW);
		cb.onMembersFollow(result.isSuccess() ? new ArrayList<Long>(memberNos) : null, result);
	}

	public static void blockMembers(List<Long> memberNos, HSPBlockMembersCB cb) {
		HSPResult result = relate(memberNos, BLOCK);
		cb.onMembersBlock(result.isSuccess() ? new ArrayList<Long>(memberNos) : null, result);
	}

	public static void unfollowMembers(List<Long> memberNos, HSPUnfollowMembersCB cb) {
		cb.onMembersUnfollow(unrelate(memberNos, FOLLOW));
	}

	public static void unblockMembers(List<Long> memberNos, HSPUnblockMembersCB cb) {
		cb.onMembersUnblock(unrelate(memberNos, BLOCK));
	}

	public static void queryFollowingMemberCount(HSPQueryFollowingMemberCountCB cb) {
		long me = HSPMyProfile.signedIn();
		if (me == 0) {
			cb.onMemberCountReceive(0, HSPMyProfile.notSignedIn("HSPSocial"));
			return;
		}
		cb.onMemberCountReceive(related(me, FOLLOW).size(), ok());
	}

	public static void queryBlockingMemberCount(HSPQueryBlockingMemberCountCB cb) {
		long me = HSPMyProfile.signedIn();
		if (me == 0) {
			cb.onMemberCountReceive(0, HSPMyProfile.notSignedIn("HSPSocial"));
			return;
		}
		cb.onMemberCountReceive(related(me, BLOCK).size(), ok());
	}

	public static void queryFollowingMembers(int index, int count, HSPQueryFollowingMembersCB cb) {
		long me = HSPMyProfile.signedIn();
		if (me == 0) {
			cb.onMembersReceive(null, HSPMyProfile.notSignedIn("HSPSocial"));
			return;
		}
		cb.onMembersReceive(page(related(me, FOLLOW), index, count), ok());
	}

	public static void queryBlockingMembers(int index, int count, HSPQueryBlockingMembersCB cb) {
		long me = HSPMyProfile.signedIn();
		if (me == 0) {
			cb.onMembersReceive(null, HSPMyProfile.notSignedIn("HSPSocial"));
			return;
		}
		cb.onMembersReceive(page(related(me, BLOCK), index, count), ok());
	}

	public static void queryFollowers(int index, int count, HSPQueryFollowersCB cb) {
		long me = HSPMyProfile.signedIn();
		if (me == 0) {
			cb.onMembersReceive(null, HSPMyProfile.notSignedIn("HSPSocial"));
			return;
		}
		List<Long> followers = new ArrayList<Long>();
		for (Map.Entry<Long, Map<Long, HSPDetailedProfile.HSPRelationType>> entry : relations.entrySet()) {
			if (entry.getValue().get(me) == FOLLOW) {
				followers.add(entry.getKey());
			}
		}
		cb.onMembersReceive(page(followers, index, count), ok());
	}

	// Members who played the game, other than the signed-in member and those it follows or blocks.
	public static void queryMembersRecommended(int gameNo, int index, int count, HSPQueryMembersRecommendedCB cb) {
		long me = HSPMyProfile.signedIn();
		List<Long> memberNos = new ArrayList<Long>();
		for (long memberNo : HSPGameLog.logs.keySet()) {
			if (memberNo != me && relation(me, memberNo) == null && played(memberNo, gameNo)) {
				memberNos.add(memberNo);
			}
		}
		cb.onMembersReceive(page(memberNos, index, count), ok());
	}

	// Members whose reported nickname is the one asked for.
	public static void queryMembersWithNickname(String nickname, int index, int count, HSPQueryMembersWithNicknameCB cb) {
		List<Long> memberNos = new ArrayList<Long>();
		for (HSPMyProfile.Member member : HSPMyProfile.members.values()) {
			if (member.nickname != null && member.nickname.equals(nickname)) {
				memberNos.add(member.memberNo);
			}
		}
		cb.onMembersReceive(page(memberNos, index, count), ok());
	}

	public static void queryMembersPlayedGame(int gameNo, int index, int count, HSPQueryMembersPlayedGameCB cb) {
		List<Long> memberNos = new ArrayList<Long>();
		for (long memberNo : HSPGameLog.logs.keySet()) {
			if (played(memberNo, gameNo)) {
				memberNos.add(memberNo);
			}
		}
		cb.onMembersReceive(page(memberNos, index, count), ok());
	}

	public static void queryFollowingMembersPlayedGame(int gameNo, int index, int count, HSPQueryFollowingMembersPlayedGameCB cb) {
		long me = HSPMyProfile.signedIn();
		if (me == 0) {
			cb.onMembersReceive(null, HSPMyProfile.notSignedIn("HSPSocial"));
			return;
		}
		List<Long> memberNos = new ArrayList<Long>();
		for (Long memberNo : related(me, FOLLOW)) {
			if (played(memberNo, gameNo)) {
				memberNos.add(memberNo);
			}
		}
		cb.onMembersReceive(page(memberNos, index, count), ok());
	}

	// Followed members who reported an ID of the IDP, with those IDs in the same order.
	public static void queryFollowingMemberIDs(HSPDetailedProfile.HSPIDPCode idpCode, int index, int count, HSPQueryFollowingMemberIDsCB cb) {
		long me = HSPMyProfile.signedIn();
		if (me == 0) {
			cb.onMemberIDsReceive(null, null, HSPMyProfile.notSignedIn("HSPSocial"));
			return;
		}
		List<Long> memberNos = new ArrayList<Long>();
		for (Long memberNo : related(me, FOLLOW)) {
			HSPMyProfile.Member member = HSPMyProfile.members.get(memberNo);
			if (member != null && member.idpIDs.get(idpCode) != null) {
				memberNos.add(memberNo);
			}
		}
		memberNos = page(memberNos, index, count);
		List<String> idpIds = new ArrayList<String>();
		for (Long memberNo : memberNos) {
			idpIds.add(HSPMyProfile.members.get(memberNo).idpIDs.get(idpCode));
		}
		cb.onMemberIDsReceive(memberNos, idpIds, ok());
	}

	// Nothing is sent from here.
	public static void sendRecommendingSMS(String senderPhoneNo, String receiverPhoneNo, String receiverName, HSPSendRecommendingSMSCB cb) {
		cb.onSMSSend(ok());
	}

	public static void sendRecommendingEmail(String senderEmail, String receiverEmail, HSPSendRecommendingEmailCB cb) {
		cb.onEmailSend(ok());
	}

	// A member's IDP ID is the one it reported last through the own profile, else "idp" and the
	// member number.
	static String idpIdOf(long memberNo) {
		if (memberNo <= 0) {
			return null;
		}
		HSPMyProfile.Member member = HSPMyProfile.members.get(memberNo);
		return member != null && member.lastIdpID != null ? member.lastIdpID : "idp" + memberNo;
	}

	private static Long memberNoOf(String idpId) {
		for (HSPMyProfile.Member member : HSPMyProfile.members.values()) {
			if (idpId != null && idpId.equals(member.lastIdpID)) {
				return member.memberNo;
			}
		}
		if (idpId != null && idpId.matches("idp[1-9][0-9]{0,17}")) {
			long memberNo = Long.parseLong(idpId.substring(3));
			if (idpId.equals(idpIdOf(memberNo))) {
				return memberNo;
			}
		}
		return null;
	}

	// An ID that is no member's maps to null.
	public static void queryHSPMemberNos(List<String> idpIds, HSPQueryHSPMemeberNosCB cb) {
		Map<String, Long> memberNos = new LinkedHashMap<String, Long>();
		for (String idpId : idpIds) {
			memberNos.put(idpId, memberNoOf(idpId));
		}
		cb.onHSPMemberNosReceive(memberNos, ok());
	}

	// A number that is no member's maps to null.
	public static void queryIdpIds(List<Long> memberNos, HSPQueryIdpIdsCB cb) {
		Map<Long, String> idpIds = new LinkedHashMap<Long, String>();
		for (Long memberNo : memberNos) {
			idpIds.put(memberNo, idpIdOf(memberNo));
		}
		cb.onOauthIDsReceive(idpIds, ok());
	}

	// The friends are the members the signed-in member follows, alike for every IDP.
	public static void loadFriends(GlobalIdp idp, int index, int count, HSPLoadFriendsCB cb) {
		long me = HSPMyProfile.signedIn();
		if (me == 0) {
			cb.onCompletion(null, HSPMyProfile.notSignedIn("HSPSocial"));
			return;
		}
		List<SocialFriendProfile> friends = new ArrayList<SocialFriendProfile>();
		for (Long memberNo : page(related(me, FOLLOW), index, count)) {
			friends.add(new SocialFriendProfile(idpIdOf(memberNo), HSPMyProfile.member(memberNo).nickname(),
					HSPProfile.getProfileImageURL(memberNo, true)));
		}
		cb.onCompletion(friends, ok());
	}
}
