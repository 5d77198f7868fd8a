/*
 * Builds a jointed Box2D rig around the trailer sprite and lets it be hitched to a tractor, to
 * another Przyczepa or to a klatka. The constructor stores its inputs and runs createPhysics once.
 * That method loads the main body and an oska body from XML shapes, and adds two wheel bodies and
 * a zaczep box, each tied to its sprite by a PhysicsConnector so the sprite follows the
 * simulation. Joints chain the parts: the rear wheel and the oska join the main body, and the
 * front wheel and the zaczep join the oska. The attach methods each add one revolute joint, so
 * they need a fully constructed object.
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
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Object.TractorObject;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Object.TrailerObject;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.SceneObject.GameSceneObject;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.SceneObject.PhysicsEditorLoaderModified;

import java.io.IOException;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;
import org.andengine.util.math.MathUtils;

public class Przyczepa extends TrailerObject {
    /**
     * Width and height of the zaczep rectangle in scene units; createBoxBody sizes the zaczep
     * fixture from that rectangle, so these also set its collision shape.
     */
    public static final float ZACZEP_HEIGHT = 3.375f;
    public static final float ZACZEP_WIDTH = 58.0f;


    private Rectangle zaczep_przyczepa_rect;
    private Body przyczepaBody;
    private Body body_wheel_rear;
    private Body body_wheel_front;
    private Body zaczep_przyczepa_body;
    private Body oska_body;

    private ResourcesManager resourcesManager;
    private boolean has_sensor;
    private ITextureRegion kolo_region;
    private PhysicsWorld physicsWorld;
    private Color zaczepColor;



    public Przyczepa(boolean _has_sensor, float x, float y, ITextureRegion przyczepa_region, ITextureRegion kolo_region,Color zaczepColor,
                     VertexBufferObjectManager vertexBufferObjectManager, PhysicsWorld physicsWorld, Activity activity,
                     GameSceneObject scene) {
        super(x, y, przyczepa_region, vertexBufferObjectManager);
        this.has_sensor = _has_sensor;
        this.resourcesManager = ResourcesManager.getInstance();
        this.physicsWorld = physicsWorld;
        this.kolo_region = kolo_region;
        this.zaczepColor = zaczepColor;

        createPhysics(activity, vertexBufferObjectManager, scene);
    }

    /**
     * Each body is read from the shared loader straight after its own load and before the next
     * reset.
     */
    private void createPhysics(Activity activity, VertexBufferObjectManager vertexBufferObjectManager, GameSceneObject scene) {
        PhysicsEditorLoaderModified plmodified = resourcesManager.physicsLoader;

        plmodified.reset();
        String filename = has_sensor?"xml/przyczepaBigSensor.xml":"xml/przyczepaBigNoSensor.xml";
        try {
            plmodified.load(activity, physicsWorld, filename, this, true, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        przyczepaBody = plmodified.getBody("przyczepa");

        final Sprite oska = new Sprite(this.getX()+110.459f, this.getY()+27.751f, resourcesManager.oska_przyczepy_region,
                vertexBufferObjectManager);
        scene.saveEntity(oska);


        plmodified.reset();
        try {
            plmodified.load(activity, physicsWorld, "xml/oska_big.xml", oska, true, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        oska_body = plmodified.getBody("oska");

        //KOLO TYLNE

        final Sprite kolo_tylne = new Sprite(this.getX() + 8.124f, this.getY() + 28.337f, kolo_region, vertexBufferObjectManager);
        scene.saveEntity(kolo_tylne);

        // The brake runs in this sprite's per-frame update and reads both wheel bodies at that
        // time, after createPhysics has assigned them. While the brake is held and the main body
        // moves right faster than 0.1 m/s, angular damping of 20 on the rear and 10 on the front
        // slows the wheels. At lower speed or when moving left, damping is 0.
        final Sprite kolo_przednie = new Sprite(this.getX() + 91.374f, this.getY() + 28.337f, kolo_region, vertexBufferObjectManager) {
            @Override
            protected void onManagedUpdate(final float pSecondsElapsed) {
                if(isBrakePressed){
                    if(przyczepaBody.getLinearVelocity().x > 0.1f){
                        body_wheel_rear.setAngularDamping(20);
                        body_wheel_front.setAngularDamping(10);
                    }else{
                        body_wheel_rear.setAngularDamping(0);
                        body_wheel_front.setAngularDamping(0);
                    }
                }
                super.onManagedUpdate(pSecondsElapsed);
            }
        };
        scene.saveEntity(kolo_przednie);


        // Both wheels use category 0x0010 with a mask of all bits. Box2D also needs the other
        // fixture's mask to accept 0x0010, and the hitch and tractor fixtures exclude it.
        FixtureDef fix_kolo = PhysicsFactory.createFixtureDef(4f, 0.05f, 0.8f, false, PrzyczepaKoloPrzod_category, PrzyczepaKoloPrzod_mask, (short)0);

        //TYLNE KOŁO - JOINT
        this.body_wheel_rear = PhysicsFactory.createCircleBody(physicsWorld,
                kolo_tylne, BodyDef.BodyType.DynamicBody, fix_kolo);
        this.physicsWorld.registerPhysicsConnector(new PhysicsConnector(kolo_tylne, body_wheel_rear, true, true));
        // initialize anchors the joint at the rear wheel's current centre, so the wheel must
        // already be placed. The joint lets the wheel spin and spring along the main body's
        // vertical axis, stiffly at 5 Hz and nearly critically damped at 0.85.
        WheelJointDef teznikJD = new WheelJointDef();
        teznikJD.initialize(this.przyczepaBody, this.body_wheel_rear,
                this.body_wheel_rear.getWorldCenter(), new Vector2(0f, 1f));
        teznikJD.collideConnected = false;

        // A motor with speed 0 resists rotation with at most 2 N·m, so it acts as light rolling
        // drag, not drive.
        teznikJD.enableMotor = true;
        teznikJD.motorSpeed = 0;
        teznikJD.maxMotorTorque = 2f;

        teznikJD.frequencyHz = 5;
        teznikJD.dampingRatio = 0.85f;

        //TRÓJKĄT ZACZEPU
        zaczep_przyczepa_rect = new Rectangle(this.getX()+128.56f, this.getY()+25.07f, ZACZEP_WIDTH, ZACZEP_HEIGHT, vertexBufferObjectManager);
        scene.saveEntity(zaczep_przyczepa_rect);
        zaczep_przyczepa_rect.setColor(zaczepColor);

        zaczep_przyczepa_body = PhysicsFactory.createBoxBody(physicsWorld,
                zaczep_przyczepa_rect,
                BodyDef.BodyType.DynamicBody, PhysicsFactory.createFixtureDef(4f, 0.05f, 0.5f,false,Zaczep_category, Zaczep_mask, (short)0));

        this.physicsWorld.registerPhysicsConnector(new PhysicsConnector(zaczep_przyczepa_rect, zaczep_przyczepa_body, true, true));


        physicsWorld.createJoint(teznikJD);

        this.body_wheel_front = PhysicsFactory.createCircleBody(this.physicsWorld,
                kolo_przednie, BodyDef.BodyType.DynamicBody, fix_kolo);
        physicsWorld.registerPhysicsConnector(new PhysicsConnector(kolo_przednie, body_wheel_front, true, true));
        // These two floats are the x and y of a single anchor on the main body, in Box2D units.
        float localAnchA = 1.3111563f;
        float localAnchB = 0.30984375f;
        PrismaticJointDef jointDef = new PrismaticJointDef();
        jointDef.bodyA = this.przyczepaBody;
        jointDef.bodyB = this.oska_body;
        jointDef.localAnchorA.set(localAnchA, localAnchB);
        jointDef.localAnchorB.set(-0.26434374f, - 0.29625f);
        // World up is turned into the main body's local frame at creation, so the slide axis tilts
        // with the body afterwards. For an unrotated body it is (0, 1).
        jointDef.localAxisA.set(jointDef.bodyA.getLocalVector(new Vector2(0,1)));
        jointDef.collideConnected = false;
        // The oska can travel 0.075 along the axis, from -0.02 to 0.055. The motor asks for speed
        // 75 with up to 110 N, so it keeps pressing the oska toward the upper limit like a
        // preloaded spring that load can push back.
        jointDef.enableLimit = true;
        jointDef.lowerTranslation = -0.02f;
        jointDef.upperTranslation = 0.055f;
        jointDef.enableMotor = true;
        jointDef.maxMotorForce = 110;
        jointDef.motorSpeed = 75;
        physicsWorld.createJoint(jointDef);


        // The front wheel is pinned to the oska rather than given its own wheel joint, so it rises
        // and falls with the oska's slide.
        RevoluteJointDef revoluteJoint = new RevoluteJointDef();
        revoluteJoint.bodyA = this.oska_body;
        revoluteJoint.bodyB = this.body_wheel_front;
        revoluteJoint.localAnchorA.set(-0.2503125f, 0.2f);
        revoluteJoint.localAnchorB.set(0,0);
        revoluteJoint.collideConnected = false;
        revoluteJoint.enableMotor = true;
        revoluteJoint.motorSpeed = 0;
        revoluteJoint.maxMotorTorque = 2f;
        physicsWorld.createJoint(revoluteJoint);

        // The zaczep swings on the oska within ±60°, about ±1.047 rad. Its anchor at x =
        // -0.8535156 is the end opposite the +0.8535156 end that attachToTractor and attachAnother
        // pin.
        RevoluteJointDef jointDef2 = new RevoluteJointDef();
        jointDef2.bodyA = this.oska_body;
        jointDef2.bodyB = this.zaczep_przyczepa_body;
        jointDef2.localAnchorA.set(0.44396874f, -0.2789375f);
        jointDef2.localAnchorB.set(-0.8535156f, 0f);
        jointDef2.enableLimit = true;
        jointDef2.collideConnected = false;
        jointDef2.upperAngle = MathUtils.degToRad(60);
        jointDef2.lowerAngle = MathUtils.degToRad(-60);
        this.physicsWorld.createJoint(jointDef2);

        scene.attachChild(kolo_tylne);
        scene.attachChild(oska);
        scene.attachChild(kolo_przednie);
        scene.attachChild(zaczep_przyczepa_rect);

        oska.setZIndex(1);
        kolo_tylne.setZIndex(2);
        kolo_przednie.setZIndex(2);
        zaczep_przyczepa_rect.setZIndex(2);
    }

    /**
     * Hitches other_przyczepa behind this one: the free end of the other's zaczep is pinned to
     * this main body at (-1.9, 0.318), limited to ±50°. Each call creates a new joint.
     */
    public void attachAnother(Przyczepa other_przyczepa)
    {
        RevoluteJointDef jointDef3 = new RevoluteJointDef();
        jointDef3.bodyA = other_przyczepa.zaczep_przyczepa_body;
        jointDef3.bodyB = this.przyczepaBody;
        jointDef3.localAnchorA.set(0.8535156f, 0);
        jointDef3.localAnchorB.set(-1.9f, 0.318f);
        jointDef3.enableLimit = true;
        jointDef3.collideConnected = false;
        jointDef3.upperAngle = MathUtils.degToRad(50f);
        jointDef3.lowerAngle = MathUtils.degToRad(-50f);
        this.physicsWorld.createJoint(jointDef3);
    }

    /**
     * Pins the klatka body to the same rear point of this main body that attachAnother uses, also
     * within ±50°.
     */
    public void attachKlatka(KlatkaObject klatka)
    {
        RevoluteJointDef jointDef4 = new RevoluteJointDef();
        jointDef4.bodyA = klatka.getBody();
        jointDef4.bodyB = this.przyczepaBody;
        jointDef4.localAnchorA.set(2.224375f, 0.440625f);
        jointDef4.localAnchorB.set(-1.9f, 0.318f);
        jointDef4.enableLimit = true;
        jointDef4.collideConnected = false;
        jointDef4.upperAngle = MathUtils.degToRad(50f);
        jointDef4.lowerAngle = MathUtils.degToRad(-50f);
        this.physicsWorld.createJoint(jointDef4);
    }

    /**
     * The main body is handed to the tractor first (TraktorBlueObject returns it from
     * getTrailerBody). The zaczep's free end is then pinned to the tractor body. The PointObject's
     * coordinates are used directly as the tractor-local anchor, so they must be in Box2D units;
     * TraktorBlueObject sets (-2, 0.473). The swing range is asymmetric, -50° to 65°.
     */
    @Override
    public void attachToTractor(TractorObject tractor) {
        tractor.setTrailerBody(this.przyczepaBody);

        RevoluteJointDef jointDef = new RevoluteJointDef();
        jointDef.bodyA = this.zaczep_przyczepa_body;
        jointDef.bodyB = tractor.getBody();
        jointDef.localAnchorA.set(0.8535156f, 0f);
        jointDef.localAnchorB.set(tractor.zaczepPrzyczepyPointObject.getX(), tractor.zaczepPrzyczepyPointObject.getY());
        jointDef.collideConnected = false;
        jointDef.enableLimit = true;
        jointDef.upperAngle = MathUtils.degToRad(65f);
        jointDef.lowerAngle = MathUtils.degToRad(-50f);
        this.physicsWorld.createJoint(jointDef);
    }

    @Override
    public Body getBody() {
        return przyczepaBody;
    }

    public Rectangle getZaczep_przyczepa_rect() {
        return zaczep_przyczepa_rect;
    }

    /**
     * Damping is cleared here on release because the front wheel's update only changes damping
     * while the brake is held. Without this step, the last braking damping would remain.
     */
    @Override
    public void setBrake(boolean isBrakePressed){
        this.isBrakePressed = isBrakePressed;
        if(!isBrakePressed) {
            body_wheel_rear.setAngularDamping(0);
            body_wheel_front.setAngularDamping(0);
        }
    }
}
