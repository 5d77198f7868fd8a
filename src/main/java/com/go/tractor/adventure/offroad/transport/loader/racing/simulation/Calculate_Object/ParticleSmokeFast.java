/*
 * Builds a batched smoke particle system. Each particle gets an upward random acceleration, a
 * lifetime, a fade-out and a growing scale. On every update a custom modifier also pushes each
 * particle against the tractor body's horizontal velocity. The captured tractor is read on every
 * particle update, so its body must exist for as long as this system is updated.
 */
package com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Calculate_Object;

import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.ResourcesManager;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Object.TractorObject;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ParticleSmokeFast extends BatchedSpriteParticleSystem 
{

	public ParticleSmokeFast(IParticleEmitter pParticleEmitter, final TractorObject tractorObject, VertexBufferObjectManager vbom) 
	{
		// Emits between 3 and 18 particles per second, with at most 30 alive at once, all using
		// the shared particle texture region.
		super(pParticleEmitter, 3, 18, 30, ResourcesManager.getInstance().particle_region, vbom);
		
		addModifiers(tractorObject);
        // Turns the whole system by -90 degrees, so the particle X and Y axes set below are
        // rotated relative to the scene.
        setRotation(-90f);
        
	}
	
	private void addModifiers(final TractorObject tractorObject) 
	{
		addParticleInitializer(new AccelerationParticleInitializer<UncoloredSprite>(0, 0, -50, -30));
		addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>(1.4f, 2)) ;
		addParticleModifier(new AlphaParticleModifier<UncoloredSprite>(0, 2.0f, 0.4f, 0.0f)) ;
		addParticleModifier(new ScaleParticleModifier<UncoloredSprite>( 0.1f, 2.2f, 0.01f, 2.4f)) ;
		addParticleModifier(new IParticleModifier<UncoloredSprite>() 
		{

			@Override
			public void onUpdateParticle(  Particle<UncoloredSprite> pParticle) 
			{
				// accelerate adds to the particle's current acceleration, so the push builds up
				// frame after frame; at a body X velocity of 8, each update adds -2.
				pParticle.getPhysicsHandler().accelerate(-tractorObject.getBody().getLinearVelocity().x/4, 0);
			}
			@Override
			public void onInitializeParticle(  Particle<UncoloredSprite> pParticle) {}
		});
}
}
