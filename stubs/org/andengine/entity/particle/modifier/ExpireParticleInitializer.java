// Stand-in for AndEngine: gives each particle a lifetime picked from the given range
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.util.math.MathUtils;

public class ExpireParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	private final float mMinLifeTime, mMaxLifeTime;

	public ExpireParticleInitializer(float minLifeTime, float maxLifeTime) {
		mMinLifeTime = minLifeTime;
		mMaxLifeTime = maxLifeTime;
	}

	@Override
	public void onInitializeParticle(Particle<T> particle) {
		particle.setExpireTime(MathUtils.random(mMinLifeTime, mMaxLifeTime));
	}
}
