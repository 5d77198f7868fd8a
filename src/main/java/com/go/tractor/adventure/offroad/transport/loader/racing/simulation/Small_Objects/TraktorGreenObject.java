/*
 * Builds a tractor whose rear wheel hangs from maskaBody on a sprung wheel joint, while the front
 * wheel rides on a separate blotnik body. blotnik slides vertically against maskaBody on a
 * limited, motor-driven prismatic joint and carries the front wheel on a revolute joint. maskaBody
 * and blotnik_body both come from XML shapes through the one shared loader, which is reset before
 * each load. Each frame, onManagedUpdate turns the static gas and brake flags into torque on the
 * rear wheel alone and clamps its spin. It then passes the normalized spin to changeRate, which
 * sets the tractor_new_snd playback rate.
 */
package com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Small_Objects;

import android.app.Activity;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.physics.box2d.joints.WheelJointDef;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.ResourcesManager;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Object.PointObject;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Object.TractorObject;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.SceneObject.GameSceneObject;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.SceneObject.PhysicsEditorLoaderModified;

import java.io.IOException;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TraktorGreenObject extends TractorObject
{
    public Sprite wheelRearSprite, wheelFrontSprite;
    private Body wheelRearBody, wheelFrontBody, trailer;
    private float min_speed;
    private float oldSpeed;
    public Body maskaBody;
    /**
     * Body loaded for the blotnik sprite; the front wheel is pinned to this body, not to
     * maskaBody.
     */
    private Body blotnik_body;

    public TraktorGreenObject(float pX, float pY, VertexBufferObjectManager vbo, PhysicsWorld physicsWorld, Activity activity, GameSceneObject scene)
    {
        super(pX, pY, ResourcesManager.getInstance().traktor2_maska_region, vbo, scene);
        particlePointObject = new PointObject(78f, 10.0f);
        zaczepPrzyczepyPointObject = new PointObject(-1.8f,0.75f);
        zaczepKlatkiPointObject = new PointObject(-1.88f,0.92f);

        // createPhysics reads getX() and getY(), so it must follow the super call.
        createPhysics(physicsWorld, activity, vbo, scene);
        createSmoke();

        if(sceneManager.canMusic && resourcesManager.tractor_new_snd != null)
        {
            resourcesManager.tractor_new_snd.setRate(1.0f);
            resourcesManager.tractor_new_snd.play();
        }

        oldSpeed = 0;
    }

    //*****************change rate if speed changed*******************************
    private void changeRate(float speed)
    {
        // Acts only when normalized speed moves by more than 0.1; oldSpeed is updated even when
        // music is off.
        if(Math.abs(speed - oldSpeed) > 0.1f)
        {
            if(sceneManager.canMusic && resourcesManager.tractor_new_snd != null)
            {
                // The rate spans 1.0 to 2.0. For example, a rear spin of 7.6 gives 7.6/9.5 = 0.8,
                // so the rate is 1.8.
                resourcesManager.tractor_new_snd.setRate(1.0f + speed);
            }

            oldSpeed = speed;
        }
    }

    private void createPhysics(PhysicsWorld physicsWorld, Activity activity, VertexBufferObjectManager vbo, GameSceneObject scene)
    {
        PhysicsEditorLoaderModified loader = resourcesManager.physicsLoader;
        // The loader is shared through ResourcesManager, so it is reset before the first shape is
        // loaded.
        loader.reset();
        try
        {
            loader.load(activity, physicsWorld, "xml/traktor2_maska_new.xml", this, true, true);
        }
        catch (IOException e)
        {
            // An IOException is only printed; the lookup below still runs.
            e.printStackTrace();
        }
        maskaBody = loader.getBody("maska");

        // The blotnik sprite is a local; only its body is kept in a field, and the sprite is
        // attached to the scene further down.
        Sprite blotnik = new Sprite(getX() + 82.027f, getY() + 46.156f, resourcesManager.traktor2_blotnik_region, vbo);
        scene.saveEntity(blotnik);

        // The shared loader is reset again before the second shape, whose body is tied to the
        // blotnik sprite instead of this tractor.
        loader.reset();
        try
        {
            loader.load(activity, physicsWorld, "xml/traktor2_blotnik_new.xml", blotnik, true, true);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        blotnik_body = loader.getBody("blotnik");

        // The wheels sit at fixed pixel offsets from the tractor sprite's position.
        wheelRearSprite = new Sprite(getX() + 0.691f, getY() + 39.0f, resourcesManager.traktor2_kt_region, vbo);
        wheelFrontSprite = new Sprite(getX() + 86.963f, getY() + 51.0f, resourcesManager.traktor2_kp_region, vbo);
        scene.saveEntity(wheelRearSprite);
        scene.saveEntity(wheelFrontSprite);

        FixtureDef frontWheelFixture = PhysicsFactory.createFixtureDef(7.5f, 0.02f, 4.0f, false, TraktorKoloPrzod_category, TraktorKoloPrzod_mask, (short) 0x0000);
        FixtureDef rearWheelFixture = PhysicsFactory.createFixtureDef(7.5f, 0.02f, 2.0f, false, TraktorKoloTyl_category, TraktorKoloTyl_mask, (short) 0x0000);

        // Each circle's radius comes from its sprite's size.
        wheelRearBody = PhysicsFactory.createCircleBody(physicsWorld, wheelRearSprite, BodyDef.BodyType.DynamicBody, rearWheelFixture);
        wheelFrontBody = PhysicsFactory.createCircleBody(physicsWorld, wheelFrontSprite, BodyDef.BodyType.DynamicBody, frontWheelFixture);

        physicsWorld.registerPhysicsConnector(new PhysicsConnector(wheelRearSprite, wheelRearBody, true, true));
        physicsWorld.registerPhysicsConnector(new PhysicsConnector(wheelFrontSprite, wheelFrontBody, true, true));

        //joint
        WheelJointDef wheelJointDef1 = new WheelJointDef();

        // The rear wheel springs along a vertical axis through its centre with 3.7 Hz and 0.85
        // damping. Its motor, held at speed 0, drags with up to 22.5 torque.
        wheelJointDef1.initialize(maskaBody, wheelRearBody, wheelRearBody.getWorldCenter(), new Vector2(0, 1));
        wheelJointDef1.collideConnected = false;
        wheelJointDef1.enableMotor = true;
        wheelJointDef1.motorSpeed = 0.0f;
        wheelJointDef1.maxMotorTorque = 22.5f;
        wheelJointDef1.frequencyHz = 3.7f;
        wheelJointDef1.dampingRatio = 0.85f;

        //joint
        PrismaticJointDef prismatic1 = new PrismaticJointDef();

        // blotnik slides only along the vertical axis relative to maskaBody, within -0.075 to
        // 0.0225 world units, a total travel of 0.0975.
        prismatic1.initialize(maskaBody, blotnik_body, blotnik_body.getWorldCenter(), new Vector2(0,1));
        prismatic1.collideConnected = false;
        prismatic1.enableLimit = true;
        prismatic1.lowerTranslation = -0.075f;
        prismatic1.upperTranslation = 0.0225f;
        prismatic1.enableMotor = true;
        prismatic1.maxMotorForce = 250f;
        // A positive motor speed drives toward the upper limit, so the motor presses with up to
        // 250 force whenever blotnik sits below that limit.
        prismatic1.motorSpeed = 150f;

        RevoluteJointDef revoluteJointDef = new RevoluteJointDef();
        // The front wheel's centre (anchor B at 0,0) is pinned to a fixed point on blotnik, so the
        // wheel spins there and moves only as blotnik moves.
        revoluteJointDef.bodyA = blotnik_body;
        revoluteJointDef.bodyB = wheelFrontBody;
        revoluteJointDef.localAnchorA.set(new Vector2(0.31740624f, 0.3350625f));
        revoluteJointDef.localAnchorB.set(new Vector2(0f, 0f));
        revoluteJointDef.collideConnected = false;
        revoluteJointDef.enableLimit = false;
        revoluteJointDef.enableMotor = false;
        revoluteJointDef.enableMotor = true;
        // The final motor setting is enabled at speed 0 with up to 13.5 torque, so it drags
        // against the front wheel's spin.
        revoluteJointDef.motorSpeed = 0.0f;
        revoluteJointDef.maxMotorTorque = 13.5f;

        // Only the rear wheel uses a wheel joint; the front is held by the prismatic and revolute
        // pair.
        physicsWorld.createJoint(wheelJointDef1);
        physicsWorld.createJoint(prismatic1);
        physicsWorld.createJoint(revoluteJointDef);

        scene.attachChild(blotnik);

        wheelRearSprite.setZIndex(5);
        wheelFrontSprite.setZIndex(5);
        blotnik.setZIndex(5);
        scene.attachChild(wheelRearSprite);
        scene.attachChild(wheelFrontSprite);
    }

    @Override
    public Body getBody()
    {
        return maskaBody;
    }

    @Override
    public Body getTrailerBody()
    {
        return trailer;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed)
    {
        super.onManagedUpdate(pSecondsElapsed);
        if(gameFinished) return;
        if(GameSceneObject.gas_pressed)
        {
            // Only the rear wheel is driven.
            wheelRearBody.applyTorque(900);
        }
        if(GameSceneObject.brake_pressed)
        {
            // Braking reverses the rear wheel and holds its reverse spin no lower than -6. With
            // gas also pressed, the torques net +150.
            wheelRearBody.applyTorque(-750);
            wheelRearBody.setAngularVelocity(Math.max(wheelRearBody.getAngularVelocity(), -6.0f));
        }
        else
        {
            // Forward spin is capped at 9.5 only while not braking.
            min_speed = Math.min(wheelRearBody.getAngularVelocity(), 9.5f);
            wheelRearBody.setAngularVelocity(min_speed);
        }
        // The magnitude is used and capped, so the normalized speed stays between 0 and 1 in
        // either direction.
        min_speed = Math.min(Math.abs(wheelRearBody.getAngularVelocity()), 9.5f);
        changeRate(min_speed/9.5f);
    }

    @Override
    public void pauseSound()
    {
        // Stops the sound without checking canMusic, while resumeSound also requires
        // isSoundEnabled().
        if(resourcesManager.tractor_new_snd != null) resourcesManager.tractor_new_snd.stop();
    }

    @Override
    public void resumeSound()
    {
        if(resourcesManager.tractor_new_snd != null && isSoundEnabled()) resourcesManager.tractor_new_snd.play();
    }

    @Override
    public void setTrailerBody(Body bodyTrailer)
    {
        trailer = bodyTrailer;
    }
}
