/*
 * Plays single level runs through GamePlayer the way a player would. Pedals are held at fixed HUD
 * positions, the timer text is read from the HUD, and popups are found on the HUD by class, with
 * their buttons picked by child index. The tests check movement, the camera following the tractor,
 * stars and unlocks saved through LevelSaver, navigation from the complete and game-over popups,
 * and pausing from the button, the back key and backgrounding. Some tests write saved progress to
 * preferences before start() so later levels can be opened.
 */
package com.go.tractor.adventure.offroad.transport.loader.racing.simulation;

import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Body;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.LevelSaver;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.ResourcesManager;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.SceneManager;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.SceneManager.SceneType;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Object.TractorObject;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.SceneObject.GameSceneObject;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.SceneObject.WorldSelector;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Small_Objects.GameOverPopup;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Small_Objects.LevelCompletePopup;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Small_Objects.LevelCompletePopup.StarsType;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Small_Objects.PausePopup;

import org.andengine.audio.music.Music;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Object.WORLD_NAME_OBJECT.SPRING;
import static com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Object.WORLD_NAME_OBJECT.SUMMER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/**
 * A level's HUD holds the brake and gas pedals at the bottom corners, the timer plate (its text
 * inside) at the top, the pause button at the top right, the pause popup, then any other popup.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelPlayTest
{
	/**
	 * Pedal centres in camera units (800x450): brake near the bottom left, gas near the bottom
	 * right, both at height 360.
	 */
	private static final float BRAKE_X = 85, GAS_X = 715, PEDAL_Y = 360;

	/**
	 * Holds the gas pedal until the run ends, for at most a minute of game time.
	 */
	private static void driveToTheEnd(GamePlayer player)
	{
		// Holds gas and polls every 0.5 s, at most 120 times (60 s of game time). It stops early
		// once either end popup is shown, then lifts the finger.
		player.touch(MotionEvent.ACTION_DOWN, GAS_X, PEDAL_Y);
		for (int i = 0; i < 120 && !LevelCompletePopup.isShown() && !GameOverPopup.isShown(); i++)
		{
			player.idle(0.5);
		}
		player.touch(MotionEvent.ACTION_UP, GAS_X, PEDAL_Y);
	}

	private static String timer(GamePlayer player)
	{
		// HUD child 2 is the timer plate and its child 0 is the text, so a change in HUD order
		// breaks this lookup.
		return ((Text) player.hud().getChildByIndex(2).getChildByIndex(0)).getText().toString();
	}

	private static IEntity popupButton(GamePlayer player, Class<? extends IEntity> popup, int button)
	{
		// Waits first so the popup is attached; if it is still absent, child() returns null and
		// this call throws.
		player.idle(0.5);
		return GamePlayer.child(player.hud(), popup).getChildByIndex(button);
	}

	/**
	 * A tap on a HUD button whose finger slips a little before it lifts.
	 */
	private static void press(GamePlayer player, IEntity button)
	{
		// HUD coordinates are the screen's, so the scene centre is used directly. The
		// post-increment moves x by one unit per event (c, c+1, c+2, c+3 over DOWN, MOVE, MOVE,
		// UP), so the button must still take the release after a slip of 3 units.
		float[] centre = button.getSceneCenterCoordinates();
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP})
		{
			player.touch(action, centre[0]++, centre[1]);
		}
		player.idle(0.2);
	}

	@Test
	public void thePedalsDriveTheTractorToTheFlagWhichCompletesTheLevel()
	{
		// Presets the saved SPRINGsum value so that the stars of this run are enough for SUMMER to
		// be unlocked, as asserted after the run.
		GamePlayer.preferences().edit().putInt("SPRINGsum", 27).apply();
		GamePlayer player = GamePlayer.start();
		GameSceneObject level = player.openLevel(1);
		TractorObject tractor = GamePlayer.child(level, TractorObject.class);
		float start = tractor.getX();
		// Braking from rest rolls the tractor back by more than 2 units and does not start the
		// timer, which is still 00:00.
		player.touch(MotionEvent.ACTION_DOWN, BRAKE_X, PEDAL_Y);
		player.idle(0.5);
		player.touch(MotionEvent.ACTION_UP, BRAKE_X, PEDAL_Y);
		assertTrue(tractor.getX() < start - 2);
		assertEquals("00:00", timer(player));

		player.touch(MotionEvent.ACTION_DOWN, GAS_X, PEDAL_Y);
		// 3.2 s of gas reads 00:03, since the timer shows whole seconds. The tractor is past 500
		// units, and the camera centre stays within 20 units of the tractor's centre.
		player.idle(3.2);
		assertEquals("00:03", timer(player));
		assertTrue(tractor.getX() > start + 500);
		assertEquals(tractor.getSceneCenterCoordinates()[0], ResourcesManager.getInstance().camera.getCenterX(), 20);
		driveToTheEnd(player);
		assertTrue(LevelCompletePopup.isShown());
		// The run counts as complete once the tractor's right edge is past the flag's x.
		assertTrue(tractor.getX() + tractor.getWidth() > GameSceneObject.getFlagPositionX());
		LevelSaver saver = LevelSaver.getInstance();
		assertEquals(2, saver.getLevelReached(SPRING));
		assertEquals(StarsType.ALL, saver.getLevelStarsType(SPRING, 1));
		assertTrue(saver.isUnlocked(SUMMER));
		// After another 0.5 s the last HUD child is the world-unlocked banner, recognised by
		// having the same width as that texture region.
		player.idle(0.5);
		Sprite banner = (Sprite) player.hud().getChildByIndex(player.hud().getChildCount() - 1);
		assertEquals(ResourcesManager.getInstance().world_unlocked_region.getWidth(), banner.getWidth(), 0);
	}

	@Test
	public void finishingLateEarnsNoTimeStar()
	{
		GamePlayer player = GamePlayer.start();
		player.openLevel(1);
		// A tap only nudges the tractor. The 12 s wait makes the run too slow for the time star,
		// so only FINISH_AND_BAGGAGE is saved.
		player.tap(GAS_X, PEDAL_Y);
		player.idle(12);
		driveToTheEnd(player);
		assertEquals(StarsType.FINISH_AND_BAGGAGE, LevelSaver.getInstance().getLevelStarsType(SPRING, 1));
	}

	@Test
	public void losingPartOfTheLoadEarnsNoBaggageStar()
	{
		// SPRINGr is preset so that level 10's box, column 4 of row 1 in openLevel's grid, can be
		// opened.
		GamePlayer.preferences().edit().putInt("SPRINGr", 10).apply();
		GamePlayer player = GamePlayer.start();
		player.openLevel(10);
		driveToTheEnd(player);
		assertEquals(StarsType.FINISH_AND_TIME, LevelSaver.getInstance().getLevelStarsType(SPRING, 10));
	}

	@Test
	public void theCompletePopupReplaysGoesOnIntoTheNextWorldOrBackToTheMenu()
	{
		GamePlayer.preferences().edit().putInt("SPRINGr", 15).apply();
		GamePlayer player = GamePlayer.start();
		GameSceneObject level = player.openLevel(15);
		// levelComplete() is called directly instead of driving, to reach the popup quickly.
		// Button 4 replays, giving a new scene object with the level id still 15.
		level.levelComplete();
		press(player, popupButton(player, LevelCompletePopup.class, 4));
		player.idle(1.5);
		assertNotSame(level, player.scene());
		assertEquals(15, SceneManager.getInstance().getLevelId());

		((GameSceneObject) player.scene()).levelComplete();
		// From SPRING's level 15, button 5 moves on to SUMMER's level 1 in a game scene.
		press(player, popupButton(player, LevelCompletePopup.class, 5));
		player.idle(1.5);
		assertEquals(SceneType.SCENE_GAME, player.scene().getSceneType());
		assertEquals(SUMMER, WorldSelector.getCurrentWorld());
		assertEquals(1, SceneManager.getInstance().getLevelId());

		((GameSceneObject) player.scene()).levelComplete();
		// Button 3 leaves the complete popup for the menu.
		press(player, popupButton(player, LevelCompletePopup.class, 3));
		player.idle(0.5);
		assertEquals(SceneType.SCENE_MENU, player.scene().getSceneType());
	}

	@Test
	public void aTractorOnItsHullEndsTheRunWithGameOver()
	{
		GamePlayer player = GamePlayer.start();
		// The loop runs twice. It first opens level 1 and presses button 1, which leaves a game
		// scene that the second pass reuses. It then presses button 0, which ends on the menu.
		for (int button = 1; button >= 0; button--)
		{
			GameSceneObject level = button == 1 ? player.openLevel(1) : (GameSceneObject) player.scene();
			Body hull = GamePlayer.child(level, TractorObject.class).getBody();
			// Turning the hull by pi puts the tractor on its back. The position is given in metres
			// (pixels / 32) to match Box2D bodies.
			hull.setTransform(hull.getPosition().x, 380 / 32f - 0.5f, (float) Math.PI);
			player.idle(0.5);
			assertTrue(GameOverPopup.isShown());
			// A game over leaves progress alone: SPRING's reached level stays 1.
			assertEquals(1, LevelSaver.getInstance().getLevelReached(SPRING));
			press(player, popupButton(player, GameOverPopup.class, button));
			player.idle(1.5);
		}
		assertEquals(SceneType.SCENE_MENU, player.scene().getSceneType());
	}

	@Test
	public void thePauseButtonTheBackKeyAndLeavingTheAppPauseTheLevel()
	{
		GamePlayer player = GamePlayer.start();
		GameSceneObject level = player.openLevel(1);
		TractorObject tractor = GamePlayer.child(level, TractorObject.class);
		// The music object is fetched once, so every later check looks at the same track.
		Music music = ResourcesManager.getInstance().getCurrentGameplayMusic();
		player.touch(MotionEvent.ACTION_DOWN, GAS_X, PEDAL_Y);
		player.idle(1.2);
		player.touch(MotionEvent.ACTION_UP, GAS_X, PEDAL_Y);
		assertTrue(music.isPlaying());

		player.tap(740, 35);
		assertTrue(PausePopup.isShown);
		assertFalse(music.isPlaying());
		float x = tractor.getX();
		String time = timer(player);
		// While paused, 2 s of looper time changes neither the tractor's x nor the timer text.
		player.idle(2);
		assertEquals(x, tractor.getX(), 0);
		assertEquals(time, timer(player));
		// Kept for later taps; the pause popup's child 0 is its resume button.
		IEntity resume = GamePlayer.child(player.hud(), PausePopup.class).getChildByIndex(0);
		player.tap(resume, true);
		assertFalse(PausePopup.isShown);
		assertTrue(music.isPlaying());

		// The first back opens the pause popup; a second back leaves it shown rather than closing
		// it.
		player.back();
		assertTrue(PausePopup.isShown);
		player.back();
		assertTrue(PausePopup.isShown);
		player.tap(resume, true);

		// Backgrounding also shows the pause popup. Coming back keeps the music off while the
		// popup is up; only the resume button restarts the music and the physics.
		player.controller.pause();
		assertTrue(PausePopup.isShown);
		assertFalse(music.isPlaying());
		player.controller.resume();
		player.idle(0.5);
		assertFalse(music.isPlaying());
		player.tap(resume, true);
		assertTrue(music.isPlaying());
		player.idle(0.5);
		assertTrue(tractor.getX() != x);
	}
}
