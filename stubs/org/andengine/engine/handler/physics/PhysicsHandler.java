// Stand-in for AndEngine: moves an entity by a velocity that its acceleration changes
package org.andengine.engine.handler.physics;

import org.andengine.entity.IEntity;

/**
 * Unlike AndEngine's PhysicsHandler, this is not an IUpdateHandler and has no velocity setters.
 */
public class PhysicsHandler {
	private final IEntity mEntity;
	private float mVelocityX, mVelocityY, mAccelerationX, mAccelerationY;

	public PhysicsHandler(IEntity entity) {
		mEntity = entity;
	}

	public void accelerate(float accelerationX, float accelerationY) {
		mAccelerationX += accelerationX;
		mAccelerationY += accelerationY;
	}

	public void onUpdate(float secondsElapsed) {
		mVelocityX += mAccelerationX * secondsElapsed;
		mVelocityY += mAccelerationY * secondsElapsed;
		mEntity.setPosition(mEntity.getX() + mVelocityX * secondsElapsed, mEntity.getY() + mVelocityY * secondsElapsed);
	}
}
