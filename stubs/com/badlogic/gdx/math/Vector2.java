// Stand-in for libGDX's Vector2: a mutable 2D vector whose mutators return this.
package com.badlogic.gdx.math;

public class Vector2 {
    public static final Vector2 tmp = new Vector2(), tmp2 = new Vector2();
    public float x, y;

    public Vector2() {
    }

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vector2(Vector2 v) {
        this(v.x, v.y);
    }

    public Vector2 set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public Vector2 set(Vector2 v) {
        return set(v.x, v.y);
    }

    public Vector2 add(Vector2 v) {
        return set(x + v.x, y + v.y);
    }

    public Vector2 sub(Vector2 v) {
        return set(x - v.x, y - v.y);
    }

    public Vector2 mul(float s) {
        return set(x * s, y * s);
    }

    public Vector2 nor() {
        float l = (float) Math.sqrt(x * x + y * y);
        return l == 0 ? this : mul(1 / l);
    }

    public float dst(Vector2 v) {
        return (float) Math.hypot(v.x - x, v.y - y);
    }

    /** Degrees in [0, 360) counted from the x axis towards y. */
    public float angle() {
        float a = (float) Math.toDegrees(Math.atan2(y, x));
        return a < 0 ? a + 360 : a;
    }
}
