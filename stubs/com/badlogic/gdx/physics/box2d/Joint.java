// Stand-in for libGDX's Box2D binding: the joint World.createJoint returns.
package com.badlogic.gdx.physics.box2d;

public class Joint {
    Joint(org.jbox2d.dynamics.joints.Joint j) {
        j.setUserData(this);
    }
}
