/*
 * Builds a bridge between two x positions from a start piece, an end piece and a row of dynamic
 * box segments in between. The start and end bodies come from xml/mostElement.xml fitted to their
 * sprites. The segments are joined in a chain with revolute joints by connectSegments.
 * createBridge creates every body inactive, joins the chain end to end, and only then switches the
 * segments on. Segment density comes from getSegmentDensity, which makes segments heavy near both
 * ends and light in the middle. Every body is tagged GROUND_DATA.
 */
package com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Small_Objects;

import android.app.Activity;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.ResourcesManager;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Filters;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.SceneObject.GameSceneObject;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.SceneObject.PhysicsEditorLoaderModified;

import java.io.IOException;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BridgeCreatorObject implements Filters {
	/**
	 * Segment height in pixels. The segment row is placed at y + 88 minus this value, so its
	 * bottom edge lies 88 px below y.
	 */
	private static final float GRUBOSC_BELKI = 10;
	/**
	 * Density of the first segment. createBridge divides it by half the segment count to get the
	 * per-segment step that getSegmentDensity applies.
	 */
	private static final float DENSITY_MAX = 4;

	/**
	 * Joins b1 to b2 with a revolute joint. Pixel lengths are divided by 32 to give body-local
	 * anchors; with belkaLength 0, anchor A is b1's right end (+l1/2) and anchor B is b2's left
	 * end (-l2/2). START raises anchor A by l3/2 - 5 and END raises anchor B by the same amount;
	 * with l3 = 88 that is 39 px, or 1.21875 units, so START with l1 = 75 puts anchor A at
	 * (1.171875, 1.21875).
	 */
	private static void connectSegments(Body b1, Body b2, float l1, float l2,
			float l3, float belkaLength, PhysicsWorld physicsWorld,
			ConnectType connectType) {
		RevoluteJointDef mRevoluteJointDef = new RevoluteJointDef();
		mRevoluteJointDef.bodyA = b1;
		mRevoluteJointDef.bodyB = b2;
		if (connectType == ConnectType.SEGMENTS) {
			mRevoluteJointDef.localAnchorA.set(new Vector2(
					(l1 / 2 - belkaLength / 2) / 32, 0));
			mRevoluteJointDef.localAnchorB.set(new Vector2(
					-(l2 / 2 - belkaLength / 2) / 32, 0));
		} else if (connectType == BridgeCreatorObject.ConnectType.START) {
			mRevoluteJointDef.localAnchorA.set(new Vector2(
					(l1 / 2 - belkaLength / 2) / 32, (l3 / 2 - 5)
							/ 32));
			mRevoluteJointDef.localAnchorB.set(new Vector2(
					-(l2 / 2 - belkaLength / 2) / 32, 0));
		} else {
			mRevoluteJointDef.localAnchorA.set(new Vector2(
					(l1 / 2 - belkaLength / 2) / 32, 0));
			mRevoluteJointDef.localAnchorB.set(new Vector2(
					-(l2 / 2 - belkaLength / 2) / 32, (l3 / 2 - 5)
							/ 32));
		}
		// The two joined bodies meet at the hinge, so collision between them is switched off to
		// keep them from pushing each other apart.
		mRevoluteJointDef.collideConnected = false;
		physicsWorld.createJoint(mRevoluteJointDef);
	}

	private enum ConnectType {
		END, SEGMENTS, START
	}

	/**
	 * With 8 segments the step is 1 and a = 4, so segments 0 to 7 get 4, 3, 2, 1, then 0.2, 1.2,
	 * 2.2, 3.2. The first half never drops below 0.2. For odd counts a is rounded down, so the
	 * lighter second half is the longer one.
	 */
	private static float getSegmentDensity(int i, int segmentsCount,
			float densityInc) {
		int a = segmentsCount / 2;
		if (i < (a)) {
			return Math.max(0.2f, 4 - i * densityInc);
		} else {
			return 0.2f + (i - a) * densityInc;
		}
	}

	public static void createBridge(float xs, float xd, float y,
			int segmentsCount, VertexBufferObjectManager vbo,
			GameSceneObject objectScene, PhysicsWorld physicsWorld,
			Activity activity) {
		// The step works out to 8 / segmentsCount. segmentsCount must be at least 1, because the
		// end joint reads segmentsBody[segmentsCount - 1].
		float densityInc = DENSITY_MAX / ((segmentsCount * 1.0f) / 2);

		float belka_szerokosc = 75;
		float start_koniec_szerokosc = belka_szerokosc;
		float szerokosc_bridge = xd - xs;

		// The start piece takes the first 75 px and the remaining width is shared out. For
		// example, xs 0, xd 475 and 8 segments give 50 px each, placed at x = 75 + i * 50.
		float belkaSize = (szerokosc_bridge - start_koniec_szerokosc)
				/ segmentsCount;
		// uworz sprite body
		Sprite startSprite = new Sprite(xs, y, ResourcesManager.getInstance().most_start_region, vbo);
		Sprite endSprite = new Sprite(xd, y, ResourcesManager.getInstance().most_end_region, vbo);
		objectScene.saveEntity(startSprite);
		objectScene.saveEntity(endSprite);
		objectScene.attachChild(startSprite);
		objectScene.attachChild(endSprite);
		startSprite.setZIndex(10);
		endSprite.setZIndex(10);

		// utworz start
		PhysicsEditorLoaderModified physicsEditorLoader = ResourcesManager.getInstance().physicsLoader;
		// One loader from ResourcesManager is shared, so it is reset before each of the two loads,
		// and a body is looked up by name after each load.
		physicsEditorLoader.reset();
		try {
			physicsEditorLoader.load(activity, physicsWorld,
					"xml/mostElement.xml", startSprite, false, false);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Body startBody = physicsEditorLoader.getBody("most_start");
		startBody.setUserData(GROUND_DATA);
		// utworz body end
		physicsEditorLoader.reset();
		try {
			physicsEditorLoader.load(activity, physicsWorld,
					"xml/mostElement.xml", endSprite, false, false);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Body endBody = physicsEditorLoader.getBody("most_start");
		endBody.setUserData(GROUND_DATA);
		Body segmentsBody[] = new Body[segmentsCount];

		// utworz pierwszy segment
		float x_segment = xs + start_koniec_szerokosc;
		float y_segment = y + 88 - GRUBOSC_BELKI;
		Sprite firstSegmentSprite = new Sprite(x_segment, y_segment,
				belkaSize, GRUBOSC_BELKI,
				ResourcesManager.getInstance().most_segment_region, vbo);
		objectScene.saveEntity(firstSegmentSprite);
		segmentsBody[0] = PhysicsFactory.createBoxBody(physicsWorld,
				firstSegmentSprite, BodyDef.BodyType.DynamicBody, PhysicsFactory.createFixtureDef(
						getSegmentDensity(0, segmentsCount, densityInc), 0.02f, 2));
		// Segments stay out of the simulation until the whole chain is jointed, so none can fall
		// or drift while later pieces are still being added.
		segmentsBody[0].setActive(false);
		segmentsBody[0].setUserData(GROUND_DATA);
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(
				firstSegmentSprite, segmentsBody[0], true, true));
		// The start piece is treated as 75 px wide for its anchor. The first segment's left end
		// hangs from it at the raised START height.
		connectSegments(startBody, segmentsBody[0], start_koniec_szerokosc,
				belkaSize, 88, 0, physicsWorld,
				ConnectType.START);

		objectScene.attachChild(firstSegmentSprite);

		// Utworz pozostale segmenty
		for (int i = 1; i < segmentsCount; i++) {
			Sprite segmentSprite = new Sprite(
					x_segment + i * belkaSize,
					y_segment, belkaSize, GRUBOSC_BELKI,
					ResourcesManager.getInstance().most_segment_region, vbo);
			objectScene.saveEntity(segmentSprite);
			segmentsBody[i] = PhysicsFactory.createBoxBody(physicsWorld,
					segmentSprite, BodyDef.BodyType.DynamicBody, PhysicsFactory.createFixtureDef(
							getSegmentDensity(i, segmentsCount, densityInc),
							0.02f, 2));
			segmentsBody[i].setUserData(GROUND_DATA);
			physicsWorld.registerPhysicsConnector(new PhysicsConnector(
					segmentSprite, segmentsBody[i], true, true));
			segmentsBody[i].setActive(false);
			// Polacz je z poprzednimi
			connectSegments(segmentsBody[i - 1], segmentsBody[i], belkaSize,
					belkaSize, 88, 0, physicsWorld,
					ConnectType.SEGMENTS);

			objectScene.attachChild(segmentSprite);
		}

		// Polacz koniec
		connectSegments(segmentsBody[segmentsCount - 1], endBody, belkaSize,
				belka_szerokosc, 88, 0, physicsWorld,
				ConnectType.END);

		// Aktywuj mosty
		for (int i = 0; i < segmentsCount; i++) {
			segmentsBody[i].setActive(true);
		}
	}
}
