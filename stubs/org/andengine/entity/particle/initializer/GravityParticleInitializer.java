// Stand-in for AndEngine: accelerates each particle downward by earth gravity
package org.andengine.entity.particle.initializer;

import android.hardware.SensorManager;

import org.andengine.entity.IEntity;

public class GravityParticleInitializer<T extends IEntity> extends AccelerationParticleInitializer<T> {
	public GravityParticleInitializer() {
		super(0, 0, SensorManager.GRAVITY_EARTH, SensorManager.GRAVITY_EARTH);
	}
}
