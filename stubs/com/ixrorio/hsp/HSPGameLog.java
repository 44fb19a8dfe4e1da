// Stand-in for the HSP platform SDK's game logs, whose servers can't be had here: keeps in memory when
// each member first and last played (logged in to) each game, the one record of played games that the
// profiles and social queries read too.
package com.ixrorio.hsp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HSPGameLog {
	public interface HSPLoadGameLogsCB {
		void onGameLogsLoad(List<HSPGameLog> gameLogs, HSPResult result);
	}

	// Member number, in the order first played, then game number, the last played last, to the first and
	// last played dates.
	static final Map<Long, Map<Integer, HSPGameLog>> logs = new LinkedHashMap<Long, Map<Integer, HSPGameLog>>();

	private final int gameNo;
	private final Date firstPlayedDate;
	private final Date lastPlayedDate;

	private HSPGameLog(int gameNo, Date firstPlayedDate, Date lastPlayedDate) {
		this.gameNo = gameNo;
		this.firstPlayedDate = firstPlayedDate;
		this.lastPlayedDate = lastPlayedDate;
	}

	// Records that the member plays the game now: the core signs the member in to it.
	static void played(long memberNo, int gameNo) {
		Map<Integer, HSPGameLog> games = logs.get(memberNo);
		if (games == null) {
			games = new LinkedHashMap<Integer, HSPGameLog>();
			logs.put(memberNo, games);
		}
		Date now = new Date();
		HSPGameLog log = games.remove(gameNo);
		games.put(gameNo, new HSPGameLog(gameNo, log == null ? now : log.firstPlayedDate, now));
	}

	// The member's logs, the last played last; empty for a member who never played.
	static Map<Integer, HSPGameLog> of(long memberNo) {
		Map<Integer, HSPGameLog> games = logs.get(memberNo);
		return games != null ? games : Collections.<Integer, HSPGameLog>emptyMap();
	}

	// The log of the game the member played last; null for a member who never played.
	static HSPGameLog lastPlayed(long memberNo) {
		HSPGameLog last = null;
		for (HSPGameLog log : of(memberNo).values()) {
			last = log;
		}
		return last;
	}

	// Games the member never played have no log.
	public static void loadGameLogs(List<Integer> gameNos, long memberNo, HSPLoadGameLogsCB cb) {
		List<HSPGameLog> found = new ArrayList<HSPGameLog>();
		Map<Integer, HSPGameLog> games = of(memberNo);
		for (int gameNo : gameNos) {
			if (games.containsKey(gameNo)) {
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

	@Override
	public String toString() {
		return "HSPGameLog[" + gameNo + ", first " + firstPlayedDate + ", last " + lastPlayedDate + "]";
	}
}
