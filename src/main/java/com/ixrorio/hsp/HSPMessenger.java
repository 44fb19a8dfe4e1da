/*
 * Connects the HSP core to the AppProfiling library. startTimeCheck copies the game id, number,
 * version and context from HSPCore once a member has logged in, then passes them with the member's
 * number and OAuth id to AppProfiling.timeCheck. The check methods only forward to AppProfiling,
 * and checkCpu does nothing there until timeCheck has run. loadSignature fills this class's own
 * signature field, not the one AppProfiling reads.
 */
package com.ixrorio.hsp;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.ixrorio.hsp.auth.login.LoginMemberInfo;
import com.ixrorio.hsp.ui.ResourceUtil;
import com.milevo.perftest.AppProfiling;

public class HSPMessenger {

	public final static String TEST_NELO_SERVER = "log-collector.vendor.example:80";
    public final static String DEFAULT_NELO_SERVER = "log-collector.vendor.example:80";
    public final static String JP_LINEGAME_NELO_SERVER = "log-collector-jp.vendor.example:10006";

	public static boolean initialized = false;
	
	private static Activity gameActivity = null;
	private static Context appContext = null;
	
	private static String gameId = "N/A";
	private static int gameNo = 0;
	private static String gameVersion = "";
	
	private static String signature = "N/A";

    /**
     * Returns false and leaves signature unchanged when the package manager cannot find this
     * package; otherwise it keeps the first signature in character form.
     */
    public static boolean loadSignature(Context ctx) {
        /** Get Signature */
        PackageManager pm = ctx.getPackageManager();
        PackageInfo pinfo = null;
        try {
            pinfo = pm.getPackageInfo(ctx.getPackageName(),
                    PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }

        Signature[] sigs = pinfo.signatures;
        signature = new String(sigs[0].toChars());
        return true;
    }

	
	/**
	 * Runs at most once, but a null member returns before initialized is set, so a later call with
	 * a real member can still start profiling.
	 */
	public static void startTimeCheck(LoginMemberInfo memberInfo) {
		if(initialized)
			return;

        if(memberInfo == null)
            return;

		initialized = true;
		gameActivity = HSPCore.getInstance().getGameActivity();
		appContext = ResourceUtil.getContext();

		gameId = HSPCore.getInstance().getGameID();
		gameNo = HSPCore.getInstance().getGameNo();
		gameVersion = HSPCore.getInstance().getGameVersion();

		// The test server constant is passed here, not DEFAULT_NELO_SERVER or
		// JP_LINEGAME_NELO_SERVER.
		AppProfiling.timeCheck(TEST_NELO_SERVER, "gROK", memberInfo.memberNo, memberInfo.oAuthUserID, gameNo, gameId, gameVersion, appContext);
	}

	public static void checkQuery() {
		AppProfiling.queryCheck();
	}

	public static void checkMemory() {
		AppProfiling.memCheck();
	}

	public static void checkCpu() {
        android.util.Log.e("glock", "I AM OnLose1");

		AppProfiling.cpuCheck();
	}
}
