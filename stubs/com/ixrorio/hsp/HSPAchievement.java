// Stand-in for the HSP platform SDK's achievements, whose servers can't be had here: keeps the
// achievements reported in each game, and who achieved them, in memory.
package com.ixrorio.hsp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HSPAchievement {
	public interface HSPLoadAchievementsCB {
		void onAchievementsLoad(List<HSPAchievement> achievements, int totalScore, int totalCount,
				int totalAchievedScore, int totalAchievedCount, HSPResult result);
	}

	public interface HSPLoadAchievedInfoCB {
		void onAchievedInfoLoad(int totalAchievedScore, int totalAchievedCount, HSPResult result);
	}

	public interface HSPReportAchievementCB {
		void onAchievementReport(HSPResult result);
	}

	// Game number to its achievement IDs, in the order first reported, each with the members who
	// achieved it.
	private static final Map<Integer, Map<String, Set<Long>>> games = new HashMap<Integer, Map<String, Set<Long>>>();

	private final String achievementID;
	private final String title;
	private final String detail;
	private final int score;
	private final String achievedIconURL;
	private final String unachievedIconURL;
	private final boolean achieved;

	// Everything but the achieved flag is made from the game number and the ID.
	HSPAchievement(int gameNo, String achievementID, boolean achieved) {
		this.achievementID = achievementID;
		this.title = "Achievement " + achievementID;
		this.detail = "Achievement " + achievementID + " of game " + gameNo;
		this.score = 10 * achievementID.length();
		this.achievedIconURL = "hsp://achievement/" + gameNo + "/" + achievementID + "/achieved.png";
		this.unachievedIconURL = "hsp://achievement/" + gameNo + "/" + achievementID + "/unachieved.png";
		this.achieved = achieved;
	}

	public String getAchievementID() {
		return achievementID;
	}

	public String getTitle() {
		return title;
	}

	public String getDetail() {
		return detail;
	}

	public int getScore() {
		return score;
	}

	public String getAchievedIconURL() {
		return achievedIconURL;
	}

	public String getUnachievedIconURL() {
		return unachievedIconURL;
	}

	public boolean isAchieved() {
		return achieved;
	}

	@Override
	public String toString() {
		return "HSPAchievement[" + achievementID + ", score " + score + (achieved ? ", achieved]" : "]");
	}

	// Lists every achievement reported in the game, achieved where this member reported it.
	public static void loadAchievements(int gameNo, long memberNo, HSPLoadAchievementsCB cb) {
		List<HSPAchievement> achievements = new ArrayList<HSPAchievement>();
		int totalScore = 0;
		int totalAchievedScore = 0;
		int totalAchievedCount = 0;
		for (Map.Entry<String, Set<Long>> entry : achievementsOf(gameNo).entrySet()) {
			HSPAchievement achievement = new HSPAchievement(gameNo, entry.getKey(), entry.getValue().contains(memberNo));
			achievements.add(achievement);
			totalScore += achievement.score;
			if (achievement.achieved) {
				totalAchievedScore += achievement.score;
				totalAchievedCount++;
			}
		}
		cb.onAchievementsLoad(achievements, totalScore, achievements.size(), totalAchievedScore, totalAchievedCount,
				HSPResult.getSuccessResult("HSP"));
	}

	public static void loadAchievedInfo(int gameNo, long memberNo, HSPLoadAchievedInfoCB cb) {
		int totalAchievedScore = 0;
		int totalAchievedCount = 0;
		for (Map.Entry<String, Set<Long>> entry : achievementsOf(gameNo).entrySet()) {
			if (entry.getValue().contains(memberNo)) {
				totalAchievedScore += new HSPAchievement(gameNo, entry.getKey(), true).score;
				totalAchievedCount++;
			}
		}
		cb.onAchievedInfoLoad(totalAchievedScore, totalAchievedCount, HSPResult.getSuccessResult("HSP"));
	}

	// The signed-in member achieves it in the core's game.
	public static void reportAchievement(String achievementID, HSPReportAchievementCB cb) {
		HSPCore core = HSPCore.getInstance();
		if (core == null || core.getMemberNo() == 0) {
			cb.onAchievementReport(new HSPResult("HSP", 1, 0, "no member is signed in"));
			return;
		}
		Map<String, Set<Long>> achievements = achievementsOf(core.getGameNo());
		Set<Long> members = achievements.get(achievementID);
		if (members == null) {
			members = new HashSet<Long>();
			achievements.put(achievementID, members);
		}
		members.add(core.getMemberNo());
		cb.onAchievementReport(HSPResult.getSuccessResult("HSP"));
	}

	private static Map<String, Set<Long>> achievementsOf(int gameNo) {
		Map<String, Set<Long>> achievements = games.get(gameNo);
		if (achievements == null) {
			achievements = new LinkedHashMap<String, Set<Long>>();
			games.put(gameNo, achievements);
		}
		return achievements;
	}
}
