package com.ZalmeLix.utils;

/**
 * android.util.Log behind the level set by setLogLevel: 1 errors, 4 and up debug, 5 and up verbose.
 */
public class Log {

	private static int logLevel = 1;

	public static void setLogLevel(int level) {
		logLevel = level;
	}

	public static void v(String tag, String msg) {
		if (logLevel >= 5) {
			android.util.Log.v(tag, msg);
		}
	}

	public static void d(String tag, String msg) {
		if (logLevel >= 4) {
			android.util.Log.d(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		if (logLevel >= 1) {
			android.util.Log.e(tag, msg);
		}
	}

	public static void e(String tag, String msg, Throwable tr) {
		if (logLevel >= 1) {
			android.util.Log.e(tag, msg, tr);
		}
	}
}
