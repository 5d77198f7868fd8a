// Stand-in for AndEngine: emits every particle at one point
package org.andengine.entity.particle.emitter;

public class PointParticleEmitter implements IParticleEmitter {
	private final float mX, mY;

	public PointParticleEmitter(float x, float y) {
		mX = x;
		mY = y;
	}

	@Override
	public void getPositionOffset(float[] offset) {
		offset[0] = mX;
		offset[1] = mY;
	}
}
