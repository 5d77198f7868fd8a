// Stand-in for AndEngine: wake lock kinds an engine can ask for
package org.andengine.engine.options;

public enum WakeLockOptions {
	SCREEN_ON
}
