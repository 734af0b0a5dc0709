// Stand-in for baselib's Log: forwards to android.util.Log.
package com.baselib.mylog;

public class Log {
	public static void e(String tag, String msg) {
		android.util.Log.e(tag, msg);
	}
}
