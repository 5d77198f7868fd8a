// Stand-in for AndEngine: error logging that a debug level can silence
package org.andengine.util.debug;

import android.util.Log;

public final class Debug {
	public enum DebugLevel { NONE, ERROR }

	private static DebugLevel sDebugLevel = DebugLevel.ERROR;

	public static void setDebugLevel(DebugLevel level) {
		sDebugLevel = level;
	}

	public static void e(Throwable t) {
		if (sDebugLevel != DebugLevel.NONE) {
			Log.e("AndEngine", String.valueOf(t.getMessage()), t);
		}
	}
}
