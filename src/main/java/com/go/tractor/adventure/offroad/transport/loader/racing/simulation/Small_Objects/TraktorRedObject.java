/*
 * Builds a red tractor as a jointed Box2D rig and drives it from the game scene's static gas and
 * brake flags. createPhysics loads the chassis and a second sprite's body from XML, adds two
 * circle wheels and joins them: a sprung wheel joint at the rear, and at the front a prismatic
 * slider carrying a revolute wheel pin. Each frame onManagedUpdate applies torque to the rear
 * wheel and clamps its spin, and changeRate turns that spin into the engine sound's playback rate.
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

public class TraktorRedObject extends TractorObject {

    /**
     * Forward cap in rad/s for the rear wheel's spin, and also the divisor that maps spin to a
     * 0..1 rate.
     */
    private static final float MAX_ANGULAR_SPEED = 9.5f;
    /**
     * Playback rate at zero spin; changeRate adds the 0..1 spin to it, so the rate runs from 0.8
     * to 1.8.
     */
    private static final float BASE_RATE = 0.8f;
    private static final float MAX_ANGULAR_SPEED_TYL = -6;

    public TraktorRedObject(float pX, float pY, VertexBufferObjectManager vbo, PhysicsWorld physicsWorld, Activity activity, GameSceneObject entityManager) {
        super(pX, pY, ResourcesManager.getInstance().traktor1_maska_region, vbo, entityManager);
        particlePointObject = new PointObject(66, 13);
        zaczepPrzyczepyPointObject = new PointObject(-1.4f,0.6f);
        zaczepKlatkiPointObject = new PointObject(-1.5f,0.825f);
        createPhysics(physicsWorld, activity, vbo, entityManager);
        createSmoke();
        // The loop starts at BASE_RATE, matching oldSpeed = 0, so changeRate retunes it only once
        // spin moves the rate by more than 0.1.
        if (sceneManager.canMusic && resourcesManager.cartoon_snd != null) {
            resourcesManager.cartoon_snd.setRate(BASE_RATE);
            resourcesManager.cartoon_snd.play();
        }
        oldSpeed = 0f;
    }

    private Body wheelRearBody, wheelFrontBody, blotnik_body, trailer;

    public Sprite wheelRearSprite, wheelFrontSprite;
    public Body maskaBody;

    private void createPhysics(PhysicsWorld physicsWorld, Activity activity,
                               VertexBufferObjectManager vbo, GameSceneObject entityManager) {
        PhysicsEditorLoaderModified editor = resourcesManager.physicsLoader;
        editor.reset();
        try {
            editor.load(activity, physicsWorld, "xml/traktor1_maska.xml", this, true, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This is the chassis: getBody returns it, and both the rear wheel joint and the slider
        // attach to it.
        maskaBody = editor.getBody("maska_noblotnik");

        // Positions are pixel offsets from this tractor's position; both wheels below use the same
        // origin.
        Sprite blotnik_sprite = new Sprite(this.getX() + 80.4075f, this.getY() + 51.135f,
                resourcesManager.traktor1_blotnik_region, vbo);

        entityManager.saveEntity(blotnik_sprite);

        editor.reset();
        try {
            editor.load(activity, physicsWorld, "xml/traktor1_blotnik.xml", blotnik_sprite, true, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        blotnik_body = editor.getBody("blotnik");

        wheelRearSprite = new Sprite(this.getX() + 1.8075f,
                this.getY() + 35.9175f, resourcesManager.traktor1_kt_region, vbo);

        wheelFrontSprite = new Sprite(this.getX() + 82.7625f,
                this.getY() + 54.975f, resourcesManager.traktor1_kp_region, vbo);

        entityManager.saveEntity(wheelRearSprite);
        entityManager.saveEntity(wheelFrontSprite);

        // Density 7.5, elasticity 0.02, friction 4.0. The front wheel's mask collides with every
        // category except 0x0010.
        final FixtureDef frontWheelFixtureDef = PhysicsFactory.createFixtureDef(7.5f, 0.02f, 4.0f, false, TraktorKoloPrzod_category, TraktorKoloPrzod_mask, (short) 0);

        // The rear wheel has half the front wheel's friction, and its mask also ignores 0x0008.
        wheelRearBody = PhysicsFactory.createCircleBody(physicsWorld, wheelRearSprite,
                BodyDef.BodyType.DynamicBody, PhysicsFactory.createFixtureDef(7.5f, 0.02f, 2.0f, false, TraktorKoloTyl_category, TraktorKoloTyl_mask, (short) 0));

        wheelFrontBody = PhysicsFactory.createCircleBody(physicsWorld, wheelFrontSprite,
                BodyDef.BodyType.DynamicBody, frontWheelFixtureDef);

        physicsWorld.registerPhysicsConnector(new PhysicsConnector(wheelRearSprite, wheelRearBody, true, true));
        physicsWorld.registerPhysicsConnector(new PhysicsConnector(wheelFrontSprite, wheelFrontBody, true, true));

        WheelJointDef wheelKtJointDef = new WheelJointDef();

        // The rear wheel hangs on a spring along the vertical axis (3.7 Hz, damping 0.85). Its
        // motor runs at speed 0 with at most 22.5 torque and so resists free rolling, and
        // onManagedUpdate's torques drive against it.
        wheelKtJointDef.initialize(maskaBody, wheelRearBody,
                wheelRearBody.getWorldCenter(), new Vector2(0, 1));
        wheelKtJointDef.collideConnected = false;
        wheelKtJointDef.enableMotor = true;
        wheelKtJointDef.motorSpeed = 0;
        wheelKtJointDef.maxMotorTorque = 22.5f;
        wheelKtJointDef.frequencyHz = 3.7f;
        wheelKtJointDef.dampingRatio = 0.85f;

        PrismaticJointDef blotnikJointDef = new PrismaticJointDef();

        blotnikJointDef.initialize(maskaBody, blotnik_body, blotnik_body.getWorldCenter(),
                new Vector2(0, 1));
        blotnikJointDef.collideConnected = false;

        // The second body slides vertically on the chassis between -0.075 and 0.0225 units. Its
        // motor runs at speed 108.75, capped at 150 force, and holds the body at the upper limit
        // until load pushes it down.
        blotnikJointDef.enableLimit = true;
        blotnikJointDef.lowerTranslation = -0.075f;
        blotnikJointDef.upperTranslation = 0.0225f;
        blotnikJointDef.enableMotor = true;
        blotnikJointDef.maxMotorForce = 150;
        blotnikJointDef.motorSpeed = 108.75f;

        RevoluteJointDef wheelKpJointDef = new RevoluteJointDef();

        wheelKpJointDef.bodyA = blotnik_body;
        wheelKpJointDef.bodyB = wheelFrontBody;
        // The front wheel is pinned at (0.195, 0.3375) in the second body's frame, so it rides
        // with that slider instead of on its own spring.
        wheelKpJointDef.localAnchorA.set(new Vector2(0.195f, 0.3375f));
        wheelKpJointDef.localAnchorB.set(new Vector2(0, 0));
        wheelKpJointDef.collideConnected = false;

        wheelKpJointDef.enableLimit = false;
        wheelKpJointDef.enableMotor = false;

        // This later assignment leaves the motor on: speed 0 with at most 13.5 torque drags on the
        // front wheel, which gets no applied torque.
        wheelKpJointDef.enableMotor = true;
        wheelKpJointDef.motorSpeed = 0;
        wheelKpJointDef.maxMotorTorque = 13.5f;

        // Joints are created only after all four bodies exist, since each definition references
        // two of them.
        physicsWorld.createJoint(wheelKtJointDef);
        physicsWorld.createJoint(blotnikJointDef);
        physicsWorld.createJoint(wheelKpJointDef);

        entityManager.attachChild(blotnik_sprite);
        // The rear wheel's lower z-index (3) puts it beneath the front wheel and the second sprite
        // (5) once children are sorted.
        wheelRearSprite.setZIndex(3);
        wheelFrontSprite.setZIndex(5);
        blotnik_sprite.setZIndex(5);

        entityManager.attachChild(wheelRearSprite);
        entityManager.attachChild(wheelFrontSprite);
    }

    private float min_speed;
    /**
     * Last rate applied by changeRate, updated even while music is off.
     */
    private float oldSpeed;

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);

        if (!gameFinished) {
            // Gas and brake are checked separately, so both can apply in one frame: 393.75 and
            // -337.5 net to 56.25.
            if(GameSceneObject.gas_pressed)
                wheelRearBody.applyTorque(37.5f * 10.5f);
            if(GameSceneObject.brake_pressed) {
                wheelRearBody.applyTorque(-37.5f * 9);

                // Braking clamps only from below: ω = -8 becomes -6, and positive spin passes
                // unchanged.
                min_speed = Math.max(wheelRearBody.getAngularVelocity(), MAX_ANGULAR_SPEED_TYL);
                wheelRearBody.setAngularVelocity(min_speed);
            }
            else {
                // Otherwise the clamp is only from above: ω = 12 becomes 9.5, and ω = -8 stays as
                // it is.
                min_speed = Math.min(wheelRearBody.getAngularVelocity(), MAX_ANGULAR_SPEED);
                wheelRearBody.setAngularVelocity(min_speed);
            }
            // The magnitude is capped, then normalised: ω = -6 gives 6 / 9.5 ≈ 0.63, so the sound
            // rate is about 1.43.
            min_speed = Math.min(Math.abs(wheelRearBody.getAngularVelocity()),MAX_ANGULAR_SPEED);
            changeRate(min_speed / MAX_ANGULAR_SPEED);
        }
    }

    private void changeRate(float rate) {
        // The sound is retuned only on a change above 0.1, so small wobbles in spin don't call
        // setRate every frame.
        if (Math.abs(rate - oldSpeed) > 0.1f) {
            if (sceneManager.canMusic && resourcesManager.cartoon_snd != null) {
                resourcesManager.cartoon_snd.setRate(BASE_RATE + rate);
            }
            oldSpeed = rate;
        }
    }

    @Override
    public void setTrailerBody(Body trailerBody) {
        this.trailer = trailerBody;
    }

    @Override
    public Body getTrailerBody() {
        return this.trailer;
    }

    @Override
    public void pauseSound() {
        if (resourcesManager.cartoon_snd != null) {
            resourcesManager.cartoon_snd.stop();
        }
    }

    @Override
    public void resumeSound() {
        // Resuming checks isSoundEnabled, while the constructor and changeRate check
        // sceneManager.canMusic.
        if (resourcesManager.cartoon_snd != null && isSoundEnabled()) {
            resourcesManager.cartoon_snd.play();
        }
    }

    /**
     * Callers treat the chassis as the tractor's body.
     */
    @Override
    public Body getBody() {
        return maskaBody;
    }

}
