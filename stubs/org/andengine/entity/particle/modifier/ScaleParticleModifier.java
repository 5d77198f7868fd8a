// Stand-in for AndEngine: changes a particle's scale over a span of its lifetime
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;

public class ScaleParticleModifier<T extends IEntity> extends SpanParticleModifier<T> {
	public ScaleParticleModifier(float fromTime, float toTime, float fromScale, float toScale) {
		super(fromTime, toTime, fromScale, toScale);
	}

	@Override
	protected void onSetValue(T entity, float value) {
		entity.setScale(value);
	}
}
