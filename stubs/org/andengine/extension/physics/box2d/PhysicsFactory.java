// Stand-in for AndEngine's Box2D extension: fixture definitions and box or circle bodies placed on a shape.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.util.math.MathUtils;

public class PhysicsFactory {
    public static FixtureDef createFixtureDef(float density, float elasticity, float friction) {
        return createFixtureDef(density, elasticity, friction, false, (short) 1, (short) -1, (short) 0);
    }

    public static FixtureDef createFixtureDef(float density, float elasticity, float friction, boolean sensor,
            short categoryBits, short maskBits, short groupIndex) {
        FixtureDef d = new FixtureDef();
        d.density = density;
        d.restitution = elasticity;
        d.friction = friction;
        d.isSensor = sensor;
        d.filter.categoryBits = categoryBits;
        d.filter.maskBits = maskBits;
        d.filter.groupIndex = groupIndex;
        return d;
    }

    public static Body createBoxBody(PhysicsWorld world, IAreaShape area, BodyType type, FixtureDef fixtureDef) {
        float w = area.getWidthScaled() / 2 / PhysicsConnector.PIXELS_PER_METRE;
        float h = area.getHeightScaled() / 2 / PhysicsConnector.PIXELS_PER_METRE;
        PolygonShape box = new PolygonShape();
        box.set(new Vector2[] { new Vector2(-w, -h), new Vector2(w, -h), new Vector2(w, h), new Vector2(-w, h) });
        return createBody(world, area, type, fixtureDef, box);
    }

    public static Body createCircleBody(PhysicsWorld world, IAreaShape area, BodyType type, FixtureDef fixtureDef) {
        CircleShape circle = new CircleShape();
        circle.setRadius(area.getWidthScaled() / 2 / PhysicsConnector.PIXELS_PER_METRE);
        return createBody(world, area, type, fixtureDef, circle);
    }

    /** A body centred on the area's scene centre, turned by its rotation, with one fixture of the given shape. */
    private static Body createBody(PhysicsWorld world, IAreaShape area, BodyType type, FixtureDef fixtureDef, Shape shape) {
        BodyDef def = new BodyDef();
        def.type = type;
        float[] c = area.getSceneCenterCoordinates();
        def.position.set(c[0] / PhysicsConnector.PIXELS_PER_METRE, c[1] / PhysicsConnector.PIXELS_PER_METRE);
        def.angle = MathUtils.degToRad(area.getRotation());
        Body body = world.createBody(def);
        fixtureDef.shape = shape;
        body.createFixture(fixtureDef);
        shape.dispose();
        return body;
    }
}
