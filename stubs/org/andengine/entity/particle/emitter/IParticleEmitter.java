// Stand-in for AndEngine: where new particles appear, in the particle system's coordinates
package org.andengine.entity.particle.emitter;

public interface IParticleEmitter {
	void getPositionOffset(float[] offset);
}
