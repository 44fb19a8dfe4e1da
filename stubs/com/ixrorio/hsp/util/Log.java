// Stand-in for the HSP platform SDK's log, whose jar can't be had here: hands on to android.util.Log.
package com.ixrorio.hsp.util;

public class Log {
	public static void d(String tag, String msg) {
		android.util.Log.d(tag, msg);
	}
}
