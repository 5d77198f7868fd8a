// Stand-in for AndEngine's Box2D extension: a pool of reusable Vector2s.
package org.andengine.extension.physics.box2d.util;

import com.badlogic.gdx.math.Vector2;
import java.util.ArrayList;

public class Vector2Pool {
    private static final ArrayList<Vector2> FREE = new ArrayList<Vector2>();

    /** A vector with no particular value. */
    public static synchronized Vector2 obtain() {
        return FREE.isEmpty() ? new Vector2() : FREE.remove(FREE.size() - 1);
    }

    public static synchronized void recycle(Vector2 v) {
        FREE.add(v);
    }
}
