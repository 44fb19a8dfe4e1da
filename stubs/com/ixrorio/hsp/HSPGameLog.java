// Stand-in for the HSP platform SDK's game logs, whose servers can't be had here: keeps in memory when
// each member first and last played each game.
package com.ixrorio.hsp;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HSPGameLog {
	public interface HSPLoadGameLogsCB {
		void onGameLogsLoad(List<HSPGameLog> gameLogs, HSPResult result);
	}

	// Member number, then game number, to the first and last played dates.
	private static final Map<Long, Map<Integer, HSPGameLog>> logs = new HashMap<Long, Map<Integer, HSPGameLog>>();

	private final int gameNo;
	private final Date firstPlayedDate;
	private final Date lastPlayedDate;

	private HSPGameLog(int gameNo, Date firstPlayedDate, Date lastPlayedDate) {
		this.gameNo = gameNo;
		this.firstPlayedDate = firstPlayedDate;
		this.lastPlayedDate = lastPlayedDate;
	}

	// Records that the member plays the game now.
	static void played(long memberNo, int gameNo) {
		Map<Integer, HSPGameLog> games = logs.get(memberNo);
		if (games == null) {
			games = new HashMap<Integer, HSPGameLog>();
			logs.put(memberNo, games);
		}
		Date now = new Date();
		HSPGameLog log = games.get(gameNo);
		games.put(gameNo, new HSPGameLog(gameNo, log == null ? now : log.firstPlayedDate, now));
	}

	// The signed-in member is playing the core's game, so its log is brought up to now first. Games
	// the member never played have no log.
	public static void loadGameLogs(List<Integer> gameNos, long memberNo, HSPLoadGameLogsCB cb) {
		HSPCore core = HSPCore.getInstance();
		if (core != null && core.getMemberNo() != 0) {
			played(core.getMemberNo(), core.getGameNo());
		}
		List<HSPGameLog> found = new ArrayList<HSPGameLog>();
		Map<Integer, HSPGameLog> games = logs.get(memberNo);
		for (int gameNo : gameNos) {
			if (games != null && games.containsKey(gameNo)) {
				found.add(games.get(gameNo));
			}
		}
		cb.onGameLogsLoad(found, HSPResult.getSuccessResult("HSP"));
	}

	public int getGameNo() {
		return gameNo;
	}

	public Date getFirstPlayedDate() {
		return firstPlayedDate;
	}

	public Date getLastPlayedDate() {
		return lastPlayedDate;
	}
}
