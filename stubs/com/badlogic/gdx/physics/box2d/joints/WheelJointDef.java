// Stand-in for libGDX's Box2D binding: a wheel joint definition, handed to JBox2D's WheelJoint.
package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.JointDef;

public class WheelJointDef extends JointDef {
    public final Vector2 localAnchorA = new Vector2(), localAnchorB = new Vector2(), localAxisA = new Vector2(1, 0);
    public boolean enableMotor;
    public float maxMotorTorque, motorSpeed, frequencyHz = 2, dampingRatio = 0.7f;

    public void initialize(Body bodyA, Body bodyB, Vector2 anchor, Vector2 axis) {
        this.bodyA = bodyA;
        this.bodyB = bodyB;
        localAnchorA.set(localPoint(bodyA, anchor));
        localAnchorB.set(localPoint(bodyB, anchor));
        localAxisA.set(bodyA.getLocalVector(axis));
    }

    @Override
    protected org.jbox2d.dynamics.joints.JointDef toJBox2D() {
        org.jbox2d.dynamics.joints.WheelJointDef d = new org.jbox2d.dynamics.joints.WheelJointDef();
        d.localAnchorA.set(localAnchorA.x, localAnchorA.y);
        d.localAnchorB.set(localAnchorB.x, localAnchorB.y);
        d.localAxisA.set(localAxisA.x, localAxisA.y);
        d.enableMotor = enableMotor;
        d.maxMotorTorque = maxMotorTorque;
        d.motorSpeed = motorSpeed;
        d.frequencyHz = frequencyHz;
        d.dampingRatio = dampingRatio;
        return d;
    }
}
