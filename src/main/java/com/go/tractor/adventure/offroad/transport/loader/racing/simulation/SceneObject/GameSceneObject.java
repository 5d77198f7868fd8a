/*
 * Builds one level and runs it until it is paused, ended or disposed. The constructor creates the
 * physics world and the parallax layers, then reads the level's lines from the world's asset file
 * and turns each into ground, tractor, hitched trailers, items, obstacles, bridges or the flag. It
 * then adds the HUD and the ground contact listener. During play the pedals set the static pedal
 * flags, and the first gas press starts the timer. Ground contacts either flag the hull touching
 * down or mark an item lost. gameOver and levelComplete both pass through endRun, so only the
 * first to be called acts. Entities added through add or saveEntity are released by disposeScene.
 */
package com.go.tractor.adventure.offroad.transport.loader.racing.simulation.SceneObject;

import android.hardware.SensorManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.LevelSaver;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.SceneManager;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Calculate_Object.Smooth;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Filters;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.GameActivity;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Object.MaxStepWorldObject;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Object.SceneObject;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Object.TractorObject;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Object.TrailerObject;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Object.WORLD_NAME_OBJECT;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Small_Objects.BridgeCreatorObject;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Small_Objects.GameOverPopup;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Small_Objects.KlatkaObject;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Small_Objects.LevelCompletePopup;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Small_Objects.ObstaclesFactoryObject;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Small_Objects.PausePopup;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Small_Objects.PrzedmiotFactoryObject;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Small_Objects.PrzedmiotFactoryObject.Przedmiot;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Small_Objects.Przyczepa;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Small_Objects.TimerTextObject;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Small_Objects.TraktorBlueObject;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Small_Objects.TraktorEsObject;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Small_Objects.TraktorFordObject;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Small_Objects.TraktorGreenObject;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Small_Objects.TraktorRedObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.andengine.audio.music.Music;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.color.Color;

/**
 * The scene every level runs in. It builds the level of the current world and level id from
 * assets/levels/WORLD.txt: a "level N" line starts a level, followed by lines of the form
 * "time seconds", "ground x y x y ...", "tractor red|blue|green|ford|es x y",
 * "trailer plain|sensor red|grey x y", "klatka x y", "item name x y [angle [colour]]",
 * "obstacle name x y [angle]", "bridge xStart xEnd y segments" and "flag x" (pixels, y down).
 * Trailers and cages are hitched in the order they are listed, the first one to the tractor.
 */
public class GameSceneObject extends SceneObject
{
	/**
	 * Level files are in pixels and Box2D works in metres, so a ground point at x 640 becomes 20
	 * m.
	 */
	private static final float PIXELS_PER_METRE = 32;
	/**
	 * Thickness in pixels of the top strip drawn along each ground segment.
	 */
	private static final float GRASS_HEIGHT = 32;

	/**
	 * Set while the pedals are held; the tractors read them every frame.
	 */
	public static boolean gas_pressed, brake_pressed;
	/**
	 * Static so getFlagPositionX works without the scene. It is only written by a "flag" line, so
	 * a level without one keeps the value from the level before.
	 */
	private static float flagPositionX;

	/**
	 * Turns true once the tractor's hull touches the ground; the tractor then calls gameOver.
	 */
	public boolean shouldGameOver;

	/**
	 * Field initializers run before the constructor body, so world and levelId are set before
	 * loadLevel reads them.
	 */
	private final WORLD_NAME_OBJECT world = WorldSelector.getCurrentWorld();
	private final int levelId = SceneManager.getInstance().getLevelId();
	/**
	 * Everything disposeScene must detach and dispose; saveEntity keeps it free of duplicates.
	 */
	private final ArrayList<IEntity> savedEntities = new ArrayList<IEntity>();
	/**
	 * In hitch order: hitch reads the last entry, and the brake pedal brakes every entry.
	 */
	private final ArrayList<TrailerObject> trailers = new ArrayList<TrailerObject>();
	/**
	 * Pixel points in file order. createGround thins and smooths them in place, so groundY later
	 * reads the processed points.
	 */
	private final ArrayList<Vector2> groundPoints = new ArrayList<Vector2>();
	private final ArrayList<Sprite> parallaxSprites;
	/**
	 * Each layer's starting y, so onManagedUpdate can place it relative to the camera's top edge
	 * each frame.
	 */
	private final float[] parallaxY;
	private final MaxStepWorldObject physicsWorld;
	private TractorObject tractor;
	private TimerTextObject timerText;
	private PausePopup pausePopup;
	private int levelTime;
	/**
	 * runEnded blocks further game overs, item losses and timer starts; paused stops
	 * onManagedUpdate; disposed makes the second disposeScene a no-op.
	 */
	private boolean timerStarted, itemLost, runEnded, paused, disposed;

	public GameSceneObject()
	{
		// 20 solver iterations keep the light middle of a bridge from stretching under a tractor.
		physicsWorld = new MaxStepWorldObject(60, new Vector2(0, SensorManager.GRAVITY_EARTH), false, 20, 20);
		// As an update handler the world steps with the scene's updates, so skipping the scene
		// update while paused also freezes physics.
		registerUpdateHandler(physicsWorld);

		parallaxSprites = resourcesManager.getCurrentParallaxSprites();
		parallaxY = new float[parallaxSprites.size()];
		for (int i = 0; i < parallaxSprites.size(); i++)
		{
			parallaxY[i] = parallaxSprites.get(i).getY();
			// Layer i gets z index -10 + i, so later layers draw over earlier ones. With at most
			// eight layers (up to -3), all stay behind the earth at -2 and the grass at -1.
			parallaxSprites.get(i).setZIndex(-10 + i);
			attachChild(parallaxSprites.get(i));
			saveEntity(parallaxSprites.get(i));
		}

		try
		{
			loadLevel();
		}
		catch (IOException e)
		{
			// The scene cannot run without its level, so the checked exception becomes an
			// unchecked one the constructor can throw.
			throw new IllegalStateException("Cannot load level " + levelId + " of " + world, e);
		}
		createHUD();
		physicsWorld.setContactListener(new GroundContactListener());
		// Applies the z indexes set while building; otherwise children would draw in attach order.
		sortChildren();

		playMusic();
		resourcesManager.activity.showBanner();
	}

	private void loadLevel() throws IOException
	{
		BufferedReader reader = new BufferedReader(new InputStreamReader(activity.getAssets().open("levels/" + world + ".txt")));
		try
		{
			boolean inLevel = false;
			for (String line; (line = reader.readLine()) != null; )
			{
				// A blank line yields a single empty word, which matches no case in addFromLine
				// and is ignored.
				String[] words = line.trim().split("\\s+");
				if (words[0].equals("level"))
				{
					// A second "level" line after the wanted level's lines ends the read. For
					// levelId 3, lines under "level 2" are skipped, "level 3" turns inLevel on,
					// and "level 4" breaks out.
					if (inLevel)
					{
						break;
					}
					inLevel = Integer.parseInt(words[1]) == levelId;
				}
				else if (inLevel)
				{
					addFromLine(words);
				}
			}
		}
		finally
		{
			reader.close();
		}
	}

	private void addFromLine(String[] words)
	{
		switch (words[0])
		{
			case "time":
				levelTime = Integer.parseInt(words[1]);
				break;
			case "ground":
				// Reads x,y pairs; a trailing odd number is dropped.
				for (int i = 1; i + 1 < words.length; i += 2)
				{
					groundPoints.add(new Vector2(number(words, i), number(words, i + 1)));
				}
				createGround();
				break;
			case "tractor":
				// Must come before any trailer or klatka line, because hitch attaches the first of
				// them to this tractor.
				tractor = createTractor(words[1], number(words, 2), number(words, 3));
				tractor.setZIndex(4);
				add(tractor);
				break;
			case "trailer":
				// "sensor" as the kind sets the first constructor flag. "grey" picks the grey
				// textures and a dark grey colour; any other colour word gives the red ones.
				boolean grey = words[2].equals("grey");
				hitch(new Przyczepa(words[1].equals("sensor"), number(words, 3), number(words, 4),
						grey ? resourcesManager.przyczepa_szara_region : resourcesManager.przyczepa_region,
						grey ? resourcesManager.przyczepa_szara_kolo_region : resourcesManager.przyczepa_kolo_region,
						grey ? new Color(0.25f, 0.25f, 0.25f) : new Color(0.45f, 0.1f, 0.05f), vbom, physicsWorld, activity, this));
				break;
			case "klatka":
				hitch(new KlatkaObject(number(words, 1), number(words, 2), vbom, physicsWorld, activity, this));
				break;
			case "item":
				// A missing angle or colour reads as 0 through number.
				add(createItem(words[1], number(words, 2), number(words, 3), number(words, 4), (int) number(words, 5)));
				break;
			case "obstacle":
				add(createObstacle(words[1], number(words, 2), number(words, 3), number(words, 4)));
				break;
			case "bridge":
				BridgeCreatorObject.createBridge(number(words, 1), number(words, 2), number(words, 3), (int) number(words, 4), vbom, this, physicsWorld, activity);
				break;
			case "flag":
				flagPositionX = number(words, 1);
				ITextureRegion flag = resourcesManager.flag_region;
				// The flag's bottom edge sits on the ground at flagPositionX, so the ground line
				// must come earlier in the file.
				add(new Sprite(flagPositionX, groundY(flagPositionX) - flag.getHeight(), flag, vbom));
				break;
			default:
				break;
		}
	}

	/**
	 * @return the word at that index as a number, 0 when the line is shorter
	 */
	private static float number(String[] words, int index)
	{
		// For "item arbuz 100 200", index 4 is past the end, so angle and colour read as 0.
		return index < words.length ? Float.parseFloat(words[index]) : 0;
	}

	private void add(IEntity entity)
	{
		attachChild(entity);
		saveEntity(entity);
	}

	private TractorObject createTractor(String type, float x, float y)
	{
		// Any unknown type falls back to the red tractor.
		switch (type)
		{
			case "blue":
				return new TraktorBlueObject(x, y, vbom, physicsWorld, activity, this);
			case "green":
				return new TraktorGreenObject(x, y, vbom, physicsWorld, activity, this);
			case "ford":
				return new TraktorFordObject(x, y, vbom, physicsWorld, activity, this);
			case "es":
				return new TraktorEsObject(x, y, vbom, physicsWorld, activity, this);
			default:
				return new TraktorRedObject(x, y, vbom, physicsWorld, activity, this);
		}
	}

	/**
	 * Hitches a trailer or cage behind the last one, or to the tractor when it is the first.
	 */
	private void hitch(TrailerObject trailer)
	{
		TrailerObject last = trailers.isEmpty() ? null : trailers.get(trailers.size() - 1);
		// A trailer follows the last entry with attachAnother. A cage uses attachToAnother after a
		// cage and attachKlatka after a trailer.
		if (last == null)
		{
			trailer.attachToTractor(tractor);
		}
		else if (!(trailer instanceof KlatkaObject))
		{
			((Przyczepa) last).attachAnother((Przyczepa) trailer);
		}
		else if (last instanceof KlatkaObject)
		{
			((KlatkaObject) trailer).attachToAnother((KlatkaObject) last);
		}
		else
		{
			((Przyczepa) last).attachKlatka((KlatkaObject) trailer);
		}
		// Recorded after attaching, so the next hitch finds this one as the last.
		trailers.add(trailer);
		add(trailer);
	}

	private Przedmiot createItem(String name, float x, float y, float angle, int colour)
	{
		// Unknown names produce a Szafa; some creators take neither angle nor colour.
		switch (name)
		{
			case "iceSmall": return PrzedmiotFactoryObject.createIceSmall(x, y, angle, physicsWorld);
			case "ice": return PrzedmiotFactoryObject.createIce(x, y, angle, physicsWorld);
			case "bag": return PrzedmiotFactoryObject.createBag(x, y, angle, physicsWorld);
			case "beczkaDrewno": return PrzedmiotFactoryObject.createBeczkaDrewno(x, y, angle, physicsWorld);
			case "arbuz": return PrzedmiotFactoryObject.createArbuz(x, y, physicsWorld);
			case "czacha": return PrzedmiotFactoryObject.createCzacha(x, y, angle, physicsWorld);
			case "pustak": return PrzedmiotFactoryObject.createPustak(x, y, angle, physicsWorld);
			case "drzewo": return PrzedmiotFactoryObject.createDrzewo(x, y, angle, colour, physicsWorld);
			case "banka": return PrzedmiotFactoryObject.createBanka(x, y, angle, physicsWorld);
			case "kamienSmall": return PrzedmiotFactoryObject.createKamienSmall(x, y, angle, physicsWorld);
			case "kamienBig": return PrzedmiotFactoryObject.createKamienBig(x, y, angle, physicsWorld);
			case "kamien": return PrzedmiotFactoryObject.createKamien(x, y, angle, physicsWorld);
			case "snopRectangle": return PrzedmiotFactoryObject.createSnopRectangle(x, y, angle, physicsWorld);
			case "skrzynia": return PrzedmiotFactoryObject.createSkrzynia(x, y, angle, physicsWorld);
			case "skrzyniaCiemna": return PrzedmiotFactoryObject.createSkrzyniaCiemna(x, y, angle, physicsWorld);
			case "beczka": return PrzedmiotFactoryObject.createBeczka(x, y, angle, colour, physicsWorld);
			case "krag": return PrzedmiotFactoryObject.createKrag(x, y, physicsWorld);
			case "snop": return PrzedmiotFactoryObject.createSnop(x, y, physicsWorld);
			case "butlaGaz": return PrzedmiotFactoryObject.createButlaGaz(x, y, angle, physicsWorld);
			case "fotel": return PrzedmiotFactoryObject.createFotel(x, y, angle, physicsWorld);
			case "kanapa": return PrzedmiotFactoryObject.createKanapa(x, y, angle, physicsWorld);
			case "krzesloCiemne": return PrzedmiotFactoryObject.createKrzesloCiemne(x, y, angle, physicsWorld);
			case "krzesloJasne": return PrzedmiotFactoryObject.createKrzesloJasne(x, y, angle, physicsWorld);
			case "lodowka": return PrzedmiotFactoryObject.createLodowka(x, y, angle, physicsWorld);
			case "pralka": return PrzedmiotFactoryObject.createPralka(x, y, angle, physicsWorld);
			case "slupek": return PrzedmiotFactoryObject.createSlupek(x, y, angle, physicsWorld);
			default: return PrzedmiotFactoryObject.createSzafa(x, y, angle, physicsWorld);
		}
	}

	private Sprite createObstacle(String name, float x, float y, float angle)
	{
		// Unknown names produce a Pustak.
		switch (name)
		{
			case "bal": return ObstaclesFactoryObject.createBal(x, y, physicsWorld);
			case "kamienSmall": return ObstaclesFactoryObject.createKamienSmall(x, y, angle, physicsWorld);
			case "kolek": return ObstaclesFactoryObject.createKolek(x, y, angle, physicsWorld);
			case "platform": return ObstaclesFactoryObject.createPlatformYellow(x, y, angle, physicsWorld);
			default: return ObstaclesFactoryObject.createPustak(x, y, angle, physicsWorld);
		}
	}

	/**
	 * The ground points are thinned and their corners rounded, then made one static chain, shown
	 * with the world's top layer (grass, autumn grass, snow or sand) over its earth.
	 */
	private void createGround()
	{
		// Both calls change groundPoints in place; thinning runs before the corners are rounded.
		Smooth.preparePointsForChainShape(groundPoints, 8);
		Smooth.smoothShape(groundPoints, 24);

		Vector2[] vertices = new Vector2[groundPoints.size()];
		for (int i = 0; i < vertices.length; i++)
		{
			vertices[i] = new Vector2(groundPoints.get(i).x / PIXELS_PER_METRE, groundPoints.get(i).y / PIXELS_PER_METRE);
		}
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.StaticBody;
		Body ground = physicsWorld.createBody(bodyDef);
		ChainShape chain = new ChainShape();
		// An open chain, not a loop, so the ground has no closing edge back to the first point.
		chain.createChain(vertices);
		// Density 0, elasticity 0.1, and a separate friction for the winter world.
		FixtureDef fixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, world == WORLD_NAME_OBJECT.WINTER ? Filters.GROUND_FRICTION_WINTER : Filters.GROUND_FRICTION);
		fixtureDef.shape = chain;
		ground.createFixture(fixtureDef);
		// Box2D copies the shape into the fixture, so the native shape can be freed at once.
		chain.dispose();
		// The contact listener recognises the ground by this user data.
		ground.setUserData(Filters.GROUND_DATA);

		ITextureRegion top = world == WORLD_NAME_OBJECT.AUTUMN ? resourcesManager.mGrassAutumnRegion
				: world == WORLD_NAME_OBJECT.WINTER ? resourcesManager.mSnowRegion
				: world == WORLD_NAME_OBJECT.WORLD_5 ? resourcesManager.mGrassSandRegion : resourcesManager.mGrassRegion;
		ITextureRegion earth = world == WORLD_NAME_OBJECT.WORLD_5 ? resourcesManager.groundSandRegion : resourcesManager.groundRegion;
		for (int i = 0; i + 1 < groundPoints.size(); i++)
		{
			Vector2 a = groundPoints.get(i), b = groundPoints.get(i + 1);
			float length = a.dst(b);
			// The earth spans the segment's width. It starts at the higher end (smaller y, since y
			// points down) and is two camera heights tall, so it reaches below the view.
			Sprite earthSprite = new Sprite(a.x, Math.min(a.y, b.y), b.x - a.x, 2 * GameActivity.ACT_CAMERA_HEIGHT, earth, vbom);
			// A strip as long as the segment, centred on its midpoint and rotated to its slope.
			// For a (0,100) and b (30,140): length 50, x (30-50)/2 = -10, y (240-32)/2 = 104,
			// angle atan2(40,30) ≈ 53.13°.
			Sprite topSprite = new Sprite((a.x + b.x - length) / 2, (a.y + b.y - GRASS_HEIGHT) / 2, length, GRASS_HEIGHT, top, vbom);
			topSprite.setRotation((float) Math.toDegrees(Math.atan2(b.y - a.y, b.x - a.x)));
			earthSprite.setZIndex(-2);
			topSprite.setZIndex(-1);
			add(earthSprite);
			add(topSprite);
		}
	}

	/**
	 * @return the ground's height at x, between the two points around it
	 */
	private float groundY(float x)
	{
		// Uses the first segment whose end is at or beyond x and interpolates linearly. For a
		// (0,100), b (100,200) and x 25 it gives 125. An x left of the first point gets the first
		// point's y, and one past the last point gets the last y.
		for (int i = 0; i + 1 < groundPoints.size(); i++)
		{
			Vector2 a = groundPoints.get(i), b = groundPoints.get(i + 1);
			if (x <= b.x)
			{
				return a.y + (b.y - a.y) * Math.max(0, x - a.x) / (b.x - a.x);
			}
		}
		return groundPoints.get(groundPoints.size() - 1).y;
	}

	private void createHUD()
	{
		HUD hud = new HUD();
		// Binds a finger to the area it pressed, so a pedal still receives the release after the
		// finger slides off it.
		hud.setTouchAreaBindingOnActionDownEnabled(true);

		TiledSprite brake = new Pedal(false);
		brake.setPosition(10, GameActivity.ACT_CAMERA_HEIGHT - brake.getHeight());
		TiledSprite gas = new Pedal(true);
		gas.setPosition(GameActivity.ACT_CAMERA_WIDTH - gas.getWidth() - 10, GameActivity.ACT_CAMERA_HEIGHT - gas.getHeight());

		Sprite timer = new Sprite(GameActivity.ACT_CAMERA_HALF_WIDTH - resourcesManager.timer_region.getWidth() / 2, 5, resourcesManager.timer_region, vbom);
		timerText = new TimerTextObject(0, 0, resourcesManager.font_game, vbom);
		// Centres the text inside the timer sprite; the position is relative to its parent.
		timerText.setPosition((timer.getWidth() - timerText.getWidth()) / 2, (timer.getHeight() - timerText.getHeight()) / 2);
		timer.attachChild(timerText);

		Sprite pauseButton = new Sprite(GameActivity.ACT_CAMERA_WIDTH - resourcesManager.pause_btn_region.getWidth() - 10, 5, resourcesManager.pause_btn_region, vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if (pSceneTouchEvent.isActionDown())
				{
					// Acts only on the press, and returns true so the touch is consumed.
					onBackKeyPressed();
				}
				return true;
			}
		};

		hud.attachChild(brake);
		hud.attachChild(gas);
		hud.attachChild(timer);
		hud.attachChild(pauseButton);
		hud.registerTouchArea(brake);
		hud.registerTouchArea(gas);
		hud.registerTouchArea(pauseButton);
		pausePopup = new PausePopup(hud, vbom);
		camera.setHUD(hud);
	}

	/**
	 * A pedal of the HUD (tile 0 brake, tile 1 gas), held down between its press and release.
	 */
	private class Pedal extends TiledSprite
	{
		private final boolean gas;

		Pedal(boolean gas)
		{
			super(0, 0, resourcesManager.pedal_region, vbom);
			this.gas = gas;
			setCurrentTileIndex(gas ? 1 : 0);
		}

		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
		{
			// Move events are ignored, so a pedal stays held from its press to its release.
			if (pSceneTouchEvent.isActionDown() || pSceneTouchEvent.isActionUp())
			{
				boolean pressed = pSceneTouchEvent.isActionDown();
				if (gas)
				{
					gas_pressed = pressed;
					if (pressed)
					{
						setTimerStarted();
					}
				}
				else
				{
					brake_pressed = pressed;
					// The brake also brakes every trailer and cage.
					for (TrailerObject trailer : trailers)
					{
						trailer.setBrake(pressed);
					}
				}
			}
			return true;
		}
	}

	/**
	 * Ground ("g") ends the run when the tractor's hull touches it, and takes every item that
	 * touches it off the load.
	 */
	private class GroundContactListener implements ContactListener
	{
		@Override
		public void beginContact(Contact contact)
		{
			// Box2D gives no order for fixtures A and B, so both pairings are checked.
			Body a = contact.getFixtureA().getBody(), b = contact.getFixtureB().getBody();
			touchGround(a, b);
			touchGround(b, a);
		}

		private void touchGround(Body body, Body other)
		{
			// Once the run has ended, ground contacts change nothing.
			if (runEnded || !Filters.GROUND_DATA.equals(other.getUserData()))
			{
				return;
			}
			if (body == tractor.getBody())
			{
				shouldGameOver = true;
			}
			else if (body.getUserData() instanceof Przedmiot && ((Przedmiot) body.getUserData()).canCollide())
			{
				loseItem(body);
			}
		}

		@Override
		public void endContact(Contact contact)
		{
		}

		@Override
		public void preSolve(Contact contact, Manifold oldManifold)
		{
		}

		@Override
		public void postSolve(Contact contact, ContactImpulse impulse)
		{
		}
	}

	/**
	 * A lost item stops colliding with the load; its filter changes after the current step.
	 */
	private void loseItem(final Body body)
	{
		// itemLost costs the baggage star in levelComplete.
		itemLost = true;
		((Przedmiot) body.getUserData()).setCanCollide(false);
		physicsWorld.postRunnable(new Runnable()
		{
			@Override
			public void run()
			{
				// Each fixture moves to the fallen-item category and mask from Filters.
				for (Fixture fixture : body.getFixtureList())
				{
					Filter filter = fixture.getFilterData();
					filter.categoryBits = Filters.PrzedmiotSpadniety_category;
					filter.maskBits = Filters.PrzedmiotSpadniety_mask;
					fixture.setFilterData(filter);
				}
			}
		});
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed)
	{
		if (paused)
		{
			// Skipping super stops physics steps and child updates for as long as the game is
			// paused.
			return;
		}
		super.onManagedUpdate(pSecondsElapsed);

		for (int i = 0; i < parallaxSprites.size(); i++)
		{
			// Layer i sits at camera x × (1 - speed), so it scrolls at speed times the camera's
			// motion. With the camera at x 1000, layer 0 (0.15) sits at 850 and layer 1 (0.30) at
			// 700. The y follows the camera exactly.
			float speed = 0.15f * (i + 1);
			parallaxSprites.get(i).setPosition(camera.getXMin() * (1 - speed), camera.getYMin() + parallaxY[i]);
		}
		if (!runEnded)
		{
			// Only one of the two particle systems spawns: the fast one while gas is held, the
			// slow one otherwise.
			tractor.getParticleSystemFast().setParticlesSpawnEnabled(gas_pressed);
			tractor.getParticleSystemSlow().setParticlesSpawnEnabled(!gas_pressed);
		}
	}

	public static float getFlagPositionX()
	{
		return flagPositionX;
	}

	/**
	 * Keeps the entity, so that disposeScene detaches and disposes it.
	 */
	public void saveEntity(IEntity entity)
	{
		// A linear search, so saving the same entity twice keeps one entry.
		if (!savedEntities.contains(entity))
		{
			savedEntities.add(entity);
		}
	}

	public void setTimerStarted()
	{
		// Starts once per run, and never after the run has ended.
		if (!timerStarted && !runEnded)
		{
			timerStarted = true;
			timerText.start();
		}
	}

	/**
	 * Ends the run once: the timer and the tractor's sound stop for good.
	 *
	 * @return false when the run had already ended
	 */
	private boolean endRun()
	{
		if (runEnded)
		{
			return false;
		}
		runEnded = true;
		timerText.stop();
		tractor.setSoundEnabled(false);
		tractor.pauseSound();
		return true;
	}

	public void gameOver()
	{
		if (endRun())
		{
			setDark(this);
			new GameOverPopup(vbom).display();
		}
	}

	/**
	 * One star for finishing, one for finishing within the level's time and one for keeping the
	 * whole load; the result is saved and shown.
	 */
	public void levelComplete()
	{
		if (!endRun())
		{
			return;
		}
		// 1 minute 25 seconds gives 85, which is in time for a levelTime of 90.
		int seconds = timerText.getMinutesSum() * 60 + timerText.getSecondsSum();
		boolean inTime = seconds <= levelTime;
		// In time with the whole load gives ALL, in time with a loss FINISH_AND_TIME, late with
		// the whole load FINISH_AND_BAGGAGE, and late with a loss FINISH.
		LevelCompletePopup.StarsType starsType = inTime ? (itemLost ? LevelCompletePopup.StarsType.FINISH_AND_TIME : LevelCompletePopup.StarsType.ALL)
				: (itemLost ? LevelCompletePopup.StarsType.FINISH : LevelCompletePopup.StarsType.FINISH_AND_BAGGAGE);

		LevelSaver levelSaver = LevelSaver.getInstance();
		WORLD_NAME_OBJECT nextWorld = world.getNextWorld();
		// Read before saving. The popup then reports an unlock either when saveLevelData returns
		// true, or when the next world was locked before this save and is unlocked after it.
		boolean nextWasLocked = nextWorld != null && !levelSaver.isUnlocked(nextWorld);
		boolean worldUnlocked = levelSaver.saveLevelData(seconds, starsType, world, levelId) || nextWasLocked && levelSaver.isUnlocked(nextWorld);
		new LevelCompletePopup(vbom).display(starsType, worldUnlocked);
	}

	public void pauseGame()
	{
		paused = true;
		timerText.stop();
		pauseMusicAndSounds();
		setDark(this);
		pausePopup.setVisible(true);
	}

	public void resumeGame()
	{
		pausePopup.setVisible(false);
		setBright();
		paused = false;
		// Undoes pauseGame in reverse order; paused clears before the timer resumes so the scene
		// updates again.
		timerText.resume();
		resumeMusicAndSounds();
	}

	@Override
	public void onBackKeyPressed()
	{
		// PausePopup.isShown prevents a second pause while the popup is up; no pause opens once
		// the run has ended.
		if (!runEnded && !PausePopup.isShown)
		{
			pauseGame();
		}
	}

	@Override
	public SceneManager.SceneType getSceneType()
	{
		return SceneManager.SceneType.SCENE_GAME;
	}

	/**
	 * Safe to call more than once; only the first call releases the level.
	 */
	@Override
	public void disposeScene()
	{
		// The pedal flags are static, so they are cleared before the duplicate check. Every call
		// therefore leaves no pedal held for the next scene and pauses the audio.
		gas_pressed = false;
		brake_pressed = false;
		pauseMusicAndSounds();
		if (disposed)
		{
			return;
		}
		disposed = true;
		for (IEntity entity : savedEntities)
		{
			entity.detachSelf();
			entity.dispose();
		}
		savedEntities.clear();
		// Unregistered before disposal, so no step runs on a disposed world.
		unregisterUpdateHandler(physicsWorld);
		physicsWorld.clearPhysicsConnectors();
		physicsWorld.dispose();

		// The popups' shown flags are static and would otherwise carry over to the next level.
		PausePopup.resetShowFlag();
		GameOverPopup.resetShowFlag();
		LevelCompletePopup.resetShowFlag();
		camera.setHUD(null);
		camera.setChaseEntity(null);
		// Returns the camera to its starting centre for the menu scenes.
		camera.setCenterDirect(GameActivity.ACT_CAMERA_HALF_WIDTH, GameActivity.ACT_CAMERA_HALF_HEIGHT);
		// Must run between two levels, see ResourcesManager.setCurrentParallaxRegions.
		resourcesManager.unloadGameTextures();
	}

	@Override
	public void pauseMusicAndSounds()
	{
		Music music = resourcesManager.getCurrentGameplayMusic();
		if (music != null && music.isPlaying())
		{
			music.pause();
		}
		tractor.pauseSound();
	}

	@Override
	public void resumeMusicAndSounds()
	{
		// The tractor's sound resumes only when music is enabled, together with the music.
		if (SceneManager.getInstance().canMusic)
		{
			playMusic();
			tractor.resumeSound();
		}
	}

	private void playMusic()
	{
		Music music = resourcesManager.getCurrentGameplayMusic();
		if (SceneManager.getInstance().canMusic && music != null && !music.isPlaying())
		{
			music.play();
		}
	}
}
