/*
 * Taps main-menu buttons at camera positions and checks their effects. The sound button toggles
 * both the music flag and the menu music. The store links send a market URI, or fall back to the
 * web page when the market intent cannot be handled. The back key opens an exit dialog with two
 * buttons, and each ends in System.exit, caught through GamePlayer.exitOf. The second button also
 * starts the market details page for this package.
 */
package com.go.tractor.adventure.offroad.transport.loader.racing.simulation;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.MotionEvent;

import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.ResourcesManager;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.SceneManager;

import java.lang.reflect.Field;

import org.andengine.audio.music.Music;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest
{
	@Test
	public void theSoundButtonTurnsTheMenuMusicOffAndOn()
	{
		GamePlayer player = GamePlayer.start();
		Music music = ResourcesManager.getInstance().music_menu;
		// (726, 385) is the sound button; each tap flips canMusic and the music playback together.
		player.tap(726, 385);
		assertFalse(SceneManager.getInstance().canMusic);
		assertFalse(music.isPlaying());
		player.tap(726, 385);
		assertTrue(SceneManager.getInstance().canMusic);
		assertTrue(music.isPlaying());
	}

	@Test
	public void storeLinksOpenTheMarketOrTheWebWhenNoAppHandlesIt()
	{
		GamePlayer player = GamePlayer.start();
		// The link at (400, 231) starts a view intent with the market search URI for the
		// publisher.
		player.tap(400, 231);
		assertEquals("market://search?q=pub:Acme Apps", shadowOf(player.activity).getNextStartedActivity().getDataString());

		String page = "http://play.google.com/store/apps/details?id=" + player.activity.getPackageName();
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// A browser is registered only for the web page. With checkActivities on, an intent that
		// nothing resolves cannot start, so the link at (400, 353) ends up opening the page
		// instead of the market URI.
		shadowOf(player.activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		player.tap(400, 353);
		assertEquals(page, shadowOf(player.activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void theBackKeyAsksBeforeLeaving() throws Exception
	{
		final GamePlayer player = GamePlayer.start();
		// The back key on the menu opens the exit dialog instead of leaving at once.
		player.back();
		assertNotNull(GamePlayer.exitOf(new Runnable()
		{
			@Override
			public void run()
			{
				// The dialog button at (258, 304) calls System.exit, so a non-null result shows
				// that the exit happened.
				player.tap(258, 304);
			}
		}));
		// The private flag is read by reflection to show that the engine's components were
		// disposed before the exit.
		Field disposed = GameActivity.class.getDeclaredField("ACT_componentsDisposed");
		disposed.setAccessible(true);
		assertTrue(disposed.getBoolean(player.activity));

		assertNotNull(GamePlayer.exitOf(new Runnable()
		{
			@Override
			public void run()
			{
				// Plain down and up events, with no idle afterwards. The other button at (541,
				// 304) exits too, after starting the market details page checked below.
				player.touch(MotionEvent.ACTION_DOWN, 541, 304);
				player.touch(MotionEvent.ACTION_UP, 541, 304);
			}
		}));
		assertEquals("market://details?id=" + player.activity.getPackageName(), shadowOf(player.activity).getNextStartedActivity().getDataString());
	}
}
