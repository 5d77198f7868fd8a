// Stand-in for libGDX's Box2D binding: a Fixture over a JBox2D fixture.
package com.badlogic.gdx.physics.box2d;

public class Fixture {
    private final org.jbox2d.dynamics.Fixture f;

    Fixture(org.jbox2d.dynamics.Fixture f) {
        this.f = f;
        f.setUserData(this);
    }

    public Body getBody() {
        return (Body) f.getBody().getUserData();
    }

    /** A copy: change it and pass it to setFilterData. */
    public Filter getFilterData() {
        org.jbox2d.dynamics.Filter j = f.getFilterData();
        Filter r = new Filter();
        r.categoryBits = (short) j.categoryBits;
        r.maskBits = (short) j.maskBits;
        r.groupIndex = (short) j.groupIndex;
        return r;
    }

    public void setFilterData(Filter filter) {
        f.setFilterData(filter.toJBox2D());
    }

    public float getDensity() {
        return f.getDensity();
    }
}
