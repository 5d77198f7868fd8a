/*
 * Creates Box2D bodies for one AndEngine shape from an XML body file and keeps them by name. load
 * parses the whole document first. For each body element it creates a body at the shape's scene
 * centre and rotation, adds one fixture per fixture element, and registers a PhysicsConnector so
 * the shape follows the body. Bodies from successive loads collect in one map until reset, and a
 * repeated name replaces the earlier entry.
 */
package com.go.tractor.adventure.offroad.transport.loader.racing.simulation.SceneObject;

import android.content.Context;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.andengine.entity.shape.IAreaShape;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.util.math.MathUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Loads the bodies of one body file from assets (assets/xml). A file holds
 * {@code <body name dynamic>} elements with {@code <fixture density friction restitution category mask [sensor]>}
 * children, each with a {@code <polygon>x,y x,y ...</polygon>} or a {@code <circle x y r/>} in the shape's pixels
 * from its top-left corner. Every body is created at the shape's centre and linked to it by a PhysicsConnector.
 */
public class PhysicsEditorLoaderModified
{
	/**
	 * Same scale as the level files: 32 pixels per metre.
	 */
	private static final float PIXELS_PER_METRE = 32;

	private final HashMap<String, Body> bodies = new HashMap<String, Body>();

	public void load(Context context, PhysicsWorld physicsWorld, String assetPath, IAreaShape shape,
					 boolean updatePosition, boolean updateRotation) throws IOException
	{
		Document document;
		// The stream is closed on both paths; parser errors are rethrown as IOException naming the
		// asset.
		InputStream in = context.getAssets().open(assetPath);
		try
		{
			document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		}
		catch (Exception e)
		{
			throw new IOException("Cannot read " + assetPath, e);
		}
		finally
		{
			in.close();
		}

		float[] center = shape.getSceneCenterCoordinates();
		// Moves file coordinates from the top-left corner to the centre. In a 64×32 shape, point
		// 0,0 becomes (-32,-16)/32 = (-1, -0.5) m.
		float halfWidth = shape.getWidth() / 2, halfHeight = shape.getHeight() / 2;
		NodeList bodyElements = document.getElementsByTagName("body");
		for (int i = 0; i < bodyElements.getLength(); i++)
		{
			Element bodyElement = (Element) bodyElements.item(i);
			BodyDef bodyDef = new BodyDef();
			// Any value other than "true", ignoring case, gives a static body.
			bodyDef.type = Boolean.parseBoolean(bodyElement.getAttribute("dynamic")) ? BodyDef.BodyType.DynamicBody : BodyDef.BodyType.StaticBody;
			bodyDef.position.set(center[0] / PIXELS_PER_METRE, center[1] / PIXELS_PER_METRE);
			bodyDef.angle = MathUtils.degToRad(shape.getRotation());
			Body body = physicsWorld.createBody(bodyDef);

			NodeList fixtures = bodyElement.getElementsByTagName("fixture");
			for (int j = 0; j < fixtures.getLength(); j++)
			{
				Element fixture = (Element) fixtures.item(j);
				// The order is density, elasticity, friction, sensor, category, mask, group, so
				// restitution fills the elasticity slot. Integer.decode accepts decimal or 0x hex,
				// and shortValue keeps the low 16 bits, so "0xFFFF" becomes -1.
				FixtureDef fixtureDef = PhysicsFactory.createFixtureDef(number(fixture, "density"), number(fixture, "restitution"),
						number(fixture, "friction"), Boolean.parseBoolean(fixture.getAttribute("sensor")),
						Integer.decode(fixture.getAttribute("category")).shortValue(), Integer.decode(fixture.getAttribute("mask")).shortValue(), (short) 0);
				// A circle takes precedence; otherwise the first polygon is used.
				Element circle = (Element) fixture.getElementsByTagName("circle").item(0);
				if (circle != null)
				{
					CircleShape circleShape = new CircleShape();
					circleShape.setRadius(number(circle, "r") / PIXELS_PER_METRE);
					circleShape.setPosition(new Vector2((number(circle, "x") - halfWidth) / PIXELS_PER_METRE, (number(circle, "y") - halfHeight) / PIXELS_PER_METRE));
					fixtureDef.shape = circleShape;
				}
				else
				{
					String[] points = fixture.getElementsByTagName("polygon").item(0).getTextContent().trim().split("\\s+");
					Vector2[] vertices = new Vector2[points.length];
					for (int k = 0; k < points.length; k++)
					{
						String[] xy = points[k].split(",");
						vertices[k] = new Vector2((Float.parseFloat(xy[0]) - halfWidth) / PIXELS_PER_METRE, (Float.parseFloat(xy[1]) - halfHeight) / PIXELS_PER_METRE);
					}
					PolygonShape polygonShape = new PolygonShape();
					polygonShape.set(vertices);
					fixtureDef.shape = polygonShape;
				}
				body.createFixture(fixtureDef);
				// Box2D copies the shape into the fixture, so it is freed right away.
				fixtureDef.shape.dispose();
			}
			physicsWorld.registerPhysicsConnector(new PhysicsConnector(shape, body, updatePosition, updateRotation));
			bodies.put(bodyElement.getAttribute("name"), body);
		}
	}

	private static float number(Element element, String attribute)
	{
		// Non-numeric attribute text makes parseFloat throw NumberFormatException, which load's
		// IOException wrapping does not cover.
		return Float.parseFloat(element.getAttribute(attribute));
	}

	/**
	 * @return the body of that name from the loads since the last reset, or null
	 */
	public Body getBody(String name)
	{
		return bodies.get(name);
	}

	public void reset()
	{
		// Only forgets the names; the bodies stay in the physics world.
		bodies.clear();
	}
}
