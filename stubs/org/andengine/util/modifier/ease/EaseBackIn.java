// Stand-in for AndEngine: back-in easing (pulls back below 0 before rising to 1)
package org.andengine.util.modifier.ease;

public class EaseBackIn implements IEaseFunction {
	private static final EaseBackIn INSTANCE = new EaseBackIn();
	static final float OVERSHOOT = 1.70158f;

	public static EaseBackIn getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float secondsElapsed, float duration) {
		float p = secondsElapsed / duration;
		return p * p * ((OVERSHOOT + 1) * p - OVERSHOOT);
	}
}
