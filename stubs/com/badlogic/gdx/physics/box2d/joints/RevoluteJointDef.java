// Stand-in for libGDX's Box2D binding: a revolute joint definition, handed to JBox2D's RevoluteJoint.
package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.JointDef;

/**
 * Lacks libGDX's referenceAngle and initialize, so JBox2D's zero reference angle applies to the
 * limits.
 */
public class RevoluteJointDef extends JointDef {
    public final Vector2 localAnchorA = new Vector2(), localAnchorB = new Vector2();
    public boolean enableLimit, enableMotor;
    public float lowerAngle, upperAngle, motorSpeed, maxMotorTorque;

    @Override
    protected org.jbox2d.dynamics.joints.JointDef toJBox2D() {
        org.jbox2d.dynamics.joints.RevoluteJointDef d = new org.jbox2d.dynamics.joints.RevoluteJointDef();
        d.localAnchorA.set(localAnchorA.x, localAnchorA.y);
        d.localAnchorB.set(localAnchorB.x, localAnchorB.y);
        d.enableLimit = enableLimit;
        d.lowerAngle = lowerAngle;
        d.upperAngle = upperAngle;
        d.enableMotor = enableMotor;
        d.motorSpeed = motorSpeed;
        d.maxMotorTorque = maxMotorTorque;
        return d;
    }
}
