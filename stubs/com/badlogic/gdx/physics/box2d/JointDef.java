// Stand-in for libGDX's Box2D binding: base of the joint definitions World.createJoint reads.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public abstract class JointDef {
    public Body bodyA, bodyB;
    public boolean collideConnected;

    /** The JBox2D definition with this type's own fields; World fills in the bodies. */
    protected abstract org.jbox2d.dynamics.joints.JointDef toJBox2D();

    /** The world point p in the local frame of body b, from its current transform. */
    protected static Vector2 localPoint(Body b, Vector2 p) {
        return b.getLocalVector(new Vector2(p).sub(b.getPosition()));
    }
}
