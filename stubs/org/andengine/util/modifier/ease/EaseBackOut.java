// Stand-in for AndEngine: back-out easing (overshoots 1 before settling)
package org.andengine.util.modifier.ease;

public class EaseBackOut implements IEaseFunction {
	private static final EaseBackOut INSTANCE = new EaseBackOut();

	public static EaseBackOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float secondsElapsed, float duration) {
		float p = secondsElapsed / duration - 1;
		return p * p * ((EaseBackIn.OVERSHOOT + 1) * p + EaseBackIn.OVERSHOOT) + 1;
	}
}
