/*
 * Allows PerfLib to be started only once. timeCheck sets bAleadyChecked, reads the app's first
 * signing signature (or "N/A" if the package is missing), and passes it with the server, user and
 * game fields to PerfLib.startPerfLib. cpuCheck works only after that start, while queryCheck and
 * memCheck call PerfLib without the guard. calcPerfTime and getMTime report the heap in use.
 */
package com.milevo.perftest;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

public class AppProfiling {
    static boolean bAleadyChecked = false;

    static String signature = "";

    public static boolean getInfo(Context context){
        /** Get Signature */
        PackageManager pm = context.getPackageManager();
        PackageInfo pinfo = null;
        try {
            pinfo = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }

        Signature[] sigs = pinfo.signatures;
        signature = new String(sigs[0].toChars());
        return true;
    }

	public static void queryCheck(){
        PerfLib.testQuery();
	}
	
	/**
	 * gCtx must be an Android Context, or the cast throws; because the flag is already set by
	 * then, later calls return early.
	 */
	public static void timeCheck( String nlServer, String nlName, long userno, String info, int gameno, String gameid, String gameVersion, Object gCtx )
	{
		if( bAleadyChecked == true )
			return;

        bAleadyChecked = true;

        Context g_Ctx = (Context)gCtx;
        if(!getInfo(g_Ctx))
            signature = "N/A";

        PerfLib.startPerfLib( nlServer, nlName, userno, info, gameno, gameid, gameVersion, gCtx, signature );
	}
	
	public static void cpuCheck(){
		if( bAleadyChecked != true )
			return;

        android.util.Log.e("glock", "I AM OnLose2");
        PerfLib.testPerf();
	}
	
	public static void memCheck(){
        PerfLib.checkPerf();
	}
	
	// 사용 중인 메모리(MB)를 소수 둘째 자리까지 반환한다.
	public static double calcPerfTime(String sMessage, long fStartTime){
		long fOutTime = System.currentTimeMillis();
		double diffSec  = (fOutTime - fStartTime) / 1000.0;

		// Converts bytes to megabytes and rounds to two decimals: 52,428,800 bytes gives 50.0, and
		// 1.23456 MB becomes 123.456, rounds to 123, then 1.23.
		double usedMem = (double)getMTime()/(double)(1024*1024);		
		usedMem =  Math.round( (usedMem*100) ) / 100.0 ;
	
		return usedMem;
	}

	public static long getMTime(){
		Runtime rt = Runtime.getRuntime();
		// The heap the runtime has allocated minus its free part, in bytes.
		return rt.totalMemory()-rt.freeMemory();
	}


}
