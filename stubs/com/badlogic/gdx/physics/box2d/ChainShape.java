// Stand-in for libGDX's Box2D binding: an open chain of edges over JBox2D's.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class ChainShape extends Shape {
    public ChainShape() {
        super(new org.jbox2d.collision.shapes.ChainShape());
    }

    public void createChain(Vector2[] vertices) {
        ((org.jbox2d.collision.shapes.ChainShape) s).createChain(toJBox2D(vertices), vertices.length);
    }
}
