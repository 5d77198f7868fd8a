/*
 * A physics world that never advances the Box2D simulation by more than one fixed step per update,
 * so a long frame slows the simulation down instead of making bodies jump.
 */
package com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Object;

import com.badlogic.gdx.math.Vector2;

import org.andengine.extension.physics.box2d.PhysicsWorld;

public class MaxStepWorldObject extends PhysicsWorld
{
	
	private final float mStepLength;

	public MaxStepWorldObject(int pStepsPerSecond, Vector2 pGravity,boolean pAllowSleep)
	{
		super(pGravity, pAllowSleep);
		
		this.mStepLength = 1 / (float)pStepsPerSecond;
	}


	public MaxStepWorldObject(final int pStepsPerSecond, final Vector2 pGravity,final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations)
	{
		super(pGravity, pAllowSleep, pVelocityIterations, pPositionIterations);
		
		this.mStepLength = 1 / (float)pStepsPerSecond;
	}
	
	public float getStepLength()
	{
		return this.mStepLength;
	}
	
	@Override
	public void onUpdate(final float pSecondsElapsed)
	{
		this.mRunnableHandler.onUpdate(pSecondsElapsed);
		
		// Example at 60 steps per second: a 0.05 s frame steps the world by about 0.0167 s, while
		// a 0.01 s frame steps it by 0.01 s. Queued runnables run before the step, and connectors
		// are updated after it, so sprites follow the new body positions.
		final float stepLength = (pSecondsElapsed >= mStepLength ) ? this.mStepLength : pSecondsElapsed;
		
		this.mWorld.step(stepLength, this.mVelocityIterations,this.mPositionIterations);
		
		this.mPhysicsConnectorManager.onUpdate(pSecondsElapsed);
	
	}
}
