// Stand-in for the HSP platform SDK's mates service, whose servers can't be had here: keeps proposals,
// mates, blocks, follows, social points and extra data in memory, keyed by member and opponent.
package com.ixrorio.hsp.sns;

import static com.ixrorio.hsp.sns.HSPAmigo.HSPAmigoRelationCode.*;
import static com.ixrorio.hsp.sns.HSPAmigo.HSPAmigoRelationResultType.*;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.sns.data.HSPAmigoRelationInfo;
import com.ixrorio.hsp.sns.data.HSPAmigoRelationResult;

/**
 * Every callback here runs on the caller's thread before the method returns, and all relations,
 * dates, social points, extra data and follows sit in static maps that last only as long as the
 * process, whereas the SDK gets these answers from its servers.
 */
public class HSPAmigo {
	public enum HSPAmigoRelationResultType {
		HSP_AMIGO_RELATION_RESULT_SUCCESS,
		HSP_AMIGO_RELATION_RESULT_SYSTEM_ERROR,
		HSP_AMIGO_RELATION_RESULT_ALREADY_ACCEPTED,
		HSP_AMIGO_RELATION_RESULT_ALREADY_REQUESTED,
		HSP_AMIGO_RELATION_RESULT_ALREADY_BLOCKED,
		HSP_AMIGO_RELATION_RESULT_ALREADY_MATE,
		HSP_AMIGO_RELATION_RESULT_NO_MATE
	}

	public enum HSPAmigoProposedType {
		HSP_AMIGO_PROPOSED_FROM_ME,
		HSP_AMIGO_PROPOSED_TO_ME
	}

	// How a member stands toward an opponent.
	public enum HSPAmigoRelationCode {
		HSP_AMIGO_RELATION_MATE,
		HSP_AMIGO_RELATION_MATE_PROPOSED,
		HSP_AMIGO_RELATION_MATE_PROPOSAL_BLOCK,
		HSP_AMIGO_RELATION_MATE_BLOCK,
		HSP_AMIGO_RELATION_NONE
	}

	public enum HSPAmigoSocialPointType {
		HSP_AMIGO_SOCIAL_POINT_ADD,
		HSP_AMIGO_SOCIAL_POINT_UPDATE
	}

	public enum HSPAmigoFollowingType {
		HSP_AMIGO_FOLLOWER,
		HSP_AMIGO_FOLLOWEE,
		HSP_AMIGO_MUTUAL_FOLLOW
	}

	public interface HSPActionMateCB {
		void onReceive(List<HSPAmigoRelationResult> proposeResultList, HSPResult result);
	}

	public interface HSPSetSocialMateCB {
		void onResult(HSPResult result);
	}

	public interface HSPQueryCountCB {
		void onReceive(long count, HSPResult result);
	}

	public interface HSPQueryMateCB {
		void onReceive(List<Long> opponentNoList, HSPResult result);
	}

	public interface HSPAmigoRelationInfoCB {
		void onReceive(List<HSPAmigoRelationInfo> relationInfoList, HSPResult result);
	}

	public interface HSPQuerySocialPointCB {
		void onReceive(long point, HSPResult result);
	}

	public interface HSPQueryExtraDataCB {
		void onReceive(String extraData, HSPResult result);
	}

	public interface HSPQueryMateLimitCountCB {
		void onReceive(long limitCount, HSPResult result);
	}

	private static final String DOMAIN = "HSPAmigo";
	// The most mates a member may have, in every game.
	private static final long MATES_LIMIT = 100;

	private static final int PROPOSE = 0;
	private static final int ACCEPT = 1;
	private static final int REJECT = 2;
	private static final int DISMISS = 3;
	private static final int DELETE_PROPOSAL = 4;
	private static final int BLOCK = 5;
	private static final int BLOCK_PROPOSAL = 6;
	private static final int CANCEL_BLOCK = 7;
	private static final int FOLLOW = 8;
	private static final int UNFOLLOW = 9;

	// member -> opponent -> how the member stands toward the opponent (NONE is not kept); a mate
	// relation is kept both ways.
	private static final Map<Long, Map<Long, HSPAmigoRelationCode>> relations = new TreeMap<Long, Map<Long, HSPAmigoRelationCode>>();
	// "member>opponent" -> when that relation was set, and the member's social point and extra data
	// for the opponent.
	private static final Map<String, String> regDates = new HashMap<String, String>();
	private static final Map<String, Long> socialPoints = new HashMap<String, Long>();
	private static final Map<String, String> extraData = new HashMap<String, String>();
	// member -> the members they follow.
	private static final Map<Long, Set<Long>> followees = new TreeMap<Long, Set<Long>>();

	public static void proposeMate(List<Long> memberNos, HSPActionMateCB cb) {
		act(PROPOSE, memberNos, cb);
	}

	public static void acceptMate(List<Long> memberNos, HSPActionMateCB cb) {
		act(ACCEPT, memberNos, cb);
	}

	public static void rejectMate(List<Long> memberNos, HSPActionMateCB cb) {
		act(REJECT, memberNos, cb);
	}

	public static void dismissMate(List<Long> memberNos, HSPActionMateCB cb) {
		act(DISMISS, memberNos, cb);
	}

	public static void deleteMateProposal(List<Long> memberNos, HSPActionMateCB cb) {
		act(DELETE_PROPOSAL, memberNos, cb);
	}

	public static void blockMate(List<Long> memberNos, HSPActionMateCB cb) {
		act(BLOCK, memberNos, cb);
	}

	public static void blockProposalMates(List<Long> memberNos, HSPActionMateCB cb) {
		act(BLOCK_PROPOSAL, memberNos, cb);
	}

	public static void cancelBlockMate(List<Long> memberNos, HSPActionMateCB cb) {
		act(CANCEL_BLOCK, memberNos, cb);
	}

	// The signed-in member follows each of memberNos.
	public static void requestSetFollowers(List<Long> memberNos, HSPActionMateCB cb) {
		act(FOLLOW, memberNos, cb);
	}

	// The signed-in member stops following each of memberNos.
	public static void dismissFollowers(List<Long> memberNos, HSPActionMateCB cb) {
		act(UNFOLLOW, memberNos, cb);
	}

	// Makes mates at once, without a proposal; fails naming the members that were not added (the
	// member's own number, or a block either way), while the others are added.
	public static void requestAutoAddMate(List<Long> memberNos, HSPSetSocialMateCB cb) {
		long me = me();
		if (me == 0) {
			cb.onResult(notSignedIn());
			return;
		}
		List<Long> skipped = new ArrayList<Long>();
		for (Long other : memberNos) {
			if (other == me || isBlock(code(me, other)) || isBlock(code(other, me))) {
				skipped.add(other);
			} else if (code(me, other) != HSP_AMIGO_RELATION_MATE) {
				set(me, other, HSP_AMIGO_RELATION_MATE);
				set(other, me, HSP_AMIGO_RELATION_MATE);
			}
		}
		cb.onResult(skipped.isEmpty() ? success() : new HSPResult(DOMAIN, 2, 0, "not added, own number or blocked: " + skipped));
	}

	public static void queryProposedMatesCount(HSPAmigoProposedType type, HSPQueryCountCB cb) {
		count(proposed(type), cb);
	}

	public static void queryProposedMates(HSPAmigoProposedType type, long index, long count, HSPQueryMateCB cb) {
		page(proposed(type), index, count, cb);
	}

	public static void queryAmigoMatesCount(HSPQueryCountCB cb) {
		count(opponents(HSP_AMIGO_RELATION_MATE), cb);
	}

	public static void queryAmigoMates(long index, long count, HSPQueryMateCB cb) {
		page(opponents(HSP_AMIGO_RELATION_MATE), index, count, cb);
	}

	// Blocking members are those the signed-in member blocked, as mates or as proposers.
	public static void queryAmigoBlockingMembersCount(HSPQueryCountCB cb) {
		count(opponents(HSP_AMIGO_RELATION_MATE_BLOCK, HSP_AMIGO_RELATION_MATE_PROPOSAL_BLOCK), cb);
	}

	public static void queryAmigoBlockingMembers(long index, long count, HSPQueryMateCB cb) {
		page(opponents(HSP_AMIGO_RELATION_MATE_BLOCK, HSP_AMIGO_RELATION_MATE_PROPOSAL_BLOCK), index, count, cb);
	}

	// For each member: how the signed-in member stands toward them.
	public static void queryRelations(List<Long> memberNos, HSPAmigoRelationInfoCB cb) {
		relations(memberNos, false, cb);
	}

	// For each member: how the signed-in member stands toward them, then how they stand toward the
	// signed-in member.
	public static void queryRelationsAll(List<Long> memberNos, HSPAmigoRelationInfoCB cb) {
		relations(memberNos, true, cb);
	}

	public static void requestSetSocialPoint(HSPAmigoSocialPointType type, long memberNo, long socialPoint, HSPSetSocialMateCB cb) {
		long me = me();
		if (me == 0) {
			cb.onResult(notSignedIn());
			return;
		}
		String key = key(me, memberNo);
		Long point = socialPoints.get(key);
		socialPoints.put(key, type == HSPAmigoSocialPointType.HSP_AMIGO_SOCIAL_POINT_ADD && point != null ? point + socialPoint : socialPoint);
		cb.onResult(success());
	}

	public static void querySocialPoint(long memberNo, HSPQuerySocialPointCB cb) {
		long me = me();
		if (me == 0) {
			cb.onReceive(0, notSignedIn());
			return;
		}
		Long point = socialPoints.get(key(me, memberNo));
		cb.onReceive(point == null ? 0 : point, success());
	}

	public static void requestSetExtraData(long memberNo, String data, HSPSetSocialMateCB cb) {
		long me = me();
		if (me == 0) {
			cb.onResult(notSignedIn());
			return;
		}
		extraData.put(key(me, memberNo), data);
		cb.onResult(success());
	}

	// Answers null when no extra data was set for the member.
	public static void queryExtraData(long memberNo, HSPQueryExtraDataCB cb) {
		long me = me();
		if (me == 0) {
			cb.onReceive(null, notSignedIn());
			return;
		}
		cb.onReceive(extraData.get(key(me, memberNo)), success());
	}

	public static void queryFollowingCount(HSPAmigoFollowingType type, HSPQueryCountCB cb) {
		count(following(type), cb);
	}

	public static void queryFollowingList(HSPAmigoFollowingType type, long start, long count, HSPQueryMateCB cb) {
		page(following(type), start, count, cb);
	}

	public static void queryMatesLimitCount(HSPQueryMateLimitCountCB cb) {
		cb.onReceive(MATES_LIMIT, success());
	}

	private static void act(int action, List<Long> memberNos, HSPActionMateCB cb) {
		long me = me();
		List<HSPAmigoRelationResult> results = new ArrayList<HSPAmigoRelationResult>();
		if (me == 0) {
			cb.onReceive(results, notSignedIn());
			return;
		}
		for (Long other : memberNos) {
			results.add(new HSPAmigoRelationResult(me, other, other == me ? HSP_AMIGO_RELATION_RESULT_SYSTEM_ERROR : apply(action, me, other)));
		}
		cb.onReceive(results, success());
	}

	private static HSPAmigoRelationResultType apply(int action, long me, long other) {
		HSPAmigoRelationCode mine = code(me, other);
		HSPAmigoRelationCode theirs = code(other, me);
		switch (action) {
		case PROPOSE:
			if (mine == HSP_AMIGO_RELATION_MATE) {
				return HSP_AMIGO_RELATION_RESULT_ALREADY_MATE;
			}
			if (mine == HSP_AMIGO_RELATION_MATE_PROPOSED) {
				return HSP_AMIGO_RELATION_RESULT_ALREADY_REQUESTED;
			}
			if (isBlock(mine) || isBlock(theirs)) {
				return HSP_AMIGO_RELATION_RESULT_ALREADY_BLOCKED;
			}
			set(me, other, HSP_AMIGO_RELATION_MATE_PROPOSED);
			return HSP_AMIGO_RELATION_RESULT_SUCCESS;
		case ACCEPT:
			if (mine == HSP_AMIGO_RELATION_MATE) {
				return HSP_AMIGO_RELATION_RESULT_ALREADY_ACCEPTED;
			}
			if (theirs != HSP_AMIGO_RELATION_MATE_PROPOSED) {
				return HSP_AMIGO_RELATION_RESULT_NO_MATE;
			}
			set(me, other, HSP_AMIGO_RELATION_MATE);
			set(other, me, HSP_AMIGO_RELATION_MATE);
			return HSP_AMIGO_RELATION_RESULT_SUCCESS;
		case REJECT:
			if (mine == HSP_AMIGO_RELATION_MATE) {
				return HSP_AMIGO_RELATION_RESULT_ALREADY_ACCEPTED;
			}
			if (theirs != HSP_AMIGO_RELATION_MATE_PROPOSED) {
				return HSP_AMIGO_RELATION_RESULT_NO_MATE;
			}
			set(other, me, HSP_AMIGO_RELATION_NONE);
			return HSP_AMIGO_RELATION_RESULT_SUCCESS;
		case DISMISS:
			if (mine != HSP_AMIGO_RELATION_MATE) {
				return HSP_AMIGO_RELATION_RESULT_NO_MATE;
			}
			set(me, other, HSP_AMIGO_RELATION_NONE);
			set(other, me, HSP_AMIGO_RELATION_NONE);
			return HSP_AMIGO_RELATION_RESULT_SUCCESS;
		case DELETE_PROPOSAL:
			if (mine == HSP_AMIGO_RELATION_MATE) {
				return HSP_AMIGO_RELATION_RESULT_ALREADY_ACCEPTED;
			}
			if (mine != HSP_AMIGO_RELATION_MATE_PROPOSED) {
				return HSP_AMIGO_RELATION_RESULT_NO_MATE;
			}
			set(me, other, HSP_AMIGO_RELATION_NONE);
			return HSP_AMIGO_RELATION_RESULT_SUCCESS;
		case BLOCK:
			// Ends the mate relation and the proposals both ways; the opponent's own block stays.
			if (mine == HSP_AMIGO_RELATION_MATE_BLOCK) {
				return HSP_AMIGO_RELATION_RESULT_ALREADY_BLOCKED;
			}
			set(me, other, HSP_AMIGO_RELATION_MATE_BLOCK);
			if (!isBlock(theirs)) {
				set(other, me, HSP_AMIGO_RELATION_NONE);
			}
			return HSP_AMIGO_RELATION_RESULT_SUCCESS;
		case BLOCK_PROPOSAL:
			// Drops the opponent's proposal and refuses the next ones.
			if (isBlock(mine)) {
				return HSP_AMIGO_RELATION_RESULT_ALREADY_BLOCKED;
			}
			if (mine == HSP_AMIGO_RELATION_MATE) {
				return HSP_AMIGO_RELATION_RESULT_ALREADY_MATE;
			}
			set(me, other, HSP_AMIGO_RELATION_MATE_PROPOSAL_BLOCK);
			if (theirs == HSP_AMIGO_RELATION_MATE_PROPOSED) {
				set(other, me, HSP_AMIGO_RELATION_NONE);
			}
			return HSP_AMIGO_RELATION_RESULT_SUCCESS;
		case CANCEL_BLOCK:
			if (!isBlock(mine)) {
				return HSP_AMIGO_RELATION_RESULT_NO_MATE;
			}
			set(me, other, HSP_AMIGO_RELATION_NONE);
			return HSP_AMIGO_RELATION_RESULT_SUCCESS;
		case FOLLOW:
			return followees(me).add(other) ? HSP_AMIGO_RELATION_RESULT_SUCCESS : HSP_AMIGO_RELATION_RESULT_ALREADY_REQUESTED;
		default:
			return followees(me).remove(other) ? HSP_AMIGO_RELATION_RESULT_SUCCESS : HSP_AMIGO_RELATION_RESULT_NO_MATE;
		}
	}

	private static void relations(List<Long> memberNos, boolean bothWays, HSPAmigoRelationInfoCB cb) {
		long me = me();
		List<HSPAmigoRelationInfo> infos = new ArrayList<HSPAmigoRelationInfo>();
		if (me == 0) {
			cb.onReceive(infos, notSignedIn());
			return;
		}
		for (Long other : memberNos) {
			infos.add(info(me, other));
			if (bothWays) {
				infos.add(info(other, me));
			}
		}
		cb.onReceive(infos, success());
	}

	// The group is the signed-in game; point 0 and null extra data and date when none was set.
	private static HSPAmigoRelationInfo info(long memberNo, long opponentMemberNo) {
		String key = key(memberNo, opponentMemberNo);
		Long point = socialPoints.get(key);
		return new HSPAmigoRelationInfo(String.valueOf(HSPCore.getInstance().getGameNo()), memberNo, opponentMemberNo,
				code(memberNo, opponentMemberNo), point == null ? 0 : point, extraData.get(key), regDates.get(key));
	}

	// Members with a pending proposal from the signed-in member, or to them; null when no one is
	// signed in.
	private static List<Long> proposed(HSPAmigoProposedType type) {
		if (type == HSPAmigoProposedType.HSP_AMIGO_PROPOSED_FROM_ME) {
			return opponents(HSP_AMIGO_RELATION_MATE_PROPOSED);
		}
		long me = me();
		if (me == 0) {
			return null;
		}
		List<Long> list = new ArrayList<Long>();
		for (Map.Entry<Long, Map<Long, HSPAmigoRelationCode>> row : relations.entrySet()) {
			if (row.getValue().get(me) == HSP_AMIGO_RELATION_MATE_PROPOSED) {
				list.add(row.getKey());
			}
		}
		return list;
	}

	// Members toward whom the signed-in member stands in one of codes, in ascending order; null when
	// no one is signed in.
	private static List<Long> opponents(HSPAmigoRelationCode... codes) {
		long me = me();
		if (me == 0) {
			return null;
		}
		List<Long> list = new ArrayList<Long>();
		Map<Long, HSPAmigoRelationCode> row = relations.get(me);
		if (row != null) {
			for (Map.Entry<Long, HSPAmigoRelationCode> entry : row.entrySet()) {
				if (Arrays.asList(codes).contains(entry.getValue())) {
					list.add(entry.getKey());
				}
			}
		}
		return list;
	}

	// Followers of the signed-in member, members they follow, or both ways; null when no one is
	// signed in.
	private static List<Long> following(HSPAmigoFollowingType type) {
		long me = me();
		if (me == 0) {
			return null;
		}
		List<Long> followers = new ArrayList<Long>();
		for (Map.Entry<Long, Set<Long>> entry : followees.entrySet()) {
			if (entry.getValue().contains(me)) {
				followers.add(entry.getKey());
			}
		}
		if (type == HSPAmigoFollowingType.HSP_AMIGO_FOLLOWER) {
			return followers;
		}
		List<Long> list = new ArrayList<Long>(followees(me));
		if (type == HSPAmigoFollowingType.HSP_AMIGO_MUTUAL_FOLLOW) {
			list.retainAll(followers);
		}
		return list;
	}

	private static void count(List<Long> list, HSPQueryCountCB cb) {
		if (list == null) {
			cb.onReceive(0, notSignedIn());
			return;
		}
		cb.onReceive(list.size(), success());
	}

	// index is 0-based; count members at most from there.
	private static void page(List<Long> list, long index, long count, HSPQueryMateCB cb) {
		if (list == null) {
			cb.onReceive(new ArrayList<Long>(), notSignedIn());
			return;
		}
		int from = (int) Math.min(Math.max(index, 0), list.size());
		int to = from + (int) Math.min(Math.max(count, 0), list.size() - from);
		cb.onReceive(new ArrayList<Long>(list.subList(from, to)), success());
	}

	private static HSPAmigoRelationCode code(long memberNo, long opponentMemberNo) {
		Map<Long, HSPAmigoRelationCode> row = relations.get(memberNo);
		HSPAmigoRelationCode code = row == null ? null : row.get(opponentMemberNo);
		return code == null ? HSP_AMIGO_RELATION_NONE : code;
	}

	private static void set(long memberNo, long opponentMemberNo, HSPAmigoRelationCode code) {
		Map<Long, HSPAmigoRelationCode> row = relations.get(memberNo);
		if (row == null) {
			row = new TreeMap<Long, HSPAmigoRelationCode>();
			relations.put(memberNo, row);
		}
		String key = key(memberNo, opponentMemberNo);
		if (code == HSP_AMIGO_RELATION_NONE) {
			row.remove(opponentMemberNo);
			regDates.remove(key);
		} else {
			row.put(opponentMemberNo, code);
			regDates.put(key, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
		}
	}

	private static boolean isBlock(HSPAmigoRelationCode code) {
		return code == HSP_AMIGO_RELATION_MATE_BLOCK || code == HSP_AMIGO_RELATION_MATE_PROPOSAL_BLOCK;
	}

	private static Set<Long> followees(long memberNo) {
		Set<Long> set = followees.get(memberNo);
		if (set == null) {
			set = new TreeSet<Long>();
			followees.put(memberNo, set);
		}
		return set;
	}

	private static String key(long memberNo, long opponentMemberNo) {
		return memberNo + ">" + opponentMemberNo;
	}

	private static long me() {
		HSPCore core = HSPCore.getInstance();
		return core == null ? 0 : core.getMemberNo();
	}

	private static HSPResult success() {
		return HSPResult.getSuccessResult(DOMAIN);
	}

	private static HSPResult notSignedIn() {
		return new HSPResult(DOMAIN, 1, 0, "no member is signed in");
	}
}
