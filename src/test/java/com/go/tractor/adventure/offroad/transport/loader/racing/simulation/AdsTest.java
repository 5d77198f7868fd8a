/*
 * Checks when the banner shows and that opening a level resets the saved ad counter to 0 when an
 * interstitial comes due. The counter is stored in preferences before the game starts. The banner
 * is found as a sibling of the render view. It is expected to be hidden on the menu, visible in
 * the game scene, and hidden again after leaving the level through the pause popup.
 */
package com.go.tractor.adventure.offroad.transport.loader.racing.simulation;

import android.view.View;
import android.view.ViewGroup;

import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.LevelSaver;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.SceneManager.SceneType;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Small_Objects.PausePopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AdsTest
{
	@Test
	public void anInterstitialDueBeforeALevelClosesIntoItAndTheBannerShowsOnlyThere()
	{
		// Written before start() because the game reads saved state at launch; a value of 1 makes
		// the level opening the point where the counter is expected back at 0.
		GamePlayer.preferences().edit().putInt("ads_counter", 1).apply();
		GamePlayer player = GamePlayer.start();
		ViewGroup content = player.activity.findViewById(android.R.id.content);
		// The first child of the content view holds the render view at index 0, which GamePlayer
		// taps, and the banner view at index 1.
		View banner = ((ViewGroup) content.getChildAt(0)).getChildAt(1);
		assertEquals(View.GONE, banner.getVisibility());

		player.openLevel(1);
		assertEquals(SceneType.SCENE_GAME, player.scene().getSceneType());
		assertEquals(0, LevelSaver.getInstance().getCounterForAds());
		assertEquals(View.VISIBLE, banner.getVisibility());

		// (740, 35) is the pause button at the top right in camera units; the pause popup's child
		// 2 is the button that leads back to the menu.
		player.tap(740, 35);
		player.tap(GamePlayer.child(player.hud(), PausePopup.class).getChildByIndex(2), true);
		player.idle(0.5);
		assertEquals(SceneType.SCENE_MENU, player.scene().getSceneType());
		assertEquals(View.GONE, banner.getVisibility());
	}
}
