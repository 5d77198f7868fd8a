// Stand-in for AndEngine: angle conversions and random ranges
package org.andengine.util.math;

import java.util.Random;

public final class MathUtils {
	private static final Random RANDOM = new Random();

	public static float degToRad(float degrees) {
		return (float) Math.toRadians(degrees);
	}

	public static float radToDeg(float radians) {
		return (float) Math.toDegrees(radians);
	}

	public static float random(float min, float max) {
		return min + RANDOM.nextFloat() * (max - min);
	}
}
