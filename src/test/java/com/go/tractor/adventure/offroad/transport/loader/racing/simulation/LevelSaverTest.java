/*
 * Tests LevelSaver's progress rules directly, without playing. It checks the level reached per
 * world, stars counted per world, and best time and star type across replays. It also checks world
 * unlocks from star totals or from finishing every level, and unlocks worked out at initialization
 * from saved preferences. Each test reinitializes from a freshly built Activity before it runs.
 */
package com.go.tractor.adventure.offroad.transport.loader.racing.simulation;

import android.app.Activity;

import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.LevelSaver;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Small_Objects.LevelCompletePopup.StarsType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Object.WORLD_NAME_OBJECT.AUTUMN;
import static com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Object.WORLD_NAME_OBJECT.SPRING;
import static com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Object.WORLD_NAME_OBJECT.SUMMER;
import static com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Object.WORLD_NAME_OBJECT.WINTER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LevelSaverTest
{
	/**
	 * Taken when the test object is built. The tests rely on later initialize() calls updating
	 * what this reference reports, including the restart in the last test.
	 */
	private final LevelSaver saver = LevelSaver.getInstance();

	private void start()
	{
		// The activity is only built, not set up; it serves only as the argument initialize takes.
		LevelSaver.initialize(Robolectric.buildActivity(Activity.class).get());
	}

	@Before
	public void freshInstall()
	{
		start();
	}

	@Test
	public void aFreshInstallHasOnlySpringOpenAtItsFirstLevel()
	{
		assertEquals(1, saver.getLevelReached(SPRING));
		assertEquals(0, saver.getLevelsFinished(SPRING));
		assertFalse(saver.isUnlocked(SUMMER));
		assertEquals(SPRING, saver.getWorldReached());
	}

	@Test
	public void finishingALevelReachesTheNextAndCountsItsStars()
	{
		// saveLevelData(time, stars, world, level) returns false because no world is unlocked
		// here. Finishing level 1 makes level 2 the reached one, and FINISH_AND_TIME counts as 2
		// stars.
		assertFalse(saver.saveLevelData(30, StarsType.FINISH_AND_TIME, SPRING, 1));
		assertEquals(2, saver.getLevelReached(SPRING));
		assertEquals(2, saver.getStarsCollected(SPRING));
		assertEquals(30, saver.getBestLevelTime(SPRING, 1));
		assertEquals(StarsType.FINISH_AND_TIME, saver.getLevelStarsType(SPRING, 1));
	}

	@Test
	public void replaysKeepTheBestStarsAndTheBestTime()
	{
		// Trace: 30 s with 2 stars, then 40 s with ALL makes 3 stars and ALL, but the best time
		// stays 30 because lower wins. Then 20 s FINISH lowers the time to 20 and keeps ALL. Then
		// 50 s FINISH and 25 s ALL change nothing: the stars stay 3 rather than adding up, and the
		// reached level stays 2.
		saver.saveLevelData(30, StarsType.FINISH_AND_BAGGAGE, SPRING, 1);

		saver.saveLevelData(40, StarsType.ALL, SPRING, 1);
		assertEquals(3, saver.getStarsCollected(SPRING));
		assertEquals(StarsType.ALL, saver.getLevelStarsType(SPRING, 1));
		assertEquals(30, saver.getBestLevelTime(SPRING, 1));

		saver.saveLevelData(20, StarsType.FINISH, SPRING, 1);
		assertEquals(20, saver.getBestLevelTime(SPRING, 1));
		assertEquals(StarsType.ALL, saver.getLevelStarsType(SPRING, 1));

		saver.saveLevelData(50, StarsType.FINISH, SPRING, 1);
		saver.saveLevelData(25, StarsType.ALL, SPRING, 1);
		assertEquals(20, saver.getBestLevelTime(SPRING, 1));
		assertEquals(3, saver.getStarsCollected(SPRING));
		assertEquals(2, saver.getLevelReached(SPRING));
	}

	@Test
	public void starsFromAnyWorldUnlockTheWorldsThatNeedThem()
	{
		// Nine ALL saves give 27 stars and each returns false. The FINISH save of level 10 brings
		// 28 and returns true as it unlocks SUMMER, but not AUTUMN. SUMMER becomes the world
		// reached at its level 1.
		for (int level = 1; level <= 9; level++)
		{
			assertFalse(saver.saveLevelData(10, StarsType.ALL, SPRING, level));
		}
		assertTrue(saver.saveLevelData(10, StarsType.FINISH, SPRING, 10));
		assertTrue(saver.isUnlocked(SUMMER));
		assertFalse(saver.isUnlocked(AUTUMN));
		assertEquals(SUMMER, saver.getWorldReached());
		assertEquals(1, saver.getLevelReached(SUMMER));
	}

	@Test
	public void finishingEveryLevelOfAWorldUnlocksTheNextOne()
	{
		// Fifteen FINISH saves give only 15 stars, fewer than the 27 that did not unlock above. So
		// SUMMER opens here because every SPRING level is finished.
		for (int level = 1; level <= 15; level++)
		{
			saver.saveLevelData(10, StarsType.FINISH, SPRING, level);
		}
		assertTrue(saver.isUnlocked(SUMMER));
		assertEquals(15, saver.getLevelsFinished(SPRING));
		assertFalse(saver.isUnlocked(AUTUMN));
	}

	@Test
	public void aWorldFinishedBeforeUnlocksTheNextAtTheNextStart()
	{
		// Preferences already show SUMMER reached past its 15 levels with a saved sum. After a
		// restart, initialize opens AUTUMN, but not WINTER, and reports it as the world reached.
		GamePlayer.preferences().edit().putInt("SUMMERr", 16).putInt("SUMMERsum", 30).apply();
		start();
		assertTrue(saver.isUnlocked(AUTUMN));
		assertFalse(saver.isUnlocked(WINTER));
		assertEquals(AUTUMN, saver.getWorldReached());
	}
}
