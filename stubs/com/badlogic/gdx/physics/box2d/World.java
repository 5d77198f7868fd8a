// Stand-in for libGDX's Box2D binding: a World over a JBox2D world.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import org.jbox2d.common.Vec2;

public class World {
    private final org.jbox2d.dynamics.World w;

    public World(Vector2 gravity, boolean allowSleep) {
        w = new org.jbox2d.dynamics.World(new Vec2(gravity.x, gravity.y));
        w.setAllowSleep(allowSleep);
    }

    public void step(float dt, int velocityIterations, int positionIterations) {
        w.step(dt, velocityIterations, positionIterations);
    }

    public Body createBody(BodyDef def) {
        org.jbox2d.dynamics.BodyDef d = new org.jbox2d.dynamics.BodyDef();
        d.type = org.jbox2d.dynamics.BodyType.values()[def.type.ordinal()];
        d.position.set(def.position.x, def.position.y);
        d.angle = def.angle;
        return new Body(w.createBody(d));
    }

    /** Reads the definition's fields as they are now. */
    public Joint createJoint(JointDef def) {
        // Returns a plain Joint, where libGDX returns the type's own class, such as RevoluteJoint.
        org.jbox2d.dynamics.joints.JointDef d = def.toJBox2D();
        d.bodyA = def.bodyA.b;
        d.bodyB = def.bodyB.b;
        d.collideConnected = def.collideConnected;
        return new Joint(w.createJoint(d));
    }

    public void setContactListener(final ContactListener l) {
        // Every preSolve and postSolve gets these two empty objects, not the contact's manifold
        // and impulse data as in libGDX.
        final Manifold m = new Manifold();
        final ContactImpulse i = new ContactImpulse();
        w.setContactListener(new org.jbox2d.callbacks.ContactListener() {
            public void beginContact(org.jbox2d.dynamics.contacts.Contact c) {
                l.beginContact(new Contact(c));
            }

            public void endContact(org.jbox2d.dynamics.contacts.Contact c) {
                l.endContact(new Contact(c));
            }

            public void preSolve(org.jbox2d.dynamics.contacts.Contact c, org.jbox2d.collision.Manifold o) {
                l.preSolve(new Contact(c), m);
            }

            public void postSolve(org.jbox2d.dynamics.contacts.Contact c, org.jbox2d.callbacks.ContactImpulse o) {
                l.postSolve(new Contact(c), i);
            }
        });
    }

    /** Destroys every body, and with them every joint. */
    public void dispose() {
        for (org.jbox2d.dynamics.Body b = w.getBodyList(); b != null; b = w.getBodyList())
            w.destroyBody(b);
    }
}
