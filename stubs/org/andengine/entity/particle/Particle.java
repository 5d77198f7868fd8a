// Stand-in for AndEngine: one particle: its entity, age, lifetime and motion
package org.andengine.entity.particle;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.IEntity;

public class Particle<T extends IEntity> {
	private final T mEntity;
	private final PhysicsHandler mPhysicsHandler;
	private float mLifeTime, mExpireTime = Float.POSITIVE_INFINITY;

	Particle(T entity) {
		mEntity = entity;
		mPhysicsHandler = new PhysicsHandler(entity);
	}

	public T getEntity() {
		return mEntity;
	}

	public PhysicsHandler getPhysicsHandler() {
		return mPhysicsHandler;
	}

	public float getLifeTime() {
		return mLifeTime;
	}

	public void setExpireTime(float expireTime) {
		mExpireTime = expireTime;
	}

	boolean isExpired() {
		return mLifeTime >= mExpireTime;
	}

	/**
	 * Unlike AndEngine, this never calls the entity's own onUpdate and does not clip the last step
	 * at the expire time.
	 */
	void onUpdate(float secondsElapsed) {
		mLifeTime += secondsElapsed;
		mPhysicsHandler.onUpdate(secondsElapsed);
	}
}
