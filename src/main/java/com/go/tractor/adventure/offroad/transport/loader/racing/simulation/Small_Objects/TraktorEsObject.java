/*
 * Builds a player tractor as a Box2D rig. The tractor sprite's own body is loaded from an XML
 * shape, and two circular wheel bodies hang from it on sprung wheel joints. Each frame,
 * onManagedUpdate turns the static gas and brake flags of GameSceneObject into torque on the rear
 * wheel only and clamps that wheel's spin. It then maps the clamped spin to the playback rate of
 * es_snd through changeRate. The constructor must run createPhysics before anything reads
 * maskaBody, because getBody returns it and both wheel joints attach to it.
 */
package com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Small_Objects;

import android.app.Activity;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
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

public class TraktorEsObject extends TractorObject
{
    /**
     * Each sprite copies its wheel body's position and rotation through a PhysicsConnector
     * registered in createPhysics.
     */
    public Sprite wheelRearSprite, wheelFrontSprite;
    /**
     * trailer stays null until setTrailerBody is called.
     */
    private Body wheelRearBody, wheelFrontBody, trailer;
    /**
     * Scratch value holding the rear wheel's clamped spin within one onManagedUpdate call.
     */
    private float min_speed;
    /**
     * Last normalized speed, from 0 to 1, that changeRate acted on; it starts at 0.
     */
    private float oldSpeed;
    public Body maskaBody;

    public TraktorEsObject(float pX, float pY, VertexBufferObjectManager vbo, PhysicsWorld physicsWorld, Activity activity, GameSceneObject scene)
    {
        super(pX, pY, ResourcesManager.getInstance().traktor_es_maska_region, vbo, scene);
        particlePointObject = new PointObject(73.8f, 22.3f);
        zaczepPrzyczepyPointObject = new PointObject(-1.351f,0.875f);
        zaczepKlatkiPointObject = new PointObject(-1.351f,0.881f);

        // createPhysics reads getX() and getY(), so it must run after super has placed the sprite.
        createPhysics(physicsWorld, activity, vbo, scene);
        createSmoke();

        if(sceneManager.canMusic && resourcesManager.es_snd != null)
        {
            // 0.75 is the base rate that changeRate later adds the normalized speed to.
            resourcesManager.es_snd.setRate(0.75f);
            resourcesManager.es_snd.play();
        }

        oldSpeed = 0;
    }

    //*****************change rate if speed changed*******************************
    private void changeRate(float speed)
    {
        // Acts only on a change of more than 0.1 in normalized speed, so setRate is not called
        // every frame. oldSpeed is updated even when music is off or the sound is null.
        if(Math.abs(speed - oldSpeed) > 0.1f)
        {
            if(sceneManager.canMusic && resourcesManager.es_snd != null)
            {
                // The rate runs from 0.75 at standstill to 1.75 at the clamp. For example, a rear
                // spin of 6.75 gives 6.75/13.5 = 0.5, so the rate is 1.25.
                resourcesManager.es_snd.setRate(0.75f + speed);
            }

            oldSpeed = speed;
        }
    }

    private void createPhysics(PhysicsWorld physicsWorld, Activity activity, VertexBufferObjectManager vbo, GameSceneObject scene)
    {
        PhysicsEditorLoaderModified loader = resourcesManager.physicsLoader;
        // The loader is shared through ResourcesManager, so it is reset before the load and the
        // body is fetched by name right after.
        loader.reset();
        try
        {
            loader.load(activity, physicsWorld, "xml/traktor_es_maska.xml", this, true, true);
        }
        catch (IOException e)
        {
            // An IOException is only printed; construction goes on and still looks the body up by
            // name.
            e.printStackTrace();
        }
        maskaBody = loader.getBody("traktor_es_maska");

        // The wheels sit at fixed pixel offsets from the tractor sprite's position.
        wheelRearSprite = new Sprite(getX() + 1.21f, getY() + 34.0f, resourcesManager.traktor_es_kt_region, vbo);
        wheelFrontSprite = new Sprite(getX() + 80.37f, getY() + 46.0f, resourcesManager.traktor_es_kp_region, vbo);
        scene.saveEntity(wheelRearSprite);
        scene.saveEntity(wheelFrontSprite);

        // The front wheel grips twice as hard as the rear. Each wheel has its own category bit from
        // Filters. Group 0 leaves filtering to category and mask alone.
        FixtureDef frontWheelFixture = PhysicsFactory.createFixtureDef(7.5f, 0.02f, 4.0f, false, TraktorKoloPrzod_category, TraktorKoloPrzod_mask, (short) 0x0000);
        FixtureDef rearWheelFixture = PhysicsFactory.createFixtureDef(7.5f, 0.02f, 2.0f, false, TraktorKoloTyl_category, TraktorKoloTyl_mask, (short) 0x0000);

        // createCircleBody takes each circle's size from its sprite, so the wheel texture sets the
        // wheel radius.
        wheelRearBody = PhysicsFactory.createCircleBody(physicsWorld, wheelRearSprite, BodyDef.BodyType.DynamicBody, rearWheelFixture);
        wheelFrontBody = PhysicsFactory.createCircleBody(physicsWorld, wheelFrontSprite, BodyDef.BodyType.DynamicBody, frontWheelFixture);

        physicsWorld.registerPhysicsConnector(new PhysicsConnector(wheelRearSprite, wheelRearBody, true, true));
        physicsWorld.registerPhysicsConnector(new PhysicsConnector(wheelFrontSprite, wheelFrontBody, true, true));

        //joint
        WheelJointDef wheelJointDef1 = new WheelJointDef();

        // The anchor is the wheel's own centre and the axis (0,1) is vertical, so the wheel slides
        // up and down on a spring relative to maskaBody while turning freely.
        wheelJointDef1.initialize(maskaBody, wheelRearBody, wheelRearBody.getWorldCenter(), new Vector2(0, 1));
        wheelJointDef1.collideConnected = false;
        // A motor held at speed 0 resists wheel spin with up to maxMotorTorque, acting as rolling
        // drag that gas torque must overcome.
        wheelJointDef1.enableMotor = true;
        wheelJointDef1.motorSpeed = 0.0f;
        wheelJointDef1.maxMotorTorque = 22.5f;
        // The rear spring is stiffer (4.2 Hz) and less damped (0.7) than the front (3.7 Hz, 0.85).
        wheelJointDef1.frequencyHz = 4.2f;
        wheelJointDef1.dampingRatio = 0.7f;


        WheelJointDef wheelJointDef2 = new WheelJointDef();

        wheelJointDef2.initialize(maskaBody, wheelFrontBody, wheelFrontBody.getWorldCenter(), new Vector2(0, 1));
        wheelJointDef2.collideConnected = false;
        wheelJointDef2.enableMotor = true;
        wheelJointDef2.motorSpeed = 0.0f;
        wheelJointDef2.maxMotorTorque = 15;
        wheelJointDef2.frequencyHz = 3.7f;
        wheelJointDef2.dampingRatio = 0.85f;

        // The joints are created only after maskaBody and both wheel bodies exist.
        physicsWorld.createJoint(wheelJointDef1);
        physicsWorld.createJoint(wheelJointDef2);

        wheelRearSprite.setZIndex(3);
        wheelFrontSprite.setZIndex(5);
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
        // Once the game is finished, no torque, clamp or rate change is applied.
        if(gameFinished) return;
        if(GameSceneObject.gas_pressed)
        {
            // Only the rear wheel is driven.
            wheelRearBody.applyTorque(200);
        }
        if(GameSceneObject.brake_pressed)
        {
            // Braking pushes the wheel backward, and its reverse spin is held no lower than -9. If
            // gas is also pressed, both torques act, netting +50, and only this reverse clamp
            // applies.
            wheelRearBody.applyTorque(-150);
            wheelRearBody.setAngularVelocity(Math.max(wheelRearBody.getAngularVelocity(), -9.0f));
        }
        else
        {
            // Forward spin is capped at 13.5 only while not braking; negative spin passes through
            // unchanged.
            min_speed = Math.min(wheelRearBody.getAngularVelocity(), 13.5f);
            wheelRearBody.setAngularVelocity(min_speed);
        }
        // The magnitude is used, so reverse spin also raises the rate, and the result is capped so
        // the normalized speed never exceeds 1.
        min_speed = Math.min(Math.abs(wheelRearBody.getAngularVelocity()), 13.5f);
        changeRate(min_speed/13.5f);
    }

    @Override
    public void pauseSound()
    {
        // Stops the sound without checking canMusic, while resumeSound also requires
        // isSoundEnabled().
        if(resourcesManager.es_snd != null) resourcesManager.es_snd.stop();
    }

    @Override
    public void resumeSound()
    {
        if(resourcesManager.es_snd != null && isSoundEnabled()) resourcesManager.es_snd.play();
    }

    @Override
    public void setTrailerBody(Body bodyTrailer)
    {
        trailer = bodyTrailer;
    }
}
