// Stand-in for libGDX's Box2D binding: a contact impulse (no data is passed on).
package com.badlogic.gdx.physics.box2d;

public class ContactImpulse {
}
