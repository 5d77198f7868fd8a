/*
 * Sets up a tractor whose main body is loaded from an XML shape and whose two wheel bodies hang
 * from it on sprung wheel joints. Each frame it is driven from the scene's static gas and brake
 * flags. Only the rear wheel receives torque, and that wheel's spin sets the playback rate of
 * tractor_new_snd through changeRate. The three PointObject positions are set before physics are
 * built. The trailer body is supplied later through setTrailerBody.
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

public class TraktorBlueObject extends TractorObject{

    public Sprite wheelRearSprite, wheelFrontSprite;
    public  Body maskaBody;
    private Body wheelRearBody, wheelFrontBody;
    private float min_speed;
    /**
     * Last value passed to the sound rate. It starts at 0 and changeRate compares each new value
     * against it.
     */
    private float oldSpeed;
    private Body trailer;

    public TraktorBlueObject(float x, float y, VertexBufferObjectManager vertexBufferObjectManager, PhysicsWorld physicsWorld,
                             Activity activity, GameSceneObject scene){
        super(x, y, ResourcesManager.getInstance().traktor3_maska_region, vertexBufferObjectManager, scene);
        this.particlePointObject = new PointObject(82.0f,11.5f);
        // Przyczepa.attachToTractor uses these coordinates as they are, as a local anchor on
        // maskaBody.
        this.zaczepPrzyczepyPointObject = new PointObject(-2f,0.47300f);
        this.zaczepKlatkiPointObject = new PointObject(-1.97f,0.65340f);
        createPhysics(physicsWorld, activity, vertexBufferObjectManager, scene);

        createSmoke();
        if(sceneManager.canMusic && resourcesManager.tractor_new_snd != null) {
            resourcesManager.tractor_new_snd.setRate(1f);
            resourcesManager.tractor_new_snd.play();
        }

        oldSpeed = 0;
    }

    /**
     * speed is a 0 to 1 fraction, so the rate runs from 1 to 2; an angular speed of 4.75 gives 0.5
     * and a rate of 1.5. Changes of 0.1 or less are skipped. oldSpeed still advances when sound is
     * off.
     */
    private void changeRate(float speed){
        if(Math.abs(speed -oldSpeed)> 0.1f) {
            if(sceneManager.canMusic && resourcesManager.tractor_new_snd != null) {
                resourcesManager.tractor_new_snd.setRate(1f + speed);
            }
            oldSpeed = speed;
        }
    }

    private void createPhysics(PhysicsWorld physicsWorld, Activity activity, VertexBufferObjectManager vertexBufferObjectManager, GameSceneObject scene) {
        PhysicsEditorLoaderModified plmodified = resourcesManager.physicsLoader;
        plmodified.reset();
        try {
            plmodified.load(activity, physicsWorld, "xml/traktor3_maska.xml", this, true, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        maskaBody = plmodified.getBody("maska");


        wheelRearSprite = new Sprite(this.getX() - 2.580f, this.getY()+31.820f+2.0f, resourcesManager.traktor3_kt_region,vertexBufferObjectManager);
        wheelFrontSprite = new Sprite(this.getX() + 74.920f, this.getY() + 42.90f+2.0f, resourcesManager.traktor3_kp_region, vertexBufferObjectManager);
        scene.saveEntity(wheelRearSprite);
        scene.saveEntity(wheelFrontSprite);


        // The rear wheel's mask excludes the trailer hitch and the trailer wheels. The front wheel
        // excludes only trailer wheels.
        FixtureDef fix_kolo_tyl = PhysicsFactory.createFixtureDef(7.5f, 0.02f, 2f, false, TraktorKoloTyl_category, TraktorKoloTyl_mask, (short)0);
        FixtureDef fix_kolo_przod = PhysicsFactory.createFixtureDef(7.5f, 0.02f, 4f, false, TraktorKoloPrzod_category, TraktorKoloPrzod_mask, (short)0);

        wheelRearBody = PhysicsFactory.createCircleBody(physicsWorld, wheelRearSprite, BodyDef.BodyType.DynamicBody, fix_kolo_tyl);
        wheelFrontBody = PhysicsFactory.createCircleBody(physicsWorld, wheelFrontSprite, BodyDef.BodyType.DynamicBody, fix_kolo_przod);

        physicsWorld.registerPhysicsConnector(new PhysicsConnector(wheelRearSprite, wheelRearBody, true, true));
        physicsWorld.registerPhysicsConnector(new PhysicsConnector(wheelFrontSprite, wheelFrontBody, true, true));

        // Both wheels spring along the body's vertical axis; the rear is stiffer at 4.2 Hz than
        // the front at 3.7 Hz. The zero-speed motors resist spin with at most 22.5 and 15 N·m.
        // That is far below the 600 applied for gas, so they act only as drag.
        WheelJointDef jointDefRear = new WheelJointDef();
        jointDefRear.initialize(maskaBody, wheelRearBody,
                wheelRearBody.getWorldCenter(), new Vector2(0,1f));
        jointDefRear.collideConnected = false;

        jointDefRear.enableMotor = true;
        jointDefRear.motorSpeed = 0;
        jointDefRear.maxMotorTorque = 22.5f;

        jointDefRear.frequencyHz = 4.2f;
        jointDefRear.dampingRatio = 0.7f;

        //PRZEDNIE
        WheelJointDef jointDefFront = new WheelJointDef();
        jointDefFront.initialize(maskaBody, wheelFrontBody,
                wheelFrontBody.getWorldCenter(), new Vector2(0,1f));
        jointDefFront.collideConnected = false;

        jointDefFront.enableMotor = true;
        jointDefFront.motorSpeed = 0;
        jointDefFront.maxMotorTorque = 15f;

        jointDefFront.frequencyHz = 3.7f;
        jointDefFront.dampingRatio = 0.85f;

        physicsWorld.createJoint(jointDefRear);
        physicsWorld.createJoint(jointDefFront);

        wheelRearSprite.setZIndex(3);
        wheelFrontSprite.setZIndex(5);
        scene.attachChild(wheelRearSprite);
        scene.attachChild(wheelFrontSprite);
    }


    @Override
    public Body getBody() {
        return maskaBody;
    }

    @Override
    public Body getTrailerBody() {return trailer;}

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        // super runs first, so after gameFinished the base update continues but input is ignored.
        super.onManagedUpdate(pSecondsElapsed);
        if(gameFinished)return;

        // If gas and brake are both set, the torques net to 200.
        if (GameSceneObject.gas_pressed) {
            wheelRearBody.applyTorque(600);
        }
        if (GameSceneObject.brake_pressed) {
            wheelRearBody.applyTorque(-400);
            // While braking, negative spin is held at -6 rad/s at most.
            wheelRearBody.setAngularVelocity(Math.max(wheelRearBody.getAngularVelocity(), -6f));
        } else {
            // The cap of 9.5 rad/s on positive spin applies only when not braking.
            min_speed = Math.min(wheelRearBody.getAngularVelocity(), 9.5f);
            wheelRearBody.setAngularVelocity(min_speed);
        }
        // Example: a spin of -6 gives 6/9.5 ≈ 0.63, so the rate is about 1.63.
        min_speed = Math.min(Math.abs(wheelRearBody.getAngularVelocity()), 9.5f);
        changeRate(min_speed/9.5f);
    }

    @Override
    public void pauseSound(){
        if (resourcesManager.tractor_new_snd != null)
            resourcesManager.tractor_new_snd.stop();
    }

    @Override
    public void resumeSound(){
        if (resourcesManager.tractor_new_snd != null) {
            // Playback resumes only when isSoundEnabled allows it; pauseSound stops the sound
            // unconditionally.
            if(isSoundEnabled()){
                resourcesManager.tractor_new_snd.play();
            }
        }
    }

    @Override
    public void setTrailerBody(Body trailer) {
        this.trailer = trailer;
    }
}
