// Stand-in for libGDX's Box2D binding: base of the shapes, holding a JBox2D shape.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import org.jbox2d.common.Vec2;

public abstract class Shape {
    final org.jbox2d.collision.shapes.Shape s;

    Shape(org.jbox2d.collision.shapes.Shape s) {
        this.s = s;
    }

    static Vec2[] toJBox2D(Vector2[] v) {
        Vec2[] r = new Vec2[v.length];
        for (int i = 0; i < v.length; i++)
            r[i] = new Vec2(v[i].x, v[i].y);
        return r;
    }

    /** Fixtures copy their shape, so there is nothing to free. */
    public void dispose() {
    }
}
