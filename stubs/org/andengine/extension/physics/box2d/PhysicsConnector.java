// Stand-in for AndEngine's Box2D extension: keeps a shape centred on its body (32 px per metre).
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.util.math.MathUtils;

public class PhysicsConnector {
    static final float PIXELS_PER_METRE = 32;
    private final IAreaShape mShape;
    private final Body mBody;
    private final boolean mUpdatePosition, mUpdateRotation;

    public PhysicsConnector(IAreaShape shape, Body body, boolean updatePosition, boolean updateRotation) {
        mShape = shape;
        mBody = body;
        mUpdatePosition = updatePosition;
        mUpdateRotation = updateRotation;
    }

    public IAreaShape getShape() {
        return mShape;
    }

    public Body getBody() {
        return mBody;
    }

    void update() {
        if (mUpdatePosition) {
            Vector2 p = mBody.getPosition();
            mShape.setPosition(p.x * PIXELS_PER_METRE - mShape.getWidth() / 2, p.y * PIXELS_PER_METRE - mShape.getHeight() / 2);
        }
        if (mUpdateRotation)
            mShape.setRotation(MathUtils.radToDeg(mBody.getAngle()));
    }
}
