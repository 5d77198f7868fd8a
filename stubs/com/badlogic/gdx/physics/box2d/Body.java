// Stand-in for libGDX's Box2D binding: a Body over a JBox2D body.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import java.util.ArrayList;
import org.jbox2d.common.Vec2;

public class Body {
    final org.jbox2d.dynamics.Body b;
    private final ArrayList<Fixture> fixtures = new ArrayList<Fixture>();
    private Object userData;

    Body(org.jbox2d.dynamics.Body b) {
        this.b = b;
        b.setUserData(this);
    }

    private static Vector2 vec(Vec2 v) {
        return new Vector2(v.x, v.y);
    }

    public Fixture createFixture(FixtureDef def) {
        org.jbox2d.dynamics.FixtureDef d = new org.jbox2d.dynamics.FixtureDef();
        d.shape = def.shape.s;
        d.density = def.density;
        d.friction = def.friction;
        d.restitution = def.restitution;
        d.isSensor = def.isSensor;
        d.filter = def.filter.toJBox2D();
        Fixture f = new Fixture(b.createFixture(d));
        fixtures.add(f);
        return f;
    }

    public ArrayList<Fixture> getFixtureList() {
        return fixtures;
    }

    /**
     * A new Vector2 on each call, here and in getWorldCenter, getLinearVelocity and
     * getLocalVector; libGDX returns one reused vector that its next call overwrites.
     */
    public Vector2 getPosition() {
        return vec(b.getPosition());
    }

    public Vector2 getWorldCenter() {
        return vec(b.getWorldCenter());
    }

    public float getAngle() {
        return b.getAngle();
    }

    public Vector2 getLinearVelocity() {
        return vec(b.getLinearVelocity());
    }

    public float getAngularVelocity() {
        return b.getAngularVelocity();
    }

    public void setAngularVelocity(float w) {
        b.setAngularVelocity(w);
    }

    public void applyTorque(float torque) {
        b.applyTorque(torque);
    }

    public void setAngularDamping(float damping) {
        b.setAngularDamping(damping);
    }

    public void setTransform(float x, float y, float angle) {
        b.setTransform(new Vec2(x, y), angle);
    }

    public void setActive(boolean active) {
        b.setActive(active);
    }

    public Vector2 getLocalVector(Vector2 v) {
        return vec(b.getLocalVector(new Vec2(v.x, v.y)));
    }

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }
}
