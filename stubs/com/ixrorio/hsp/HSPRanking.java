// Stand-in for the HSP platform SDK's rankings, whose servers can't be had here: builds a game's
// rankings from the factors asked for or reported, and keeps reported scores in memory.
package com.ixrorio.hsp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class HSPRanking {
	public enum HSPRankingPeriod {
		HSP_RANKINGPERIOD_DAILY, HSP_RANKINGPERIOD_WEEKLY, HSP_RANKINGPERIOD_MONTHLY, HSP_RANKINGPERIOD_TOTAL
	}

	public enum HSPRankingScope {
		HSP_RANKINGSCOPE_ALL, HSP_RANKINGSCOPE_FRIEND, HSP_RANKINGSCOPE_GAMEMATE
	}

	public static class HSPRankingKey {
		private final int factor;
		private final HSPRankingPeriod period;

		private HSPRankingKey(int factor, HSPRankingPeriod period) {
			this.factor = factor;
			this.period = period;
		}

		public static HSPRankingKey getRankingKey(int factor, HSPRankingPeriod period) {
			return new HSPRankingKey(factor, period);
		}
	}

	public interface HSPLoadRankingsCB {
		void onRankingsLoad(List<HSPRanking> rankingList, int factor, HSPRankingPeriod period, HSPResult result);
	}

	public interface HSPLoadRankingCB {
		void onRankingLoad(HSPRanking ranking, HSPResult result);
	}

	public interface HSPQueryScoresCB {
		void onScoresReceive(List<HSPScore> scoreList, HSPResult result);
	}

	public interface HSPReportRankingCB {
		void onRankingReport(HSPResult result);
	}

	public interface HSPQueryScoresByScopeCB {
		void onScoresReceive(HSPScore myScore, List<HSPScore> scoreList, HSPResult result);
	}

	public interface HSPQueryScoresAroundMemberNoCB {
		void onScoresReceive(List<HSPScore> scoreList, HSPResult result);
	}

	// The factors of each game's rankings: those loaded by factor and those reported to.
	private static final Map<Integer, Set<Integer>> factors = new HashMap<Integer, Set<Integer>>();
	// Each board (game, factor, period) maps member numbers to their latest reported score; the
	// previous board is that board as it stood before its latest report.
	private static final Map<String, Map<Long, HSPScore>> boards = new HashMap<String, Map<Long, HSPScore>>();
	private static final Map<String, Map<Long, HSPScore>> previousBoards = new HashMap<String, Map<Long, HSPScore>>();

	private static final Comparator<HSPScore> BEST_FIRST = new Comparator<HSPScore>() {
		@Override
		public int compare(HSPScore a, HSPScore b) {
			int c = Double.compare(b.getScore(), a.getScore());
			return c != 0 ? c : Long.compare(a.getMemberNo(), b.getMemberNo());
		}
	};

	private final int gameNo;
	private final int factor;

	private HSPRanking(int gameNo, int factor) {
		this.gameNo = gameNo;
		this.factor = factor;
	}

	public int getFactor() {
		return factor;
	}

	public String getName() {
		return "game" + gameNo + " ranking" + factor;
	}

	public List<HSPRankingPeriod> getPeriods() {
		return Arrays.asList(HSPRankingPeriod.values());
	}

	public String getUnit() {
		return "unit" + factor;
	}

	// The start of the next day, week or month; the total ranking never resets.
	public Date getResetDate(HSPRankingPeriod period) {
		if (period == HSPRankingPeriod.HSP_RANKINGPERIOD_TOTAL) {
			return null;
		}
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		if (period == HSPRankingPeriod.HSP_RANKINGPERIOD_WEEKLY) {
			c.add(Calendar.DAY_OF_MONTH, 7 - (c.get(Calendar.DAY_OF_WEEK) - c.getFirstDayOfWeek() + 7) % 7);
		} else if (period == HSPRankingPeriod.HSP_RANKINGPERIOD_MONTHLY) {
			c.set(Calendar.DAY_OF_MONTH, 1);
			c.add(Calendar.MONTH, 1);
		} else {
			c.add(Calendar.DAY_OF_MONTH, 1);
		}
		return c.getTime();
	}

	@Override
	public String toString() {
		return "HSPRanking[gameNo=" + gameNo + ", factor=" + factor + ", name=" + getName() + ", unit=" + getUnit() + "]";
	}

	public static void loadRankings(int gameNo, HSPLoadRankingsCB cb) {
		List<HSPRanking> rankings = new ArrayList<HSPRanking>();
		for (Integer factor : factorsOf(gameNo)) {
			rankings.add(new HSPRanking(gameNo, factor));
		}
		int first = rankings.isEmpty() ? 0 : rankings.get(0).factor;
		cb.onRankingsLoad(rankings, first, HSPRankingPeriod.HSP_RANKINGPERIOD_DAILY, HSPResult.getSuccessResult("HSP"));
	}

	public static void loadRanking(int gameNo, int factor, HSPLoadRankingCB cb) {
		factorsOf(gameNo).add(factor);
		cb.onRankingLoad(new HSPRanking(gameNo, factor), HSPResult.getSuccessResult("HSP"));
	}

	public static void queryScores(long memberNo, int gameNo, List<HSPRankingKey> keys, HSPQueryScoresCB cb) {
		List<HSPScore> scores = new ArrayList<HSPScore>();
		for (HSPRankingKey key : keys) {
			HSPScore score = find(graded(board(gameNo, key.factor, key.period), false, null), memberNo);
			if (score != null) {
				scores.add(score);
			}
		}
		cb.onScoresReceive(scores, HSPResult.getSuccessResult("HSP"));
	}

	// Reports the signed-in member's score in the current game, in every period of the factor's ranking.
	public static void reportRankingScore(double score, int factor, String extraData, HSPReportRankingCB cb) {
		HSPCore core = HSPCore.getInstance();
		long memberNo = signedIn();
		if (core == null || memberNo == 0) {
			cb.onRankingReport(new HSPResult("HSP", 1, 0, "no member is signed in to report a score"));
			return;
		}
		factorsOf(core.getGameNo()).add(factor);
		for (HSPRankingPeriod period : HSPRankingPeriod.values()) {
			String key = board(core.getGameNo(), factor, period);
			Map<Long, HSPScore> board = boards.get(key);
			if (board == null) {
				board = new HashMap<Long, HSPScore>();
				boards.put(key, board);
			}
			previousBoards.put(key, new HashMap<Long, HSPScore>(board));
			board.put(memberNo, new HSPScore(score, 0, 0, memberNo, extraData));
		}
		cb.onRankingReport(HSPResult.getSuccessResult("HSP"));
	}

	public void queryScoresByScope(HSPRankingScope scope, HSPRankingPeriod period, int index, int count, HSPQueryScoresByScopeCB cb) {
		List<HSPScore> scores = graded(board(gameNo, factor, period), false, membersIn(scope));
		cb.onScoresReceive(find(scores, signedIn()), page(scores, index, count), HSPResult.getSuccessResult("HSP"));
	}

	public void queryPreviousScoresByScope(HSPRankingScope scope, HSPRankingPeriod period, int index, int count, HSPQueryScoresByScopeCB cb) {
		List<HSPScore> scores = graded(board(gameNo, factor, period), true, membersIn(scope));
		cb.onScoresReceive(find(scores, signedIn()), page(scores, index, count), HSPResult.getSuccessResult("HSP"));
	}

	public void queryScoresByScopeInMembers(List<Long> memberNos, HSPRankingPeriod period, int index, int count, HSPQueryScoresByScopeCB cb) {
		List<HSPScore> scores = graded(board(gameNo, factor, period), false, memberNos);
		cb.onScoresReceive(find(scores, signedIn()), page(scores, index, count), HSPResult.getSuccessResult("HSP"));
	}

	public void queryPreviousScoresByScopeInMembers(List<Long> memberNos, HSPRankingPeriod period, int index, int count, HSPQueryScoresByScopeCB cb) {
		List<HSPScore> scores = graded(board(gameNo, factor, period), true, memberNos);
		cb.onScoresReceive(find(scores, signedIn()), page(scores, index, count), HSPResult.getSuccessResult("HSP"));
	}

	public void queryScoresAroundMemberNo(long memberNo, HSPRankingPeriod period, int upCount, int downCount, HSPQueryScoresAroundMemberNoCB cb) {
		around(graded(board(gameNo, factor, period), false, null), memberNo, upCount, downCount, cb);
	}

	public void queryPreviousScoresAroundMemberNo(long memberNo, HSPRankingPeriod period, int upCount, int downCount, HSPQueryScoresAroundMemberNoCB cb) {
		around(graded(board(gameNo, factor, period), true, null), memberNo, upCount, downCount, cb);
	}

	private static void around(List<HSPScore> scores, long memberNo, int upCount, int downCount, HSPQueryScoresAroundMemberNoCB cb) {
		HSPScore score = find(scores, memberNo);
		if (score == null) {
			cb.onScoresReceive(null, new HSPResult("HSP", 2, 0, "member " + memberNo + " has no score in this ranking"));
			return;
		}
		int at = score.getGrade() - 1;
		int from = Math.max(0, at - Math.max(0, upCount));
		int to = at + 1 + Math.min(Math.max(0, downCount), scores.size() - at - 1);
		cb.onScoresReceive(new ArrayList<HSPScore>(scores.subList(from, to)), HSPResult.getSuccessResult("HSP"));
	}

	private static Set<Integer> factorsOf(int gameNo) {
		Set<Integer> set = factors.get(gameNo);
		if (set == null) {
			set = new TreeSet<Integer>();
			factors.put(gameNo, set);
		}
		return set;
	}

	private static String board(int gameNo, int factor, HSPRankingPeriod period) {
		return gameNo + "/" + factor + "/" + period;
	}

	// FRIEND is the signed-in member and the members they follow; ALL and GAMEMATE (the game's
	// players) are the whole board, answered as null.
	private static List<Long> membersIn(HSPRankingScope scope) {
		if (scope != HSPRankingScope.HSP_RANKINGSCOPE_FRIEND) {
			return null;
		}
		List<Long> memberNos = HSPSocial.following(signedIn());
		memberNos.add(signedIn());
		return memberNos;
	}

	private static long signedIn() {
		HSPCore core = HSPCore.getInstance();
		return core == null ? 0 : core.getMemberNo();
	}

	// The board's scores (of the given members only, when a list is given), best first, graded 1, 2, ...
	// in that order; a current score's change of grade is its grade on the previous board less its grade now.
	private static List<HSPScore> graded(String key, boolean previous, List<Long> memberNos) {
		List<HSPScore> now = sorted((previous ? previousBoards : boards).get(key), memberNos);
		List<HSPScore> before = previous ? new ArrayList<HSPScore>() : sorted(previousBoards.get(key), memberNos);
		List<HSPScore> scores = new ArrayList<HSPScore>();
		for (int i = 0; i < now.size(); i++) {
			HSPScore s = now.get(i);
			HSPScore was = find(before, s.getMemberNo());
			int change = was == null ? 0 : (before.indexOf(was) + 1) - (i + 1);
			scores.add(new HSPScore(s.getScore(), i + 1, change, s.getMemberNo(), s.getExtraData()));
		}
		return scores;
	}

	private static List<HSPScore> sorted(Map<Long, HSPScore> board, List<Long> memberNos) {
		List<HSPScore> scores = new ArrayList<HSPScore>();
		if (board != null) {
			for (HSPScore s : board.values()) {
				if (memberNos == null || memberNos.contains(s.getMemberNo())) {
					scores.add(s);
				}
			}
		}
		Collections.sort(scores, BEST_FIRST);
		return scores;
	}

	private static HSPScore find(List<HSPScore> scores, long memberNo) {
		for (HSPScore s : scores) {
			if (s.getMemberNo() == memberNo) {
				return s;
			}
		}
		return null;
	}

	// index is the grade to start from: 1 (or less) starts at the top.
	private static List<HSPScore> page(List<HSPScore> scores, int index, int count) {
		int from = Math.min(scores.size(), Math.max(0, index - 1));
		int to = from + Math.min(Math.max(0, count), scores.size() - from);
		return new ArrayList<HSPScore>(scores.subList(from, to));
	}
}
