package com.go.tractor.adventure.offroad.transport.loader.racing.simulation;

import android.os.Looper;

import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.SceneManager;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Object.SceneObject;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the game under Robolectric the way the host does and lets its engine run for a while,
 * printing each scene that becomes current. Not part of the test run: see README.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart
{
	@Test
	public void start()
	{
		Robolectric.buildActivity(GameActivity.class).setup();
		SceneObject shown = null;
		for (int frame = 0; frame < 300; frame++)
		{
			SceneObject current = SceneManager.getInstance().getCurrentScene();
			if (current != shown)
			{
				shown = current;
				System.out.println("Scene: " + current.getClass().getSimpleName() + " (" + current.getSceneType() + ")");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}
}
