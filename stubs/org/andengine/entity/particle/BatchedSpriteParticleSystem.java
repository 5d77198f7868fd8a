// Stand-in for AndEngine: spawns, moves, modifies and expires sprite particles at a random rate in its range
package org.andengine.entity.particle;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;

/**
 * Unlike AndEngine, the particle sprites here are never attached, drawn or batched; they are only
 * moved, aged and changed in memory.
 */
public class BatchedSpriteParticleSystem extends Entity {
	private final IParticleEmitter mEmitter;
	private final float mMinRate, mMaxRate;
	private final int mMaxParticles;
	private final ITextureRegion mTextureRegion;
	private final VertexBufferObjectManager mVertexBufferObjectManager;
	private final ArrayList<IParticleInitializer<UncoloredSprite>> mInitializers = new ArrayList<>();
	private final ArrayList<IParticleModifier<UncoloredSprite>> mModifiers = new ArrayList<>();
	private final ArrayList<Particle<UncoloredSprite>> mParticles = new ArrayList<>();
	private boolean mSpawnEnabled = true;
	private float mParticlesDue;

	public BatchedSpriteParticleSystem(IParticleEmitter emitter, float minRate, float maxRate, int maxParticles, ITextureRegion textureRegion,
			VertexBufferObjectManager vbom) {
		super(0, 0);
		mEmitter = emitter;
		mMinRate = minRate;
		mMaxRate = maxRate;
		mMaxParticles = maxParticles;
		mTextureRegion = textureRegion;
		mVertexBufferObjectManager = vbom;
	}

	public void setParticlesSpawnEnabled(boolean enabled) {
		mSpawnEnabled = enabled;
	}

	public void addParticleInitializer(IParticleInitializer<UncoloredSprite> initializer) {
		mInitializers.add(initializer);
	}

	public void addParticleModifier(IParticleModifier<UncoloredSprite> modifier) {
		mModifiers.add(modifier);
	}

	@Override
	protected void onManagedUpdate(float secondsElapsed) {
		super.onManagedUpdate(secondsElapsed);
		for (int i = mParticles.size() - 1; i >= 0; i--) {
			Particle<UncoloredSprite> particle = mParticles.get(i);
			particle.onUpdate(secondsElapsed);
			for (IParticleModifier<UncoloredSprite> modifier : mModifiers) {
				modifier.onUpdateParticle(particle);
			}
			if (particle.isExpired()) {
				mParticles.remove(i);
			}
		}
		if (mSpawnEnabled) {
			// Particles due while the system is full are dropped.
			for (mParticlesDue += MathUtils.random(mMinRate, mMaxRate) * secondsElapsed; mParticlesDue >= 1; mParticlesDue--) {
				// AndEngine keeps such due particles owed and spawns them as slots free up,
				// instead of dropping them.
				if (mParticles.size() < mMaxParticles) {
					spawnParticle();
				}
			}
		}
	}

	private void spawnParticle() {
		float[] position = new float[2];
		mEmitter.getPositionOffset(position);
		Particle<UncoloredSprite> particle = new Particle<>(new UncoloredSprite(position[0], position[1], mTextureRegion, mVertexBufferObjectManager));
		for (IParticleInitializer<UncoloredSprite> initializer : mInitializers) {
			initializer.onInitializeParticle(particle);
		}
		for (IParticleModifier<UncoloredSprite> modifier : mModifiers) {
			modifier.onInitializeParticle(particle);
		}
		mParticles.add(particle);
	}
}
