// Stand-in for Google Play Games' achievements and leaderboards, which can't be had here: keeps
// their records in memory; the Play screens are Intents that carry the records they would show.
package com.google.android.gms.games;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;

public final class Games {
	public static final class Achievements {
		static final ArrayList<String> unlocked = new ArrayList<String>();
		static final ArrayList<String> revealed = new ArrayList<String>();
		static final Bundle steps = new Bundle();

		public static void unlock(GoogleApiClient apiClient, String id) {
			if (!unlocked.contains(id)) {
				unlocked.add(id);
			}
		}

		/**
		 * No cap at the achievement's total steps here; Play Games stops counting an incremental
		 * achievement once it reaches its total.
		 */
		public static void increment(GoogleApiClient apiClient, String id, int numSteps) {
			steps.putInt(id, steps.getInt(id) + numSteps);
		}

		public static void setSteps(GoogleApiClient apiClient, String id, int numSteps) {
			steps.putInt(id, Math.max(steps.getInt(id), numSteps));
		}

		public static void reveal(GoogleApiClient apiClient, String id) {
			if (!revealed.contains(id)) {
				revealed.add(id);
			}
		}

		public static Intent getAchievementsIntent(GoogleApiClient apiClient) {
			return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS")
					.putStringArrayListExtra("unlocked", unlocked)
					.putStringArrayListExtra("revealed", revealed)
					.putExtra("steps", steps);
		}
	}

	public static final class Leaderboards {
		static final Bundle scores = new Bundle();

		public static void submitScore(GoogleApiClient apiClient, String leaderboardId, long score) {
			// Always keeps the higher score, unlike Play Games, where a leaderboard set to
			// smaller-is-better keeps the lower one.
			scores.putLong(leaderboardId, Math.max(scores.getLong(leaderboardId, score), score));
		}

		public static Intent getAllLeaderboardsIntent(GoogleApiClient apiClient) {
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS").putExtra("scores", scores);
		}

		public static Intent getLeaderboardIntent(GoogleApiClient apiClient, String leaderboardId) {
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES")
					.putExtra("leaderboardId", leaderboardId)
					.putExtra("score", scores.getLong(leaderboardId));
		}
	}
}
