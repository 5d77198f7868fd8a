package com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Object.WORLD_NAME_OBJECT;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Small_Objects.LevelCompletePopup;

/**
 * Singleton that stores world and level progress in the default SharedPreferences. Keys are the
 * world's toString() plus a suffix: "sum" holds the world's star total, "r" holds the reached
 * value, and the bare level number holds "time:typeId".
 */
public class LevelSaver
{
	public static LevelSaver INSTANCE = new LevelSaver();

	/**
	 * WORLD_NAME_OBJECT shared pref tags, stars tag
	 */
	private static final String TAG_STARS_SUM = "sum";
	/**
	 * WORLD_NAME_OBJECT shared pref tags, level reached tag
	 */
	private static final String TAG_REACHED = "r";

	private SharedPreferences prefs;

	private WORLD_NAME_OBJECT[] worlds;


	/**
	 * Checks if starts were collect for unlocking world
	 * @return if a world was unlocked
	 */
	private boolean checkWorldUnlockForStars()
	{
		// The star total is summed across all worlds, so stars from any world count toward every
		// threshold.
		int currStars = getStarsSum();
		boolean unlocked = false;

		for (int i = 1; i < worlds.length; i++)
		{
			if (currStars >= worlds[i].getStarsNeeded() && !isUnlocked(worlds[i]))
			{
				unlocked = true;
				unlockWorld(worlds[i]);
			}
		}

		return unlocked;
	}

	/**
	 * Unlocks every next world whose previous world has all levels finished
	 */
	private void checkWorldUnlockForLevels()
	{
		WORLD_NAME_OBJECT nextWorld;
		for (int i = 0; i < worlds.length; i++)
		{
			nextWorld = worlds[i].getNextWorld();
			if (nextWorld != null)
			{
				if (getLevelsFinished(worlds[i]) == worlds[i].getLevels())
				{
					if (!isUnlocked(nextWorld))
					{
						unlockWorld(nextWorld);
					}
				}
			}
		}
	}

	/**
	 *
	 * @return instance
     */
	public static LevelSaver getInstance()
	{
		return INSTANCE;
	}

	private int getStarsSum()
	{
		int sum = 0;
		for (WORLD_NAME_OBJECT w : worlds)
		{
			sum += getStarsCollected(w);
		}
		return sum;
	}

	/**
	 * Initialize the instance. Automatically unlocks the first world when starting game for first time
	 */
	public static void initialize(Activity activity)
	{
		synchronized (LevelSaver.class)
		{

			getInstance().worlds = WORLD_NAME_OBJECT.values();
			getInstance().prefs = PreferenceManager.getDefaultSharedPreferences(activity);

			if (!(getInstance().isUnlocked(WORLD_NAME_OBJECT.SPRING)))
			{
				getInstance().unlockWorld(WORLD_NAME_OBJECT.SPRING);
			}

			if (!getInstance().checkWorldUnlockForStars())
			{
				getInstance().checkWorldUnlockForLevels();
			}
		}
	}

	/**
	 * Unlocks a World by changing the level_reached tag
	 * @param world WORLD_NAME_OBJECT enum instance
     */
	private void unlockWorld(WORLD_NAME_OBJECT world)
	{
		synchronized (this)
		{
			prefs.edit().putInt(world.toString() + TAG_REACHED, 1).apply();
		}
	}

	/**
	 * WORLD_NAME_OBJECT best time at a level
	 *
	 * @param world     WORLD_NAME_OBJECT enum instance
	 * @param levelName int level name
	 * @return int time
     */
	public int getBestLevelTime(WORLD_NAME_OBJECT world, int levelName)
	{
		synchronized (this)
		{
			// The stored value is "time:typeId". With no entry, the default "0:0" gives time 0.
			return Integer.parseInt(prefs.getString(world.toString() + levelName, "0:0").split(":")[0]);
		}
	}

	/**
	 *
	 * @return int counter
     */
	public int getCounterForAds()
	{
		synchronized (this)
		{
			return prefs.getInt("ads_counter", 0);
		}

	}


	/**
	 * @param world     WORLD_NAME_OBJECT enum instance
	 * @param levelName int level name
	 * @return StarsType enum instance
     */
	public synchronized LevelCompletePopup.StarsType getLevelStarsType(WORLD_NAME_OBJECT world, int levelName)
	{
		LevelCompletePopup.StarsType type;
		// Unknown or missing ids, including the default 0, fall back to FINISH.
		int typeId = Integer.parseInt(prefs.getString(world.toString() + levelName, "0:0").split(":")[1]);

		switch (typeId)
		{
			case 10:
				type = LevelCompletePopup.StarsType.FINISH;
				break;
			case 20:
				type = LevelCompletePopup.StarsType.FINISH_AND_TIME;
				break;
			case 21:
				type = LevelCompletePopup.StarsType.FINISH_AND_BAGGAGE;
				break;
			case 30:
				type = LevelCompletePopup.StarsType.ALL;
				break;
			default:
				type = LevelCompletePopup.StarsType.FINISH;
		}
		return type;
	}

	/**
	 * Uses WORLD_NAME_OBJECT reached value to determine how many levels are finished by decrementing it
	 *
	 * @param world WORLD_NAME_OBJECT enum instance
	 * @return int finished levels
     */
	public int getLevelsFinished(WORLD_NAME_OBJECT world)
	{
		synchronized (this)
		{
			return getLevelReached(world) - 1;
		}
	}

	/**
	 * Gets the stars collected by a world
	 *
	 * @param world WORLD_NAME_OBJECT enum instance
	 * @return int stars collected
     */
	public int getStarsCollected(WORLD_NAME_OBJECT world)
	{
		synchronized (this)
		{
			return prefs.getInt(world.toString() + TAG_STARS_SUM, 0);
		}

	}

	/**
	 * Checks which world is the last unlocked one
	 *
	 * @return WORLD_NAME_OBJECT enum instance
     */
	public WORLD_NAME_OBJECT getWorldReached()
	{
		WORLD_NAME_OBJECT[] worlds = WORLD_NAME_OBJECT.values();
		for (int i = worlds.length - 1; i >= 0; i--)
			if (isUnlocked(worlds[i]))
			{
				return worlds[i];
			}

		return WORLD_NAME_OBJECT.SPRING;
	}

	/**
	 *
	 * @param world WORLD_NAME_OBJECT enum instance
	 * @return int level_reached value
     */
	public int getLevelReached(WORLD_NAME_OBJECT world)
	{
		synchronized (this)
		{
			return prefs.getInt(world.toString() + TAG_REACHED, 0);
		}
	}

	/**
	 * Add a new successfully finished level to the current game countr for ads
     */
	public void increaseCounterForAds()
	{
		synchronized (this)
		{
			prefs.edit().putInt("ads_counter", getCounterForAds() + 1).apply();
		}
	}

	/**
	 *
	 * @param world WORLD_NAME_OBJECT enum instance
	 * @return boolean
     */
	public boolean isUnlocked(WORLD_NAME_OBJECT world)
	{
		synchronized (this)
		{
			return prefs.getInt(world.toString() + TAG_REACHED, 0) > 0;
		}
	}

	/**
	 * Reset the counterForAds variable by setting it to 0
     */
	public void resetCounterForAds()
	{
		synchronized (this)
		{
			prefs.edit().putInt("ads_counter", 0).apply();
		}
	}

	/**
	 * @param time      int time
	 * @param type      StarsType enum instance
	 * @param world     WORLD_NAME_OBJECT enum instance
	 * @param levelName int level name
	 * @return         boolean if a world was unlocked by the collected stars
     */
	public synchronized boolean saveLevelData(int time, LevelCompletePopup.StarsType type, WORLD_NAME_OBJECT world, int levelName)
	{
		int sum = prefs.getInt(world.toString() + TAG_STARS_SUM, 0);

		int stars = type.getId() / 10;
		int previousStars = getLevelStarsType(world, levelName).getId() / 10;

		if (levelName >= getLevelReached(world))
		{
			SharedPreferences.Editor edit = prefs.edit();
			edit.putString(world.toString() + levelName, time + ":" + type.getId());
			edit.putInt(world.toString() + TAG_REACHED, levelName + 1);
			edit.putInt(world.toString() + TAG_STARS_SUM, sum + stars);
			edit.apply();


			// Finishing the last level of a world also unlocks the next one. The last world has no
			// next world.
			if (levelName == world.getLevels() && !world.isLast())
			{
				if (!isUnlocked(world.getNextWorld()))
				{
					unlockWorld(world.getNextWorld());
				}

			}
		}
		else if (stars > previousStars)
		{
			time = Math.min(time, getBestLevelTime(world, levelName));
			SharedPreferences.Editor edit = prefs.edit();
			edit.putString(world.toString() + levelName, time + ":" + type.getId());
			edit.putInt(world.toString() + TAG_STARS_SUM, sum + stars - previousStars);
			edit.apply();
		}
		else if (stars <= previousStars)
		{
			// A better time with no more stars keeps the stars already earned, which the sum counts.
			if (time < getBestLevelTime(world, levelName))
			{
				prefs.edit().putString(world.toString() + levelName, time + ":" + getLevelStarsType(world, levelName).getId()).apply();
			}
		}

		return checkWorldUnlockForStars();

	}
}
