// Stand-in for libGDX's Box2D binding: the fixture definition Body.createFixture reads.
package com.badlogic.gdx.physics.box2d;

public class FixtureDef {
    public Shape shape;
    public float density, friction = 0.2f, restitution;
    public boolean isSensor;
    public final Filter filter = new Filter();
}
