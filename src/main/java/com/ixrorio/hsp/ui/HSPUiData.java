/*
 * Get returns false when mB is 2 and otherwise logs three lines and returns true; Set kills the
 * process when mB is 1, its initial value.
 */
package com.ixrorio.hsp.ui;

import android.util.Log;

public class HSPUiData {
	
	static int mB = 1;
	
	static boolean Get(){
		boolean success = true;
		
		if( mB == 2 ){
			return false;
		}
		
		Log.e("aaa", "Test");		
		Log.e("aaa", "Test");
		Log.e("aaa", "Test");
		
		return success;
	}
	static boolean Set(){
		boolean success = true;
		if( mB == 1 ){
			int PId = android.os.Process.myPid();
			android.os.Process.killProcess(PId);
		}
		
		return success;
	}
}
