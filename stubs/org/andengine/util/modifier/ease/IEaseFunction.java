// Stand-in for AndEngine: maps elapsed time over a duration to a progress value
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	float getPercentage(float secondsElapsed, float duration);
}
