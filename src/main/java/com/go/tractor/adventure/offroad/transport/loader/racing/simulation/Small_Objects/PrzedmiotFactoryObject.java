/*
 * Builds physics props: each static method makes a Przedmiot sprite at the given point from a
 * texture region in the ResourcesManager singleton, gives it a Box2D body in the passed world and
 * returns the sprite without attaching it to any scene. Most methods use the shared physicsLoader,
 * calling reset, then load with an XML shape file, then getBody by name, so those three calls must
 * stay in that order and one creation must finish before the next begins. The other methods build
 * a box or circle body with PhysicsFactory from the sprite itself and register a PhysicsConnector
 * here. Every body stores its sprite as user data, so code holding only a body can reach the
 * Przedmiot and its collide flag.
 */
package com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Small_Objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.ResourcesManager;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Filters;

import java.io.IOException;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;

/**
 * Holds only static factories; implementing Filters brings Przedmiot_category and Przedmiot_mask
 * into scope for the PhysicsFactory fixture definitions below.
 */
public class PrzedmiotFactoryObject implements Filters{

	/**
	 * Sprite type returned by every factory here; beyond Sprite it carries one boolean other code
	 * can read through canCollide.
	 */
	public static class Przedmiot extends Sprite {

		/**
		 * Starts true, so a new item reports that it can collide until setCanCollide(false) is
		 * called; the flag is only stored here and changes no Box2D fixture or filter.
		 */
		private boolean collideFlag = true;

		public Przedmiot(float pX, float pY, ITextureRegion pTextureRegion,
				VertexBufferObjectManager pVertexBufferObjectManager) {
			super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
			// Z-index 1 only affects drawing order among siblings once the parent sorts its
			// children; it has no effect on the physics body.
			this.setZIndex(1);
		}

		public void setCanCollide(boolean flag) {
			collideFlag = flag;
		}

		public boolean canCollide() {
			return collideFlag;
		}
	}

	/**
	 * The angle arrives in degrees and is turned into radians before it reaches Box2D, e.g. 90
	 * becomes about 1.5708.
	 */
	public static Przedmiot createIceSmall(float x, float y, float angle,
			PhysicsWorld physicsWorld) {

		angle = MathUtils.degToRad(angle);
		final Przedmiot i = new Przedmiot(x, y, ResourcesManager.getInstance().ice_small_region,
				ResourcesManager.getInstance().vbom);

		// The loader is one instance shared by every XML-based method in this class, so it is
		// reset before each load and read right after it.
		ResourcesManager.getInstance().physicsLoader.reset();
		try {
			ResourcesManager.getInstance().physicsLoader.load(ResourcesManager.getInstance().activity, physicsWorld,
					"xml/przedmioty/ice_small.xml", i, true, true);
		} catch (IOException e) {
			// An IOException is only printed; it does not reach the caller, and execution goes on
			// to the body lookup below.
			e.printStackTrace();
		}

		// The body is found by the name given here, looked up in the loader after the load above.
		final Body b = ResourcesManager.getInstance().physicsLoader.getBody("ice_small");
		// Links the body back to its sprite; no PhysicsConnector is registered in this method,
		// unlike the PhysicsFactory-based ones.
		b.setUserData(i);

		// !APPLY ANGLE
		if (angle != 0) {
			// An angle of 0 leaves the body where the loader placed it. Any other angle sets the
			// rotation and keeps the body where the loader placed it.
			b.setTransform(b.getPosition().x, b.getPosition().y, angle);
		}

		return i;
	}

	/**
	 * Same steps as createIceSmall, with ice_region, ice.xml and the body key ice.
	 */
	public static Przedmiot createIce(float x, float y, float angle,
			PhysicsWorld physicsWorld) {

		angle = MathUtils.degToRad(angle);
		final Przedmiot i = new Przedmiot(x, y, ResourcesManager.getInstance().ice_region,
				ResourcesManager.getInstance().vbom);

		ResourcesManager.getInstance().physicsLoader.reset();
		try {
			ResourcesManager.getInstance().physicsLoader.load(ResourcesManager.getInstance().activity, physicsWorld,
					"xml/przedmioty/ice.xml", i, true, true);
		} catch (IOException e) {
			e.printStackTrace();
		}

		final Body b = ResourcesManager.getInstance().physicsLoader.getBody("ice");
		b.setUserData(i);

		// !APPLY ANGLE
		if (angle != 0) {
			// Position is read back from the body, so only the rotation changes; e.g. -45 degrees
			// becomes about -0.785 rad.
			b.setTransform(b.getPosition().x, b.getPosition().y, angle);
		}

		return i;
	}

	/**
	 * XML-based like createIce; uses bag_region, bag.xml and the key bag.
	 */
	public static Przedmiot createBag(float x, float y, float angle,
			PhysicsWorld physicsWorld) {

		angle = MathUtils.degToRad(angle);
		final Przedmiot i = new Przedmiot(x, y, ResourcesManager.getInstance().bag_region,
				ResourcesManager.getInstance().vbom);

		ResourcesManager.getInstance().physicsLoader.reset();
		try {
			ResourcesManager.getInstance().physicsLoader.load(ResourcesManager.getInstance().activity, physicsWorld,
					"xml/przedmioty/bag.xml", i, true, true);
		} catch (IOException e) {
			e.printStackTrace();
		}

		final Body b = ResourcesManager.getInstance().physicsLoader.getBody("bag");
		b.setUserData(i);

		// !APPLY ANGLE
		if (angle != 0) {
			// Skipped when the converted angle is exactly 0, leaving the angle the loader set.
			b.setTransform(b.getPosition().x, b.getPosition().y, angle);
		}

		return i;
	}

	/**
	 * XML-based; uses beczka_drewno_region, beczka_drewno.xml and the key beczka_drewno.
	 */
	public static Przedmiot createBeczkaDrewno(float x, float y, float angle,
			PhysicsWorld physicsWorld) {

		angle = MathUtils.degToRad(angle);
		final Przedmiot i = new Przedmiot(x, y, ResourcesManager.getInstance().beczka_drewno_region,
				ResourcesManager.getInstance().vbom);

		ResourcesManager.getInstance().physicsLoader.reset();
		try {
			ResourcesManager.getInstance().physicsLoader.load(ResourcesManager.getInstance().activity, physicsWorld,
					"xml/przedmioty/beczka_drewno.xml", i, true, true);
		} catch (IOException e) {
			e.printStackTrace();
		}

		final Body b = ResourcesManager.getInstance().physicsLoader.getBody("beczka_drewno");
		b.setUserData(i);

		// !APPLY ANGLE
		if (angle != 0) {
			b.setTransform(b.getPosition().x, b.getPosition().y, angle);
		}

		return i;
	}

	// Arbuz
	public static Przedmiot createArbuz(float x, float y, PhysicsWorld physicsWorld) {

		// Takes no angle: the sprite keeps its default rotation and the body is a circle sized
		// from the sprite.
		Przedmiot i = new Przedmiot(x, y, ResourcesManager.getInstance().arbuz_region,
				ResourcesManager.getInstance().vbom);
		// The fixture is density 2.5, elasticity 0.001, friction 0.8 and not a sensor, with the
		// item category and mask and group 0. The mask has all bits set, so it collides with every
		// category. Group 0 adds no group rule.
		final Body b = PhysicsFactory.createCircleBody(physicsWorld, i,
				BodyType.DynamicBody, PhysicsFactory.createFixtureDef(2.5f, 0.001f, 0.8f, false,
						Przedmiot_category, Przedmiot_mask, (short) 0));
		b.setUserData(i);
		// With both flags true the connector copies the body's position and rotation onto the
		// sprite each physics step; without it the sprite would stay where it was created.
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(i, b, true, true));

		return i;
	}

	/**
	 * Loads czaszkaBig.xml but looks the body up under czaszka, so here the key is not the file's
	 * base name.
	 */
	public static Przedmiot createCzacha(float x, float y, float angle,
			PhysicsWorld physicsWorld) {

		angle = MathUtils.degToRad(angle);
		final Przedmiot i = new Przedmiot(x, y, ResourcesManager.getInstance().czaszka_big_region,
				ResourcesManager.getInstance().vbom);

		ResourcesManager.getInstance().physicsLoader.reset();
		try {
			ResourcesManager.getInstance().physicsLoader.load(ResourcesManager.getInstance().activity, physicsWorld,
					"xml/przedmioty/czaszkaBig.xml", i, true, true);
		} catch (IOException e) {
			e.printStackTrace();
		}

		final Body b = ResourcesManager.getInstance().physicsLoader.getBody("czaszka");
		b.setUserData(i);

		// !APPLY ANGLE
		if (angle != 0) {
			// Only the rotation is replaced; 0 degrees skips the call.
			b.setTransform(b.getPosition().x, b.getPosition().y, angle);
		}

		return i;
	}

	/**
	 * Box body from the sprite. The angle stays in degrees and is set on the sprite before the
	 * body is built, because PhysicsFactory takes the box's rotation from the sprite; no radian
	 * step happens here.
	 */
	public static Przedmiot createPustak(float x, float y, float angle,
			PhysicsWorld physicsWorld) {

		final Przedmiot i = new Przedmiot(x, y, ResourcesManager.getInstance().pustak_region,
				ResourcesManager.getInstance().vbom);
		i.setRotation(angle);
		// Density 5 and friction 1.2 are the highest of the PhysicsFactory items in this class;
		// elasticity 0.001 gives almost no bounce.
		final Body b = PhysicsFactory.createBoxBody(physicsWorld, i, BodyType.DynamicBody,
				PhysicsFactory.createFixtureDef(5, 0.001f, 1.2f, false, Przedmiot_category,
						Przedmiot_mask, (short) 0));
		b.setUserData(i);
		// Registers the connector so the sprite follows the dynamic body; the XML-based methods do
		// no such registration in this class.
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(i, b, true, true));

		return i;
	}

	/**
	 * color 1 picks drzewo_przyczepy_ciemne_region, and any other value, 0 or 2 alike, picks
	 * drzewo_przyczepy_jasne_region; both use drzewo_pion.xml, so only the texture differs.
	 */
	public static Przedmiot createDrzewo(float x, float y, float angle, int color,
			PhysicsWorld physicsWorld) {

		angle = MathUtils.degToRad(angle);
		Przedmiot i;

		if (color == 1) {
			i = new Przedmiot(x, y, ResourcesManager.getInstance().drzewo_przyczepy_ciemne_region,
					ResourcesManager.getInstance().vbom);
		} else {
			i = new Przedmiot(x, y, ResourcesManager.getInstance().drzewo_przyczepy_jasne_region,
					ResourcesManager.getInstance().vbom);
		}

		// Runs after the region choice, since the loader is given the finished sprite.
		ResourcesManager.getInstance().physicsLoader.reset();
		try {
			ResourcesManager.getInstance().physicsLoader.load(ResourcesManager.getInstance().activity, physicsWorld,
					"xml/przedmioty/drzewo_pion.xml", i, true, true);
		} catch (IOException e) {
			e.printStackTrace();
		}

		final Body b = ResourcesManager.getInstance().physicsLoader.getBody("drzewo_pion");
		b.setUserData(i);

		// !APPLY ANGLE
		if (angle != 0) {
			b.setTransform(b.getPosition().x, b.getPosition().y, angle);
		}

		return i;
	}

	/**
	 * XML-based; uses banka_region, banka.xml and the key banka.
	 */
	public static Przedmiot createBanka(float x, float y, float angle,
			PhysicsWorld physicsWorld) {

		angle = MathUtils.degToRad(angle);
		final Przedmiot i = new Przedmiot(x, y, ResourcesManager.getInstance().banka_region,
				ResourcesManager.getInstance().vbom);

		ResourcesManager.getInstance().physicsLoader.reset();
		try {
			ResourcesManager.getInstance().physicsLoader.load(ResourcesManager.getInstance().activity, physicsWorld,
					"xml/przedmioty/banka.xml", i, true, true);
		} catch (IOException e) {
			e.printStackTrace();
		}

		final Body b = ResourcesManager.getInstance().physicsLoader.getBody("banka");
		b.setUserData(i);

		// !APPLY ANGLE
		if (angle != 0) {
			b.setTransform(b.getPosition().x, b.getPosition().y, angle);
		}

		return i;
	}

	/**
	 * XML-based; uses kamien3small_region, kamien3small.xml and the key kamien3small.
	 */
	public static Przedmiot createKamienSmall(float x, float y, float angle,
			PhysicsWorld physicsWorld) {

		angle = MathUtils.degToRad(angle);
		final Przedmiot i = new Przedmiot(x, y, ResourcesManager.getInstance().kamien3small_region,
				ResourcesManager.getInstance().vbom);

		ResourcesManager.getInstance().physicsLoader.reset();
		try {
			ResourcesManager.getInstance().physicsLoader.load(ResourcesManager.getInstance().activity, physicsWorld,
					"xml/przedmioty/kamien3small.xml", i, true, true);
		} catch (IOException e) {
			e.printStackTrace();
		}

		final Body b = ResourcesManager.getInstance().physicsLoader.getBody("kamien3small");
		b.setUserData(i);

		// !APPLY ANGLE
		if (angle != 0) {
			b.setTransform(b.getPosition().x, b.getPosition().y, angle);
		}

		return i;
	}

	/**
	 * XML-based; uses kamien2big_region, kamien2big.xml and the key kamien2big.
	 */
	public static Przedmiot createKamienBig(float x, float y, float angle,
			PhysicsWorld physicsWorld) {

		angle = MathUtils.degToRad(angle);
		final Przedmiot i = new Przedmiot(x, y, ResourcesManager.getInstance().kamien2big_region,
				ResourcesManager.getInstance().vbom);

		ResourcesManager.getInstance().physicsLoader.reset();
		try {
			ResourcesManager.getInstance().physicsLoader.load(ResourcesManager.getInstance().activity, physicsWorld,
					"xml/przedmioty/kamien2big.xml", i, true, true);
		} catch (IOException e) {
			e.printStackTrace();
		}

		final Body b = ResourcesManager.getInstance().physicsLoader.getBody("kamien2big");
		b.setUserData(i);

		// !APPLY ANGLE
		if (angle != 0) {
			// e.g. 180 degrees becomes about 3.1416 rad, set at the loaded position.
			b.setTransform(b.getPosition().x, b.getPosition().y, angle);
		}

		return i;
	}

	/**
	 * XML-based; uses kamien_region, kamien.xml and the key kamien.
	 */
	public static Przedmiot createKamien(float x, float y, float angle,
			PhysicsWorld physicsWorld) {

		angle = MathUtils.degToRad(angle);
		final Przedmiot i = new Przedmiot(x, y, ResourcesManager.getInstance().kamien_region,
				ResourcesManager.getInstance().vbom);

		ResourcesManager.getInstance().physicsLoader.reset();
		try {
			ResourcesManager.getInstance().physicsLoader.load(ResourcesManager.getInstance().activity, physicsWorld,
					"xml/przedmioty/kamien.xml", i, true, true);
		} catch (IOException e) {
			e.printStackTrace();
		}

		final Body b = ResourcesManager.getInstance().physicsLoader.getBody("kamien");
		b.setUserData(i);

		// !APPLY ANGLE
		if (angle != 0) {
			b.setTransform(b.getPosition().x, b.getPosition().y, angle);
		}

		return i;
	}

	/**
	 * Box body like createPustak but much lighter: density 0.6, elasticity 0.01, friction 0.8.
	 */
	public static Przedmiot createSnopRectangle(float x, float y, float angle,
			PhysicsWorld physicsWorld) {

		final Przedmiot i = new Przedmiot(x, y, ResourcesManager.getInstance().snop_prostokat_region,
				ResourcesManager.getInstance().vbom);
		// Degrees, set on the sprite before the body is built from it.
		i.setRotation(angle);
		final Body b = PhysicsFactory.createBoxBody(physicsWorld, i, BodyType.DynamicBody,
				PhysicsFactory.createFixtureDef(0.6f, 0.01f, 0.8f, false, Przedmiot_category, Przedmiot_mask,
						(short) 0));
		b.setUserData(i);
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(i, b, true, true));

		return i;
	}

	/**
	 * Box body with density 1.2, elasticity 0.02 and friction 0.8; the angle is handled as in
	 * createPustak.
	 */
	public static Przedmiot createSkrzynia(float x, float y, float angle,
			PhysicsWorld physicsWorld) {

		final Przedmiot i = new Przedmiot(x, y, ResourcesManager.getInstance().skrzynia_region,
				ResourcesManager.getInstance().vbom);
		i.setRotation(angle);
		final Body b = PhysicsFactory.createBoxBody(physicsWorld, i, BodyType.DynamicBody,
				PhysicsFactory.createFixtureDef(1.2f, 0.02f, 0.8f, false, Przedmiot_category,
						Przedmiot_mask, (short) 0));
		b.setUserData(i);
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(i, b, true, true));

		return i;
	}

	/**
	 * Same fixture values and steps as createSkrzynia; only skrzynia_ciemna_region differs.
	 */
	public static Przedmiot createSkrzyniaCiemna(float x, float y, float angle,
			PhysicsWorld physicsWorld) {

		final Przedmiot i = new Przedmiot(x, y,
				ResourcesManager.getInstance().skrzynia_ciemna_region,
				ResourcesManager.getInstance().vbom);
		i.setRotation(angle);
		final Body b = PhysicsFactory.createBoxBody(physicsWorld, i, BodyType.DynamicBody,
				PhysicsFactory.createFixtureDef(1.2f, 0.02f, 0.8f, false, Przedmiot_category,
						Przedmiot_mask, (short) 0));
		b.setUserData(i);
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(i, b, true, true));

		return i;
	}

	/**
	 * color 1 picks beczka_metal_green_region and any other value beczka_metal_szara_region; both
	 * load beczka_metal_green.xml and fetch body beczka_metal_green, so the shape is the same for
	 * either value.
	 */
	public static Przedmiot createBeczka(float x, float y, float angle, int color,
			PhysicsWorld physicsWorld) {

		angle = MathUtils.degToRad(angle);
		Przedmiot i;

		if (color == 1) {
			i = new Przedmiot(x, y, ResourcesManager.getInstance().beczka_metal_green_region,
					ResourcesManager.getInstance().vbom);
		} else {
			i = new Przedmiot(x, y, ResourcesManager.getInstance().beczka_metal_szara_region,
					ResourcesManager.getInstance().vbom);
		}

		ResourcesManager.getInstance().physicsLoader.reset();
		try {
			ResourcesManager.getInstance().physicsLoader.load(ResourcesManager.getInstance().activity, physicsWorld,
					"xml/przedmioty/beczka_metal_green.xml", i, true, true);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// This key is used for both color choices.
		final Body b = ResourcesManager.getInstance().physicsLoader.getBody("beczka_metal_green");
		b.setUserData(i);

		// !APPLY ANGLE
		if (angle != 0) {
			b.setTransform(b.getPosition().x, b.getPosition().y, angle);
		}

		return i;
	}

	// Krag
	public static Przedmiot createKrag(float x, float y, PhysicsWorld physicsWorld) {

		// Circle body with zero elasticity and friction 0.65, set to the same fixture values as
		// createSnop.
		final Przedmiot i = new Przedmiot(x, y, ResourcesManager.getInstance().krag_region,
				ResourcesManager.getInstance().vbom);
		final Body b = PhysicsFactory.createCircleBody(physicsWorld, i, BodyType.DynamicBody,
				PhysicsFactory.createFixtureDef(1.2f, 0.0f, 0.65f, false, Przedmiot_category,
						Przedmiot_mask, (short) 0));
		b.setUserData(i);
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(i, b, true, true));

		return i;
	}

	// Snop
	public static Przedmiot createSnop(float x, float y, PhysicsWorld physicsWorld) {

		// Differs from createKrag only in snopek_region; it takes no angle either.
		Przedmiot i = new Przedmiot(x, y, ResourcesManager.getInstance().snopek_region,
				ResourcesManager.getInstance().vbom);
		final Body b = PhysicsFactory.createCircleBody(physicsWorld, i, BodyType.DynamicBody,
				PhysicsFactory.createFixtureDef(1.2f, 0.0f, 0.65f, false, Przedmiot_category,
						Przedmiot_mask, (short) 0));
		b.setUserData(i);
		// Connector flags match the other PhysicsFactory methods, so position and rotation both
		// follow the body.
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(i, b, true, true));

		return i;
	}

	/**
	 * XML-based; uses butlagaz_region, butlagaz.xml and the key butlagaz.
	 */
	public static Przedmiot createButlaGaz(float x, float y, float angle,
			PhysicsWorld physicsWorld) {

		angle = MathUtils.degToRad(angle);
		final Przedmiot i = new Przedmiot(x, y, ResourcesManager.getInstance().butlagaz_region,
				ResourcesManager.getInstance().vbom);

		ResourcesManager.getInstance().physicsLoader.reset();
		try {
			ResourcesManager.getInstance().physicsLoader.load(ResourcesManager.getInstance().activity, physicsWorld,
					"xml/przedmioty/butlagaz.xml", i, true, true);
		} catch (IOException e) {
			e.printStackTrace();
		}

		final Body b = ResourcesManager.getInstance().physicsLoader.getBody("butlagaz");
		b.setUserData(i);

		// !APPLY ANGLE
		if (angle != 0) {
			b.setTransform(b.getPosition().x, b.getPosition().y, angle);
		}

		return i;
	}

	/**
	 * XML-based; uses fotel_region, fotel.xml and the key fotel.
	 */
	public static Przedmiot createFotel(float x, float y, float angle,
			PhysicsWorld physicsWorld) {

		angle = MathUtils.degToRad(angle);
		final Przedmiot i = new Przedmiot(x, y, ResourcesManager.getInstance().fotel_region,
				ResourcesManager.getInstance().vbom);

		ResourcesManager.getInstance().physicsLoader.reset();
		try {
			ResourcesManager.getInstance().physicsLoader.load(ResourcesManager.getInstance().activity, physicsWorld,
					"xml/przedmioty/fotel.xml", i, true, true);
		} catch (IOException e) {
			e.printStackTrace();
		}

		final Body b = ResourcesManager.getInstance().physicsLoader.getBody("fotel");
		b.setUserData(i);

		// !APPLY ANGLE
		if (angle != 0) {
			b.setTransform(b.getPosition().x, b.getPosition().y, angle);
		}

		return i;
	}

	/**
	 * XML-based; uses kanapa_region, kanapa.xml and the key kanapa.
	 */
	public static Przedmiot createKanapa(float x, float y, float angle,
			PhysicsWorld physicsWorld) {

		angle = MathUtils.degToRad(angle);
		final Przedmiot i = new Przedmiot(x, y, ResourcesManager.getInstance().kanapa_region,
				ResourcesManager.getInstance().vbom);

		ResourcesManager.getInstance().physicsLoader.reset();
		try {
			ResourcesManager.getInstance().physicsLoader.load(ResourcesManager.getInstance().activity, physicsWorld,
					"xml/przedmioty/kanapa.xml", i, true, true);
		} catch (IOException e) {
			e.printStackTrace();
		}

		final Body b = ResourcesManager.getInstance().physicsLoader.getBody("kanapa");
		b.setUserData(i);

		// !APPLY ANGLE
		if (angle != 0) {
			b.setTransform(b.getPosition().x, b.getPosition().y, angle);
		}

		return i;
	}

	/**
	 * XML-based; unlike the color variants of createDrzewo and createBeczka, this and
	 * createKrzesloJasne each load their own XML file and key.
	 */
	public static Przedmiot createKrzesloCiemne(float x, float y, float angle,
			PhysicsWorld physicsWorld) {

		angle = MathUtils.degToRad(angle);
		final Przedmiot i = new Przedmiot(x, y,
				ResourcesManager.getInstance().krzeslo_ciemne_region,
				ResourcesManager.getInstance().vbom);

		ResourcesManager.getInstance().physicsLoader.reset();
		try {
			ResourcesManager.getInstance().physicsLoader.load(ResourcesManager.getInstance().activity, physicsWorld,
					"xml/przedmioty/krzeslo_ciemne.xml", i, true, true);
		} catch (IOException e) {
			e.printStackTrace();
		}

		final Body b = ResourcesManager.getInstance().physicsLoader.getBody("krzeslo_ciemne");
		b.setUserData(i);

		// !APPLY ANGLE
		if (angle != 0) {
			b.setTransform(b.getPosition().x, b.getPosition().y, angle);
		}

		return i;
	}

	/**
	 * XML-based; uses krzeslo_jasne_region, krzeslo_jasne.xml and the key krzeslo_jasne.
	 */
	public static Przedmiot createKrzesloJasne(float x, float y, float angle,
			PhysicsWorld physicsWorld) {

		angle = MathUtils.degToRad(angle);
		final Przedmiot i = new Przedmiot(x, y,
				ResourcesManager.getInstance().krzeslo_jasne_region,
				ResourcesManager.getInstance().vbom);

		ResourcesManager.getInstance().physicsLoader.reset();
		try {
			ResourcesManager.getInstance().physicsLoader.load(ResourcesManager.getInstance().activity, physicsWorld,
					"xml/przedmioty/krzeslo_jasne.xml", i, true, true);
		} catch (IOException e) {
			e.printStackTrace();
		}

		final Body b = ResourcesManager.getInstance().physicsLoader.getBody("krzeslo_jasne");
		b.setUserData(i);

		// !APPLY ANGLE
		if (angle != 0) {
			b.setTransform(b.getPosition().x, b.getPosition().y, angle);
		}

		return i;
	}

	/**
	 * XML-based; uses lodowka_region, lodowka.xml and the key lodowka.
	 */
	public static Przedmiot createLodowka(float x, float y, float angle,
			PhysicsWorld physicsWorld) {

		angle = MathUtils.degToRad(angle);
		final Przedmiot i = new Przedmiot(x, y, ResourcesManager.getInstance().lodowka_region,
				ResourcesManager.getInstance().vbom);

		ResourcesManager.getInstance().physicsLoader.reset();
		try {
			ResourcesManager.getInstance().physicsLoader.load(ResourcesManager.getInstance().activity, physicsWorld,
					"xml/przedmioty/lodowka.xml", i, true, true);
		} catch (IOException e) {
			e.printStackTrace();
		}

		final Body b = ResourcesManager.getInstance().physicsLoader.getBody("lodowka");
		b.setUserData(i);

		// !APPLY ANGLE
		if (angle != 0) {
			b.setTransform(b.getPosition().x, b.getPosition().y, angle);
		}

		return i;
	}

	/**
	 * XML-based; uses pralka_region, pralka.xml and the key pralka.
	 */
	public static Przedmiot createPralka(float x, float y, float angle,
			PhysicsWorld physicsWorld) {

		angle = MathUtils.degToRad(angle);
		final Przedmiot i = new Przedmiot(x, y, ResourcesManager.getInstance().pralka_region,
				ResourcesManager.getInstance().vbom);

		ResourcesManager.getInstance().physicsLoader.reset();
		try {
			ResourcesManager.getInstance().physicsLoader.load(ResourcesManager.getInstance().activity, physicsWorld,
					"xml/przedmioty/pralka.xml", i, true, true);
		} catch (IOException e) {
			e.printStackTrace();
		}

		final Body b = ResourcesManager.getInstance().physicsLoader.getBody("pralka");
		b.setUserData(i);

		// !APPLY ANGLE
		if (angle != 0) {
			b.setTransform(b.getPosition().x, b.getPosition().y, angle);
		}

		return i;
	}

	/**
	 * XML-based; uses slupek_region, slupek.xml and the key slupek.
	 */
	public static Przedmiot createSlupek(float x, float y, float angle,
			PhysicsWorld physicsWorld) {

		angle = MathUtils.degToRad(angle);
		final Przedmiot i = new Przedmiot(x, y, ResourcesManager.getInstance().slupek_region,
				ResourcesManager.getInstance().vbom);

		ResourcesManager.getInstance().physicsLoader.reset();
		try {
			ResourcesManager.getInstance().physicsLoader.load(ResourcesManager.getInstance().activity, physicsWorld,
					"xml/przedmioty/slupek.xml", i, true, true);
		} catch (IOException e) {
			e.printStackTrace();
		}

		final Body b = ResourcesManager.getInstance().physicsLoader.getBody("slupek");
		b.setUserData(i);

		// !APPLY ANGLE
		if (angle != 0) {
			b.setTransform(b.getPosition().x, b.getPosition().y, angle);
		}

		return i;
	}

	/**
	 * XML-based; uses szafa_region, szafa.xml and the key szafa.
	 */
	public static Przedmiot createSzafa(float x, float y, float angle,
			PhysicsWorld physicsWorld) {

		angle = MathUtils.degToRad(angle);
		final Przedmiot i = new Przedmiot(x, y, ResourcesManager.getInstance().szafa_region,
				ResourcesManager.getInstance().vbom);

		// As in every XML-based method, reset comes before load so this call starts from a cleared
		// shared loader.
		ResourcesManager.getInstance().physicsLoader.reset();
		try {
			ResourcesManager.getInstance().physicsLoader.load(ResourcesManager.getInstance().activity, physicsWorld,
					"xml/przedmioty/szafa.xml", i, true, true);
		} catch (IOException e) {
			e.printStackTrace();
		}

		final Body b = ResourcesManager.getInstance().physicsLoader.getBody("szafa");
		b.setUserData(i);

		// !APPLY ANGLE
		if (angle != 0) {
			// Only the rotation is replaced, at the position the loader gave the body; 0 degrees
			// skips it.
			b.setTransform(b.getPosition().x, b.getPosition().y, angle);
		}

		return i;
	}

}
