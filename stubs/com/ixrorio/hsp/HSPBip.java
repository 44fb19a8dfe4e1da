// Stand-in for the HSP platform SDK's game indicators and log reports, whose servers can't be had here:
// indicator reports answer success; log reports go to the Android log at the level given.
package com.ixrorio.hsp;

import android.util.Log;

import java.util.Map;

public class HSPBip {
	public interface HSPReportGameMetaInfoCB {
		void onGameMetaInfoReport(HSPResult result);
	}

	public interface HSPReportInflowStepCB {
		void onInflowStepReport(HSPResult result);
	}

	public interface HSPReportConnectedInfoCB {
		void onConnectedInfoReport(HSPResult result);
	}

	public enum HSPNeloLogLevel {
		HSP_NELOLOGLEVEL_DEBUG, HSP_NELOLOGLEVEL_INFO, HSP_NELOLOGLEVEL_WARN, HSP_NELOLOGLEVEL_ERROR,
		HSP_NELOLOGLEVEL_FATAL
	}

	private static final String TAG = "HSPBip";

	public static void reportGameMetaInfo(String key, Map<String, String> metaInfo, HSPReportGameMetaInfoCB cb) {
		cb.onGameMetaInfoReport(HSPResult.getSuccessResult("HSP"));
	}

	public static void reportInflowStep(int step, HSPReportInflowStepCB cb) {
		cb.onInflowStepReport(HSPResult.getSuccessResult("HSP"));
	}

	public static void reportConnectedInfo(HSPReportConnectedInfoCB cb) {
		cb.onConnectedInfoReport(HSPResult.getSuccessResult("HSP"));
	}

	public static void reportNeloStabilityIndex(HSPNeloLogLevel level, String stabilityCode, String errorCode) {
		log(level, "stabilityCode=" + stabilityCode + " errorCode=" + errorCode);
	}

	public static void reportNeloLog(HSPNeloLogLevel level, String message) {
		log(level, String.valueOf(message));
	}

	public static void reportNeloLog(HSPNeloLogLevel level, String stabilityCode, String message, String errorCode,
			String location) {
		log(level, "stabilityCode=" + stabilityCode + " errorCode=" + errorCode + " location=" + location
				+ " message=" + message);
	}

	// FATAL goes to Log.wtf.
	private static void log(HSPNeloLogLevel level, String msg) {
		if (level == HSPNeloLogLevel.HSP_NELOLOGLEVEL_DEBUG) {
			Log.d(TAG, msg);
		} else if (level == HSPNeloLogLevel.HSP_NELOLOGLEVEL_INFO) {
			Log.i(TAG, msg);
		} else if (level == HSPNeloLogLevel.HSP_NELOLOGLEVEL_WARN) {
			Log.w(TAG, msg);
		} else if (level == HSPNeloLogLevel.HSP_NELOLOGLEVEL_ERROR) {
			Log.e(TAG, msg);
		} else {
			Log.wtf(TAG, msg);
		}
	}
}
