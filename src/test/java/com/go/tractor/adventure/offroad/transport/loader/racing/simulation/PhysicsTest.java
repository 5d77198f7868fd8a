/*
 * Checks two physics helpers on a standalone PhysicsWorld. PhysicsEditorLoaderModified builds
 * named bodies from an XML shape file, placed at a given shape's centre. It looks bodies up by
 * exact name, forgets them on reset, and throws IOException for a missing file.
 * BridgeCreatorObject.createBridge builds planks whose densities fall toward the middle and rise
 * again.
 */
package com.go.tractor.adventure.offroad.transport.loader.racing.simulation;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.ResourcesManager;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.SceneObject.GameSceneObject;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.SceneObject.PhysicsEditorLoaderModified;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Small_Objects.BridgeCreatorObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class PhysicsTest
{
	@Test
	public void theLoaderPlacesNamedBodiesAtTheShapeAndFailsOnAMissingFile() throws IOException
	{
		GamePlayer player = GamePlayer.start();
		// A separate world with gravity 9.81 along +y, so the loader and bridge bodies are kept
		// apart from the level's own physics.
		PhysicsWorld world = new PhysicsWorld(new Vector2(0, 9.81f), false);
		// A 120x70 rectangle at (100, 50), so its centre is at (160, 85).
		Rectangle hull = new Rectangle(100, 50, 120, 70, null);
		PhysicsEditorLoaderModified loader = new PhysicsEditorLoaderModified();
		loader.load(player.activity, world, "xml/traktor1_maska.xml", hull, true, true);
		Body body = loader.getBody("maska_noblotnik");
		assertNotNull(body);
		// Body positions are in metres at 32 pixels each: 160 / 32 = 5 and 85 / 32 ≈ 2.656, so the
		// body sits at the rectangle's centre.
		assertEquals(160 / 32f, body.getPosition().x, 0.001f);
		assertEquals(85 / 32f, body.getPosition().y, 0.001f);
		// The lookup is by exact name: a prefix of a loaded name gives null.
		assertNull(loader.getBody("maska"));
		loader.reset();
		assertNull(loader.getBody("maska_noblotnik"));
		try
		{
			loader.load(player.activity, world, "xml/missing.xml", hull, true, true);
			// Reached only if the missing file loads without throwing.
			fail();
		}
		catch (IOException expected)
		{
		}
	}

	@Test
	public void aBridgeIsHeavyAtItsEndsAndLightInTheMiddle()
	{
		GamePlayer player = GamePlayer.start();
		GameSceneObject level = player.openLevel(1);
		PhysicsWorld world = new PhysicsWorld(new Vector2(0, 9.81f), false);
		// These arguments produce the eight planks counted below, added to the level scene but
		// attached to the test's world.
		BridgeCreatorObject.createBridge(100, 575, 100, 8, ResourcesManager.getInstance().vbom, level, world, player.activity);
		List<Float> densities = new ArrayList<Float>();
		for (PhysicsConnector connector : world.getPhysicsConnectorManager())
		{
			// Planks are told apart from the other bridge parts by their shape height of 10; the
			// first fixture of each holds the density.
			if (connector.getShape().getHeight() == 10)
			{
				densities.add(connector.getBody().getFixtureList().get(0).getDensity());
			}
		}
		assertEquals(8, densities.size());
		// This assumes the connectors come back in creation order. For i < 4 each density is
		// greater than the next, and for 4 to 6 each is smaller than the next, so d0 > d1 > d2 >
		// d3 > d4 < d5 < d6 < d7. i = 7 has no next plank.
		for (int i = 0; i < 8; i++)
		{
			assertTrue(densities.toString(), i < 4 ? densities.get(i) > densities.get(i + 1) : i == 7 || densities.get(i) < densities.get(i + 1));
		}
	}
}
