/*
 * Builds a tractor whose body comes from an XML shape and whose two circular wheels hang from it
 * on sprung wheel joints, with both wheels receiving drive torque. Each frame, onManagedUpdate
 * reads the static gas and brake flags of GameSceneObject, pushes both wheels and clamps their
 * spin in the direction being driven. It then feeds the rear wheel's clamped spin to changeRate,
 * which sets the playback rate of tractor_new_snd. The front wheel's speed limits are derived once
 * in createPhysics from the widths of the two wheel sprites, so both wheels can reach the same
 * ground speed.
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

public class TraktorFordObject extends TractorObject
{
    /**
     * Reverse limit on rear-wheel angular velocity; it is also the base for the front wheel's
     * scaled reverse limit.
     */
    private static final float MAX_SPEED_OF_REAR_WHEEL_BACK = -6.0f;
    public Sprite wheelRearSprite, wheelFrontSprite;
    private Body wheelRearBody, wheelFrontBody, trailer;
    public Body maskaBody;
    private float min_speed;
    private float oldSpeed;
    /**
     * Computed once in createPhysics from the sprite widths and used as clamps on every frame.
     */
    private float maxAngularSpeedOfFrontWheel, maxAngularSpeedOfFrontWheelBack;

    public TraktorFordObject(float pX, float pY, VertexBufferObjectManager vbo, PhysicsWorld physicsWorld, Activity activity, GameSceneObject scene)
    {
        super(pX, pY, ResourcesManager.getInstance().traktor_ford_maska_region, vbo, scene);
        particlePointObject = new PointObject(91.26f, 1.69f);
        zaczepPrzyczepyPointObject = new PointObject(-2.0125f, 0.649f);
        zaczepKlatkiPointObject = new PointObject(-2.1355f, 0.5866f);

        // createPhysics reads getX() and getY(), so it must follow the super call.
        createPhysics(physicsWorld, activity, vbo, scene);
        createSmoke();

        if(sceneManager.canMusic && resourcesManager.tractor_new_snd != null)
        {
            // 1.0 is the base rate that changeRate adds the normalized speed to.
            resourcesManager.tractor_new_snd.setRate(1.0f);
            resourcesManager.tractor_new_snd.play();
        }

        oldSpeed = 0;
    }

    //*****************change rate if speed changed*******************************
    private void changeRate(float speed)
    {
        // The 0.1 threshold on normalized speed keeps setRate from being called every frame.
        // oldSpeed moves even when music is off.
        if(Math.abs(speed - oldSpeed) > 0.1f)
        {
            if(sceneManager.canMusic && resourcesManager.tractor_new_snd != null)
            {
                // The rate spans 1.0 to 2.0. For example, a rear spin of 4.75 gives 4.75/9.5 =
                // 0.5, so the rate is 1.5.
                resourcesManager.tractor_new_snd.setRate(1.0f + speed);
            }

            oldSpeed = speed;
        }
    }

    private void createPhysics(PhysicsWorld physicsWorld, Activity activity, VertexBufferObjectManager vbo, GameSceneObject scene)
    {
        PhysicsEditorLoaderModified loader = resourcesManager.physicsLoader;
        // The loader is shared through ResourcesManager, so it is reset before loading this
        // tractor's shape.
        loader.reset();
        try
        {
            loader.load(activity, physicsWorld, "xml/traktor_ford_maska.xml", this, true, true);
        }
        catch (IOException e)
        {
            // An IOException is only printed; the body lookup below still runs.
            e.printStackTrace();
        }
        // The name passed here must match the body name inside traktor_ford_maska.xml.
        maskaBody = loader.getBody("maska");

        // The rear wheel sits at a negative x offset, left of the tractor sprite's position.
        wheelRearSprite = new Sprite(getX() - 11.86f, getY() + 40.18f, resourcesManager.traktor_ford_kt_region, vbo);
        wheelFrontSprite = new Sprite(getX() + 73.52f, getY() + 50.55f, resourcesManager.traktor_ford_kp_region, vbo);
        scene.saveEntity(wheelRearSprite);
        scene.saveEntity(wheelFrontSprite);

        FixtureDef frontWheelFixture = PhysicsFactory.createFixtureDef(7.5f, 0.02f, 4.0f, false, TraktorKoloPrzod_category, TraktorKoloPrzod_mask, (short) 0x0000);
        FixtureDef rearWheelFixture = PhysicsFactory.createFixtureDef(7.5f, 0.02f, 2.0f, false, TraktorKoloTyl_category, TraktorKoloTyl_mask, (short) 0x0000);

        // front wheel limits scaled by the rear/front wheel size ratio
        maxAngularSpeedOfFrontWheel = 9.5f * wheelRearSprite.getWidth() / wheelFrontSprite.getWidth();
        // Example: with a rear sprite 80 wide and a front sprite 50 wide, the ratio is 1.6. That
        // gives a forward limit of 9.5 × 1.6 = 15.2 and a reverse limit of -6 × 1.6 = -9.6. A
        // smaller wheel must spin faster to cover the same ground.
        maxAngularSpeedOfFrontWheelBack = MAX_SPEED_OF_REAR_WHEEL_BACK * wheelRearSprite.getWidth() / wheelFrontSprite.getWidth();

        // Each circle's radius comes from its sprite's size.
        wheelRearBody = PhysicsFactory.createCircleBody(physicsWorld, wheelRearSprite, BodyDef.BodyType.DynamicBody, rearWheelFixture);
        wheelFrontBody = PhysicsFactory.createCircleBody(physicsWorld, wheelFrontSprite, BodyDef.BodyType.DynamicBody, frontWheelFixture);

        // The true flags make each sprite copy both position and rotation from its body.
        physicsWorld.registerPhysicsConnector(new PhysicsConnector(wheelRearSprite, wheelRearBody, true, true));
        physicsWorld.registerPhysicsConnector(new PhysicsConnector(wheelFrontSprite, wheelFrontBody, true, true));

        //joint
        WheelJointDef wheelJointDef1 = new WheelJointDef();

        // With a vertical axis through the wheel's centre, the wheel springs up and down relative
        // to maskaBody and spins freely.
        wheelJointDef1.initialize(maskaBody, wheelRearBody, wheelRearBody.getWorldCenter(), new Vector2(0, 1));
        wheelJointDef1.collideConnected = false;
        // A motor held at speed 0 drags against wheel spin with up to 22.5 torque on the rear and
        // 15 on the front.
        wheelJointDef1.enableMotor = true;
        wheelJointDef1.motorSpeed = 0.0f;
        wheelJointDef1.maxMotorTorque = 22.5f;
        // The rear spring is stiffer and less damped (4.2 Hz, 0.7) than the front (3.7 Hz, 0.85).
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

        wheelRearSprite.setZIndex(5);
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
            // Both wheels are driven, the rear four times as hard as the front.
            wheelRearBody.applyTorque(600);
            wheelFrontBody.applyTorque(150);
        }
        if(GameSceneObject.brake_pressed)
        {
            // Braking reverses both wheels. Their reverse spin is held at no lower than -6 on the
            // rear and the scaled limit on the front. With gas also pressed, the rear nets +200
            // and the front nets 0.
            wheelRearBody.applyTorque(-400);
            wheelFrontBody.applyTorque(-150);
            wheelRearBody.setAngularVelocity(Math.max(wheelRearBody.getAngularVelocity(), MAX_SPEED_OF_REAR_WHEEL_BACK));
            wheelFrontBody.setAngularVelocity(Math.max(wheelFrontBody.getAngularVelocity(), maxAngularSpeedOfFrontWheelBack));
        }
        else
        {
            // Forward clamp applies only while not braking. The front wheel's limit is scaled to
            // its size.
            min_speed = Math.min(wheelRearBody.getAngularVelocity(), 9.5f);
            wheelRearBody.setAngularVelocity(min_speed);
            wheelFrontBody.setAngularVelocity(Math.min(wheelFrontBody.getAngularVelocity(), maxAngularSpeedOfFrontWheel));
        }
        // The rear spin's magnitude is capped at 9.5, so forward and reverse driving raise the
        // rate alike.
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
