/*
 * Launches GameActivity and checks the start of the game. The splash gives way to the menu and its
 * music after about two seconds. On a first run the cookie notice depends on the device's location
 * hints: a German SIM gets the dialog, which keeps the "isFirstRun" preference set until OK is
 * pressed. With US hints the flag is cleared with no dialog. Menu music follows the activity's
 * pause and resume. Time only advances through GamePlayer.idle on the main looper.
 */
package com.go.tractor.adventure.offroad.transport.loader.racing.simulation;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.ResourcesManager;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.SceneManager.SceneType;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephonyManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest
{
	@Test
	public void theSplashGivesWayToTheMenuAndItsMusicAfterTwoSeconds()
	{
		GamePlayer player = GamePlayer.launch(GameActivity.class);
		assertEquals(SceneType.SCENE_SPLASH, player.scene().getSceneType());
		// After 1.9 s the splash is still current and after 2.1 s the menu is, so the switch
		// happens between those two moments.
		player.idle(1.9);
		assertEquals(SceneType.SCENE_SPLASH, player.scene().getSceneType());
		player.idle(0.2);
		assertEquals(SceneType.SCENE_MENU, player.scene().getSceneType());
		assertTrue(ResourcesManager.getInstance().music_menu.isPlaying());
	}

	@Test
	public void aFirstRunInTheEuShowsTheCookieNoticeUntilOk()
	{
		GamePlayer player = GamePlayer.launch(GameActivity.class);
		// Set after setup but before the looper runs past the splash, so the country is already in
		// place when the menu comes up and the first-run check happens.
		shadowOf(player.activity.getSystemService(TelephonyManager.class)).setSimCountryIso("de");
		player.idle(2.1);

		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		TextView message = dialog.findViewById(android.R.id.message);
		assertEquals(player.activity.getText(R.string.cookies_info).toString(), message.getText().toString());
		// The flag stays true while the notice is open; only the neutral (OK) button clears it,
		// after a short idle.
		assertTrue(GamePlayer.preferences().getBoolean("isFirstRun", true));
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		player.idle(0.1);
		assertFalse(GamePlayer.preferences().getBoolean("isFirstRun", true));
	}

	@Test
	public void outsideTheEuTheFirstRunFlagIsClearedWithoutADialog()
	{
		// The default zone is global to the JVM, so the previous one is saved here and put back in
		// the finally block for the tests that run later.
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
		try
		{
			GamePlayer player = GamePlayer.launch(GameActivity.class);
			ShadowTelephonyManager telephony = shadowOf(player.activity.getSystemService(TelephonyManager.class));
			// SIM country, network country and time zone all point outside the EU, so no location
			// hint the test controls could bring up the notice.
			telephony.setSimCountryIso("us");
			telephony.setNetworkCountryIso("us");
			player.idle(2.1);

			Dialog dialog = ShadowDialog.getLatestDialog();
			assertNull(dialog);
			assertFalse(GamePlayer.preferences().getBoolean("isFirstRun", true));
		}
		finally
		{
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void backgroundingTheMenuPausesItsMusicAndComingBackResumesIt()
	{
		GamePlayer player = GamePlayer.start();
		// Pausing stops the music at once, but after resume it needs a little looper time before
		// it plays again.
		player.controller.pause();
		assertFalse(ResourcesManager.getInstance().music_menu.isPlaying());
		player.controller.resume();
		player.idle(0.1);
		assertTrue(ResourcesManager.getInstance().music_menu.isPlaying());
	}
}
