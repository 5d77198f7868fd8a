// Stand-in for AndEngine: sizes the render view to the largest rectangle of the given aspect ratio that fits
package org.andengine.engine.options.resolutionpolicy;

import android.view.View.MeasureSpec;

public class RatioResolutionPolicy {
	private final float mRatio;

	public RatioResolutionPolicy(float width, float height) {
		mRatio = width / height;
	}

	public int[] measure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec), height = MeasureSpec.getSize(heightMeasureSpec);
		if (width > height * mRatio) {
			width = Math.round(height * mRatio);
		} else {
			height = Math.round(width / mRatio);
		}
		return new int[] { width, height };
	}
}
