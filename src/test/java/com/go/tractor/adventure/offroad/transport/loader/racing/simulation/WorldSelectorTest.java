/*
 * Drives the world selector. Scene children follow the fixed order in the class comment, so boxes
 * and windows are found by index. A dragged row of boxes snaps into place. Tapping the centred box
 * opens its level window only when the world is unlocked. The back key closes the window first,
 * then the scene. Level boxes show frames from saved progress. A locked level box does nothing,
 * while an unlocked one goes through the loading scenes into the game.
 */
package com.go.tractor.adventure.offroad.transport.loader.racing.simulation;

import android.view.MotionEvent;

import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.SceneManager;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.SceneManager.SceneType;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Object.LevelSecectorObject;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.SceneObject.BeforeLoadingSceneObject;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.SceneObject.GameSceneObject;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.SceneObject.LoadingSceneObject;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.SceneObject.WorldSelector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The world selector's children: the dark overlay, the background, the five world boxes, the five
 * level windows, the text layer and the back button.
 */
@RunWith(RobolectricTestRunner.class)
public class WorldSelectorTest
{
	private static IEntity box(GamePlayer player, int world)
	{
		// Worlds 0 to 4 map to children 2 to 6; the level windows are children 7 to 11 and the
		// text layer is child 12.
		return player.scene().getChildByIndex(2 + world);
	}

	private static LevelSecectorObject window(GamePlayer player, int world)
	{
		return (LevelSecectorObject) player.scene().getChildByIndex(7 + world);
	}

	@Test
	public void draggedBoxesSnapAndTheCentredUnlockedWorldOpensItsLevels()
	{
		// With SPRINGsum at 30, the text layer shows 30. Box 1 carries no text once SUMMER is
		// open, while box 2 still shows 60.
		GamePlayer.preferences().edit().putInt("SPRINGsum", 30).apply();
		GamePlayer player = GamePlayer.start();
		player.tap(400, 110);
		assertEquals(SceneType.SCENE_WORLD, player.scene().getSceneType());
		assertEquals("30", GamePlayer.child(player.scene().getChildByIndex(12), Text.class).getText().toString());
		assertNull(GamePlayer.child(box(player, 1), Text.class));
		assertEquals("60", GamePlayer.child(box(player, 2), Text.class).getText().toString());

		// Dragging from x 500 to 130 in ten moves leaves box 1 snapped to x 260 (±0.5), the
		// centred slot, so the next tap at the centre opens SUMMER.
		player.drag(500, 130, 240);
		assertEquals(260, box(player, 1).getX(), 0.5f);
		// After 0.3 s more the open window has slid to y -13.
		player.tap(400, 240);
		player.idle(0.3);
		assertTrue(window(player, 1).isShown());
		assertEquals(-13, window(player, 1).getY(), 0.5f);

		// The first back only closes the window; the second leaves for the menu.
		player.back();
		assertFalse(window(player, 1).isShown());
		player.back();
		assertEquals(SceneType.SCENE_MENU, player.scene().getSceneType());
	}

	@Test
	public void aLockedWorldStaysClosed()
	{
		// On a fresh install SUMMER is locked, so after the same drag and tap its window stays
		// hidden.
		GamePlayer player = GamePlayer.start();
		player.tap(400, 110);
		player.drag(500, 130, 240);
		player.tap(400, 240);
		assertFalse(window(player, 1).isShown());
	}

	@Test
	public void levelBoxesShowTheirStarsAndAnUnlockedOneLoadsItsLevel()
	{
		// SPRING is reached at level 3, with saved entries for levels 1 and 2 only.
		GamePlayer.preferences().edit().putInt("SPRINGr", 3).putString("SPRING1", "20:30").putString("SPRING2", "25:10").apply();
		GamePlayer player = GamePlayer.start();
		player.tap(400, 110);
		player.tap(400, 240);
		player.idle(0.4);
		LevelSecectorObject window = window(player, 0);
		// The expected frame of each of the first five level boxes, in box order.
		int[] tiles = { 0, 4, 2, 5, 5 };
		for (int level = 0; level < tiles.length; level++)
		{
			assertEquals(tiles[level], ((AnimatedSprite) window.getChildByIndex(level)).getCurrentTileIndex());
		}

		// This targets level 4's box, column 3 of row 0: x = 428 + 143 * 0.95 ≈ 563.9 and y = 217
		// - 88 * 0.95 ≈ 133.4. It is past the reached level, so the tap stays on the selector.
		player.tap(428 + (110 + 141 * 3 - 390) * 0.95f, 217 + (142 - 230) * 0.95f);
		assertEquals(SceneType.SCENE_WORLD, player.scene().getSceneType());

		// This targets level 2's box, x = 428 - 139 * 0.95 ≈ 295.9. A press alone, with no
		// release, is enough to start loading it.
		player.touch(MotionEvent.ACTION_DOWN, 428 + (110 + 141 - 390) * 0.95f, 217 + (142 - 230) * 0.95f);
		List<Class<?>> shown = new ArrayList<Class<?>>();
		// This samples 100 frames of 16 ms (1.6 s) and records the scene class only when it
		// changes. The sequence therefore lists each scene once, in order.
		for (int frame = 0; frame < 100; frame++)
		{
			if (shown.isEmpty() || shown.get(shown.size() - 1) != player.scene().getClass())
			{
				shown.add(player.scene().getClass());
			}
			player.idle(0.016);
		}
		assertEquals(Arrays.asList(WorldSelector.class, BeforeLoadingSceneObject.class, LoadingSceneObject.class, GameSceneObject.class), shown);
		assertEquals(2, SceneManager.getInstance().getLevelId());
	}
}
