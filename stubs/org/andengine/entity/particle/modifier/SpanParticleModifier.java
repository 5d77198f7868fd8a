// Stand-in for AndEngine: sets one value of a particle from a start to an end value over a span of its lifetime
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

public abstract class SpanParticleModifier<T extends IEntity> implements IParticleModifier<T> {
	private final float mFromTime, mToTime, mFromValue, mToValue;

	protected SpanParticleModifier(float fromTime, float toTime, float fromValue, float toValue) {
		mFromTime = fromTime;
		mToTime = toTime;
		mFromValue = fromValue;
		mToValue = toValue;
	}

	protected abstract void onSetValue(T entity, float value);

	@Override
	public void onInitializeParticle(Particle<T> particle) {
		onSetValue(particle.getEntity(), mFromValue);
	}

	@Override
	public void onUpdateParticle(Particle<T> particle) {
		float lifeTime = particle.getLifeTime();
		if (lifeTime >= mFromTime && lifeTime < mToTime) {
			onSetValue(particle.getEntity(), mFromValue + (mToValue - mFromValue) * (lifeTime - mFromTime) / (mToTime - mFromTime));
		}
	}
}
