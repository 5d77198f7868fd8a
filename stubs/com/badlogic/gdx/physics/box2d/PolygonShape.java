// Stand-in for libGDX's Box2D binding: a convex polygon (at most 8 vertices) over JBox2D's.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class PolygonShape extends Shape {
    public PolygonShape() {
        super(new org.jbox2d.collision.shapes.PolygonShape());
    }

    public void set(Vector2[] vertices) {
        ((org.jbox2d.collision.shapes.PolygonShape) s).set(toJBox2D(vertices), vertices.length);
    }
}
