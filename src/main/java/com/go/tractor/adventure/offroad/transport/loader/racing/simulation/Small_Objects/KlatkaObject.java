/*
 * A trailer whose body is loaded from xml/klatka_new.xml and fitted to this sprite. One dynamic
 * circle wheel is joined to that body by a sprung wheel joint. All physics is built in the
 * constructor, so getBody and the attach methods work immediately after construction.
 * attachToTractor and attachToAnother hang the body from a tractor or from another instance with
 * angle-limited revolute joints, so several instances can form a chain behind one tractor.
 */
package com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Small_Objects;

import android.app.Activity;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.physics.box2d.joints.WheelJointDef;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.ResourcesManager;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Object.TractorObject;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Object.TrailerObject;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.SceneObject.GameSceneObject;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.SceneObject.PhysicsEditorLoaderModified;

import java.io.IOException;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;

public class KlatkaObject extends TrailerObject {
	/**
	 * klatka_body is the loaded body returned by getBody. wheel_body is the front wheel joined
	 * under it.
	 */
	private Body klatka_body, wheel_body;
	private PhysicsWorld physicsWorld;
	private ResourcesManager resourcesManager;

	public KlatkaObject(float pX, float pY, VertexBufferObjectManager vbo,
			PhysicsWorld pPhysicsWorld, Activity activity, GameSceneObject objectScene) {
		super(pX, pY, ResourcesManager.getInstance().klatka_region, vbo);
		resourcesManager = ResourcesManager.getInstance();
		physicsWorld = pPhysicsWorld;
		createPhysics(activity, vbo, objectScene);
	}

	@Override
	public void setBrake(boolean brake) {

	}

	private void createPhysics(Activity activity, VertexBufferObjectManager vbo,
			GameSceneObject objectScene) {
		// Each instance builds its own loader rather than taking the shared one from
		// ResourcesManager.
		final PhysicsEditorLoaderModified loader = new PhysicsEditorLoaderModified();
		try {
			loader.load(activity, physicsWorld, "xml/klatka_new.xml", this, true, true);
		} catch (IOException e) {
			e.printStackTrace();
		}
		klatka_body = loader.getBody("klatka");
		// Wheel position as pixel offsets from this sprite's position.
		final float klatkaFront_x = getX() + 30.46f;
		final float klatkaFront_y = getY() + 15;

		// create the front wheel
		Sprite kolo = new Sprite(klatkaFront_x, klatkaFront_y,
				resourcesManager.klatka_kolo_region, vbo);
		objectScene.saveEntity(kolo);
		// Density 4, elasticity 0.05, friction 0.8. The cage wheel's mask collides with every
		// category except the items' 0x0002.
		final FixtureDef WHEEL_FIXTURE_DEF = PhysicsFactory
				.createFixtureDef(
						4f,
						0.05f,
						0.8f, false, KlatkaKolo_category, KlatkaKolo_mask, (short) 0);
		// A circle body sized from the wheel sprite, kept in step with it by the connector below.
		wheel_body = PhysicsFactory.createCircleBody(physicsWorld, kolo,
				BodyDef.BodyType.DynamicBody, WHEEL_FIXTURE_DEF);

		physicsWorld.registerPhysicsConnector(new PhysicsConnector(kolo,
				wheel_body, true, true));

		// create the front wheel joint
		WheelJointDef wheelJointDef = new WheelJointDef();
		// The joint axis (0, 1) is vertical, so the wheel moves up and down along it as suspension
		// while spinning about its centre.
		wheelJointDef.initialize(klatka_body, wheel_body,
				wheel_body.getWorldCenter(), new Vector2(0, 1));

		wheelJointDef.collideConnected = false;
		wheelJointDef.enableMotor = true;
		// A motor at speed 0 with a torque limit of 2 resists wheel spin up to that torque. The 5
		// Hz frequency with 0.7 damping sets the suspension spring.
		wheelJointDef.motorSpeed = 0.0f;
		wheelJointDef.maxMotorTorque = 2f;
		wheelJointDef.frequencyHz = 5;
		wheelJointDef.dampingRatio = 0.7f;
		physicsWorld.createJoint(wheelJointDef);
		objectScene.attachChild(kolo);
		kolo.setZIndex(3);
	}

	/**
	 * Hangs this cage from the given cage. This cage is joined at its local point (2.224375,
	 * 0.440625), the same point used in attachToTractor, and the other cage at its local (-2.184,
	 * 0.446). The pair can swing up to 50 degrees either way.
	 */
	public void attachToAnother(KlatkaObject klatka) {
		RevoluteJointDef mRevoluteJointDef = new RevoluteJointDef();
		mRevoluteJointDef.bodyA = klatka.getBody();
		mRevoluteJointDef.bodyB = klatka_body;
		mRevoluteJointDef.localAnchorA.set(-2.184f, 0.446f);
		mRevoluteJointDef.localAnchorB.set(2.224375f, 0.440625f);
		mRevoluteJointDef.enableLimit = true;
		mRevoluteJointDef.collideConnected = false;
		mRevoluteJointDef.upperAngle = MathUtils.degToRad(50);
		mRevoluteJointDef.lowerAngle = MathUtils.degToRad(-50);
		physicsWorld.createJoint(mRevoluteJointDef);
	}

	@Override
	public Body getBody() {
		return klatka_body;
	}

	@Override
	public void attachToTractor(TractorObject tractor) {
		// Hands the body to the tractor, then builds the hitch. The tractor's hitch point
		// coordinates are used as its body-local anchor as they are. The hinge allows 65 degrees
		// one way and 50 the other.
		tractor.setTrailerBody(klatka_body);
		RevoluteJointDef mRevoluteJointDef = new RevoluteJointDef();
		mRevoluteJointDef.bodyA = klatka_body;
		mRevoluteJointDef.bodyB = tractor.getBody();
		mRevoluteJointDef.localAnchorA.set(2.224375f, 0.440625f);
		mRevoluteJointDef.localAnchorB.set(tractor.zaczepKlatkiPointObject.getX(), tractor.zaczepKlatkiPointObject.getY());
		mRevoluteJointDef.collideConnected = false;
		mRevoluteJointDef.enableLimit = true;
		mRevoluteJointDef.upperAngle = MathUtils.degToRad(65);
		mRevoluteJointDef.lowerAngle = MathUtils.degToRad(-50);
		physicsWorld.createJoint(mRevoluteJointDef);
	}
}
