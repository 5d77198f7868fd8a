/*
 * Builds a sparser, longer-lived smoke particle system than the fast variant. Each particle starts
 * with gravity plus a random acceleration, then fades and grows over its life. On every update it
 * is pushed against the tractor body's velocity, and the vertical part of that push always points
 * along -Y.
 */
package com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Calculate_Object;

import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.ResourcesManager;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Object.TractorObject;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.GravityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ParticleSmokeSlow extends BatchedSpriteParticleSystem
{

	public ParticleSmokeSlow(IParticleEmitter pParticleEmitter, final TractorObject tractorObject, VertexBufferObjectManager vbom) 
	{
		// 3 to 10 particles per second, with at most 20 alive at once.
		super(pParticleEmitter, 3, 10, 20, ResourcesManager.getInstance().particle_region, vbom);
		
		addModifiers(tractorObject);
	}

	private void addModifiers(final TractorObject tractorObject) 
	{
		// Both initializers add to the particle's acceleration, so Earth gravity along +Y is
		// summed with the random range below and still leaves a negative Y start.
		addParticleInitializer(new GravityParticleInitializer<UncoloredSprite>());
		addParticleInitializer(new AccelerationParticleInitializer<UncoloredSprite>(-13, 2, -38, -20));
		addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>(  2.3f, 2.2f)) ;
		addParticleModifier(new AlphaParticleModifier<UncoloredSprite>(0, 2.3f, 0.3f, 0.0f)) ;
		addParticleModifier(new ScaleParticleModifier<UncoloredSprite>( 0.5f, 2.3f, 0.05f, 1.6f)) ;
		addParticleModifier(new IParticleModifier<UncoloredSprite>() 
		{

			@Override
			public void onUpdateParticle(  Particle<UncoloredSprite> pParticle) 
			{
				// The Y term is never above -0.1. At a body Y velocity of 2 it is -max(0.5, 0.1) =
				// -0.5, and at -4 it is -max(-1, 0.1) = -0.1, so particles keep drifting along -Y
				// even when the body moves the other way.
				pParticle.getPhysicsHandler().accelerate(-tractorObject.getBody().getLinearVelocity().x/4, -Math.max(tractorObject.getBody().getLinearVelocity().y/4, 0.1f));
			}
			@Override
			public void onInitializeParticle(  Particle<UncoloredSprite> pParticle) {}
		});
	}
	
}
