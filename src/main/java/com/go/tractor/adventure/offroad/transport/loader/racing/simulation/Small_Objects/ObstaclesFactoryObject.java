/*
 * Static factory methods that each create a sprite, build a Box2D body for it in the given physics
 * world, tag the body's user data with a constant from Filters, and return the sprite. createBal
 * and createPustak build dynamic circle and box bodies in code through PhysicsFactory and register
 * a PhysicsConnector themselves. The other three load a body shape from an XML file through the
 * shared physicsLoader in ResourcesManager and then fetch the body by name. All five reset that
 * shared loader first. The angle parameters take degrees and are converted to radians before use.
 */
package com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Small_Objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.ResourcesManager;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Filters;

import java.io.IOException;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.util.math.MathUtils;

/**
 * Implementing Filters gives the methods unqualified access to the body tags GROUND_DATA and
 * OBSTACLE_WITH_SENSOR_DATA.
 */
public class ObstaclesFactoryObject implements Filters {

    public static Sprite createBal(float pX, float pY, PhysicsWorld physicsWorld) {
        Sprite bal = new Sprite(pX, pY, ResourcesManager.getInstance().bal_region, ResourcesManager.getInstance().vbom);
        ResourcesManager.getInstance().physicsLoader.reset();
        // Density 4, elasticity 0.001 and friction 0.7, so the body barely bounces.
        final FixtureDef fixtureDef = PhysicsFactory.createFixtureDef(4f, 0.001f, 0.7f);
        // A dynamic circle body sized from the sprite, so it moves under gravity and collisions.
        Body body = PhysicsFactory.createCircleBody(physicsWorld, bal, BodyDef.BodyType.DynamicBody, fixtureDef);
        body.setUserData(GROUND_DATA);
        // With both flags true, the sprite takes the body's position and rotation on each physics
        // update.
        physicsWorld.registerPhysicsConnector(new PhysicsConnector(bal, body, true, true));
        return bal;
    }

    public static Sprite createKamienSmall(float pX, float pY, float angle, PhysicsWorld physicsWorld) {
        // Callers pass degrees; 90 becomes about 1.5708 radians here.
        angle = MathUtils.degToRad(angle);
        Sprite kamien = new Sprite(pX, pY, ResourcesManager.getInstance().kamien3small_region, ResourcesManager.getInstance().vbom);
        ResourcesManager.getInstance().physicsLoader.reset();
        // An IOException is only printed, not rethrown, and the body is still fetched by name
        // below.
        try {
            ResourcesManager.getInstance().physicsLoader.load(ResourcesManager.getInstance().activity, physicsWorld, "xml/przedmioty/kamien3small.xml", kamien, true, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Body body = ResourcesManager.getInstance().physicsLoader.getBody("kamien3small");
        body.setUserData(GROUND_DATA);
        // The rotation is applied after creation, about the body's origin. An angle of 0
        // skips it.
        if (angle != 0)
            body.setTransform(body.getPosition().x, body.getPosition().y, angle);
        return kamien;
    }

    public static Sprite createKolek(float pX, float pY, float angle, PhysicsWorld physicsWorld) {
        angle = MathUtils.degToRad(angle);
        Sprite kolek = new Sprite(pX, pY, ResourcesManager.getInstance().kolek_region, ResourcesManager.getInstance().vbom);
        ResourcesManager.getInstance().physicsLoader.reset();
        try {
            ResourcesManager.getInstance().physicsLoader.load(ResourcesManager.getInstance().activity, physicsWorld, "xml/przeszkody/kolek.xml", kolek, true, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Body body = ResourcesManager.getInstance().physicsLoader.getBody("kolek");
        body.setUserData(GROUND_DATA);
        if (angle != 0)
            body.setTransform(body.getPosition().x, body.getPosition().y, angle);
        return kolek;
    }

    public static Sprite createPlatformYellow(float pX, float pY, float angle, PhysicsWorld physicsWorld) {
        angle = MathUtils.degToRad(angle);
        Sprite platform = new Sprite(pX, pY, ResourcesManager.getInstance().platform_region, ResourcesManager.getInstance().vbom);
        ResourcesManager.getInstance().physicsLoader.reset();
        try {
            ResourcesManager.getInstance().physicsLoader.load(ResourcesManager.getInstance().activity, physicsWorld, "xml/przeszkody/platform_sensor.xml", platform, true, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The body is fetched as platform even though the file is platform_sensor.xml. It is the
        // only body here tagged OBSTACLE_WITH_SENSOR_DATA rather than GROUND_DATA.
        Body body = ResourcesManager.getInstance().physicsLoader.getBody("platform");
        body.setUserData(OBSTACLE_WITH_SENSOR_DATA);
        if (angle != 0)
            body.setTransform(body.getPosition().x, body.getPosition().y, angle);
        return platform;
    }

    public static Sprite createPustak(float pX, float pY, float angle, PhysicsWorld physicsWorld) {
        angle = MathUtils.degToRad(angle);
        Sprite bal = new Sprite(pX, pY, ResourcesManager.getInstance().pustak_region, ResourcesManager.getInstance().vbom);
        // Reset like the others, even though this body is built in code rather than loaded.
        ResourcesManager.getInstance().physicsLoader.reset();

        // Density 5 against 4 for the bal, with the same elasticity and friction; the box body is
        // dynamic and sized from the sprite.
        final FixtureDef fixtureDef = PhysicsFactory.createFixtureDef(5f, 0.001f, 0.7f);
        Body body = PhysicsFactory.createBoxBody(physicsWorld, bal, BodyDef.BodyType.DynamicBody, fixtureDef);
        body.setUserData(GROUND_DATA);
        physicsWorld.registerPhysicsConnector(new PhysicsConnector(bal, body, true, true));

        // Unlike the XML-loaded bodies, the position passed back here is the world centre rather
        // than getPosition().
        if (angle != 0)
            body.setTransform(body.getWorldCenter().x, body.getWorldCenter().y, angle);
        return bal;
    }
}
