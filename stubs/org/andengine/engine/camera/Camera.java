// Stand-in for AndEngine: the visible rectangle of the scene, its HUD, bounds and chased entity
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;

/**
 * Bounds live on this stub's Camera, while AndEngine's plain Camera has none and only its
 * BoundCamera subclass keeps and enforces bounds.
 */
public class Camera {
	private final float mWidth, mHeight;
	private float mXMin, mYMin;
	private boolean mBoundsEnabled;
	private float mBoundsXMin, mBoundsYMin, mBoundsXMax, mBoundsYMax;
	private HUD mHUD;
	private IEntity mChaseEntity;

	public Camera(float x, float y, float width, float height) {
		mXMin = x;
		mYMin = y;
		mWidth = width;
		mHeight = height;
	}

	public float getXMin() {
		return mXMin;
	}

	public float getYMin() {
		return mYMin;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public float getCenterX() {
		return mXMin + mWidth / 2;
	}

	public float getCenterY() {
		return mYMin + mHeight / 2;
	}

	public void setCenter(float centerX, float centerY) {
		setCenterDirect(centerX, centerY);
	}

	// With bounds enabled the centre is clamped so that the view stays inside them.
	public void setCenterDirect(float centerX, float centerY) {
		if (mBoundsEnabled) {
			centerX = Math.max(mBoundsXMin + mWidth / 2, Math.min(mBoundsXMax - mWidth / 2, centerX));
			centerY = Math.max(mBoundsYMin + mHeight / 2, Math.min(mBoundsYMax - mHeight / 2, centerY));
		}
		mXMin = centerX - mWidth / 2;
		mYMin = centerY - mHeight / 2;
	}

	public void setBoundsEnabled(boolean enabled) {
		mBoundsEnabled = enabled;
	}

	public void setBounds(float xMin, float yMin, float xMax, float yMax) {
		mBoundsXMin = xMin;
		mBoundsYMin = yMin;
		mBoundsXMax = xMax;
		mBoundsYMax = yMax;
	}

	public HUD getHUD() {
		return mHUD;
	}

	public void setHUD(HUD hud) {
		mHUD = hud;
	}

	public void setChaseEntity(IEntity chaseEntity) {
		mChaseEntity = chaseEntity;
	}

	public void onUpdate(float secondsElapsed) {
		if (mHUD != null) {
			mHUD.onUpdate(secondsElapsed);
		}
		if (mChaseEntity != null) {
			float[] center = mChaseEntity.getSceneCenterCoordinates();
			setCenter(center[0], center[1]);
		}
	}
}
