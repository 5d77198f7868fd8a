// Stand-in for libGDX's Box2D binding: collision filter bits of a fixture.
package com.badlogic.gdx.physics.box2d;

public class Filter {
    public short categoryBits = 1, maskBits = -1, groupIndex;

    org.jbox2d.dynamics.Filter toJBox2D() {
        org.jbox2d.dynamics.Filter f = new org.jbox2d.dynamics.Filter();
        f.categoryBits = categoryBits & 0xFFFF;
        f.maskBits = maskBits & 0xFFFF;
        f.groupIndex = groupIndex;
        return f;
    }
}
