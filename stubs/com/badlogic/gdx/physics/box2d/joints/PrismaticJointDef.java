// Stand-in for libGDX's Box2D binding: a prismatic joint definition, handed to JBox2D's PrismaticJoint.
package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.JointDef;

public class PrismaticJointDef extends JointDef {
    public final Vector2 localAnchorA = new Vector2(), localAnchorB = new Vector2(), localAxisA = new Vector2(1, 0);
    public float referenceAngle, lowerTranslation, upperTranslation, maxMotorForce, motorSpeed;
    public boolean enableLimit, enableMotor;

    public void initialize(Body bodyA, Body bodyB, Vector2 anchor, Vector2 axis) {
        this.bodyA = bodyA;
        this.bodyB = bodyB;
        localAnchorA.set(localPoint(bodyA, anchor));
        localAnchorB.set(localPoint(bodyB, anchor));
        localAxisA.set(bodyA.getLocalVector(axis));
        referenceAngle = bodyB.getAngle() - bodyA.getAngle();
    }

    @Override
    protected org.jbox2d.dynamics.joints.JointDef toJBox2D() {
        org.jbox2d.dynamics.joints.PrismaticJointDef d = new org.jbox2d.dynamics.joints.PrismaticJointDef();
        d.localAnchorA.set(localAnchorA.x, localAnchorA.y);
        d.localAnchorB.set(localAnchorB.x, localAnchorB.y);
        d.localAxisA.set(localAxisA.x, localAxisA.y);
        d.referenceAngle = referenceAngle;
        d.enableLimit = enableLimit;
        d.lowerTranslation = lowerTranslation;
        d.upperTranslation = upperTranslation;
        d.enableMotor = enableMotor;
        d.maxMotorForce = maxMotorForce;
        d.motorSpeed = motorSpeed;
        return d;
    }
}
