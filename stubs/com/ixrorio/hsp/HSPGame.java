// Stand-in for the HSP platform SDK's game catalogue, whose servers can't be had here: builds each game
// from the number asked for and asks Android whether its app is installed.
package com.ixrorio.hsp;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import java.util.ArrayList;
import java.util.List;

/**
 * Makes one game per requested number without any lookup and derives its ID, name, URLs and
 * package from that number, so game 7 gets package hsp.game7. The app checks and launches go
 * through the core's activity. They return false when Android finds no package, no launch intent
 * or no activity for the intent.
 */
public class HSPGame {
	public interface HSPLoadGamesCB {
		void onGamesLoad(List<HSPGame> games, HSPResult result);
	}

	private final int gameNo;

	private HSPGame(int gameNo) {
		this.gameNo = gameNo;
	}

	// The games from number index on, count of them: nothing here holds a catalogue.
	public static void loadGames(int index, int count, HSPLoadGamesCB cb) {
		List<Integer> gameNos = new ArrayList<Integer>();
		for (int i = 0; i < count; i++) {
			gameNos.add(index + i);
		}
		loadGames(gameNos, cb);
	}

	public static void loadGames(List<Integer> gameNos, HSPLoadGamesCB cb) {
		List<HSPGame> games = new ArrayList<HSPGame>();
		for (int gameNo : gameNos) {
			games.add(new HSPGame(gameNo));
		}
		cb.onGamesLoad(games, HSPResult.getSuccessResult("HSP"));
	}

	public int getGameNo() {
		return gameNo;
	}

	public String getGameID() {
		return "game" + gameNo;
	}

	public String getGameName() {
		return "Game " + gameNo;
	}

	public String getGameIconURL() {
		return "hsp://game/" + gameNo + "/icon";
	}

	public String getStatusCode() {
		return "0";
	}

	// No member administers a game built here.
	public long getAdminMemberNo() {
		return 0;
	}

	public String getRedirectionURL() {
		return "hsp://game/" + gameNo + "/redirection";
	}

	public String getBundleID() {
		return "hsp.game" + gameNo;
	}

	public String getCustomURL() {
		return "hspgame" + gameNo + "://";
	}

	public boolean isSupported() {
		return true;
	}

	public boolean isInstalled() {
		try {
			HSPCore.getInstance().activity.getPackageManager().getPackageInfo(getBundleID(), 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	// An app that isn't installed can't be launched.
	public boolean launchApp(String requesterURI) {
		return launchApp(HSPCore.getInstance().activity, requesterURI);
	}

	public boolean launchStore(String requesterURI) {
		return launchStore(HSPCore.getInstance().activity);
	}

	public boolean launchAppOrStore(Activity activity, String requesterURI) {
		return isInstalled() ? launchApp(activity, requesterURI) : launchStore(activity);
	}

	private boolean launchApp(Context context, String requesterURI) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(getBundleID());
		if (intent == null) {
			return false;
		}
		intent.putExtra(Intent.EXTRA_REFERRER_NAME, requesterURI);
		return start(context, intent);
	}

	private boolean launchStore(Context context) {
		return start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getBundleID())));
	}

	private static boolean start(Context context, Intent intent) {
		try {
			context.startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}

	@Override
	public String toString() {
		return "HSPGame[" + gameNo + "]";
	}
}
