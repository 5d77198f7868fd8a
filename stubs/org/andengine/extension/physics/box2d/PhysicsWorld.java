// Stand-in for AndEngine's Box2D extension: an update handler that steps a World and moves the connected shapes.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.World;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.runnable.RunnableHandler;

public class PhysicsWorld implements IUpdateHandler {
    protected final World mWorld;
    protected final RunnableHandler mRunnableHandler = new RunnableHandler();
    protected final PhysicsConnectorManager mPhysicsConnectorManager = new PhysicsConnectorManager();
    protected int mVelocityIterations, mPositionIterations;

    public PhysicsWorld(Vector2 gravity, boolean allowSleep) {
        this(gravity, allowSleep, 8, 8);
    }

    public PhysicsWorld(Vector2 gravity, boolean allowSleep, int velocityIterations, int positionIterations) {
        mWorld = new World(gravity, allowSleep);
        mVelocityIterations = velocityIterations;
        mPositionIterations = positionIterations;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        mRunnableHandler.onUpdate(pSecondsElapsed);
        mWorld.step(pSecondsElapsed, mVelocityIterations, mPositionIterations);
        mPhysicsConnectorManager.onUpdate(pSecondsElapsed);
    }

    /**
     * Does nothing in this stub. AndEngine's reset also resets the connector manager and the
     * runnable handler, so runnables still queued are dropped there but kept here.
     */
    @Override
    public void reset() {
    }

    public Body createBody(BodyDef def) {
        return mWorld.createBody(def);
    }

    public Joint createJoint(JointDef def) {
        return mWorld.createJoint(def);
    }

    public void registerPhysicsConnector(PhysicsConnector connector) {
        mPhysicsConnectorManager.add(connector);
    }

    public PhysicsConnectorManager getPhysicsConnectorManager() {
        return mPhysicsConnectorManager;
    }

    public void clearPhysicsConnectors() {
        mPhysicsConnectorManager.clear();
    }

    public void setContactListener(ContactListener listener) {
        mWorld.setContactListener(listener);
    }

    /** Runs r on the update thread before the next step, when the world may be changed. */
    public void postRunnable(Runnable r) {
        mRunnableHandler.postRunnable(r);
    }

    public void dispose() {
        mWorld.dispose();
    }
}
