/*
 * Launches the helper TestActivity, which plays levels by itself, and lets 30 s of looper time
 * pass. SPRING's reached level is then 3, so two levels were completed in turn. The first four
 * messages under the "gametest" log tag alternate between loading and completing.
 */
package com.go.tractor.adventure.offroad.transport.loader.racing.simulation;

import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.LevelSaver;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.helper.TestActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Object.WORLD_NAME_OBJECT.SPRING;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest
{
	@Test
	public void theAutomatedRunCompletesTheReachedLevelsOneAfterAnother()
	{
		GamePlayer player = GamePlayer.launch(TestActivity.class);
		player.idle(30);
		assertEquals(3, LevelSaver.getInstance().getLevelReached(SPRING));
		List<String> log = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("gametest"))
		{
			log.add(item.msg);
		}
		// Only the first four messages are compared, so later ones may follow. The message of the
		// assertion shows the actual four on failure.
		assertTrue(log.subList(0, 4).toString(), log.subList(0, 4).equals(java.util.Arrays.asList(
				"success: game loaded", "success: creating complete", "success: game loaded", "success: creating complete")));
	}
}
