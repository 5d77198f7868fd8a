// Stand-in for AndEngine: changes a particle's alpha over a span of its lifetime
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;

public class AlphaParticleModifier<T extends IEntity> extends SpanParticleModifier<T> {
	public AlphaParticleModifier(float fromTime, float toTime, float fromAlpha, float toAlpha) {
		super(fromTime, toTime, fromAlpha, toAlpha);
	}

	@Override
	protected void onSetValue(T entity, float value) {
		entity.setAlpha(value);
	}
}
