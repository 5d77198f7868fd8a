// Stand-in for AndEngine: a camera whose centre moves toward the requested one at a maximum speed
package org.andengine.engine.camera;

public class SmoothCamera extends Camera {
	private final float mMaxVelocityX, mMaxVelocityY;
	private float mTargetCenterX, mTargetCenterY;

	/**
	 * This stub ignores maxZoomFactorChange and has no zoom, whereas AndEngine's SmoothCamera uses
	 * it to cap how fast its zoom factor changes.
	 */
	public SmoothCamera(float x, float y, float width, float height, float maxVelocityX, float maxVelocityY, float maxZoomFactorChange) {
		super(x, y, width, height);
		mMaxVelocityX = maxVelocityX;
		mMaxVelocityY = maxVelocityY;
		mTargetCenterX = getCenterX();
		mTargetCenterY = getCenterY();
	}

	@Override
	public void setCenter(float centerX, float centerY) {
		mTargetCenterX = centerX;
		mTargetCenterY = centerY;
	}

	@Override
	public void setCenterDirect(float centerX, float centerY) {
		super.setCenterDirect(centerX, centerY);
		mTargetCenterX = centerX;
		mTargetCenterY = centerY;
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		super.onUpdate(secondsElapsed);
		float stepX = mMaxVelocityX * secondsElapsed, stepY = mMaxVelocityY * secondsElapsed;
		float dx = Math.max(-stepX, Math.min(stepX, mTargetCenterX - getCenterX()));
		float dy = Math.max(-stepY, Math.min(stepY, mTargetCenterY - getCenterY()));
		super.setCenterDirect(getCenterX() + dx, getCenterY() + dy);
	}
}
