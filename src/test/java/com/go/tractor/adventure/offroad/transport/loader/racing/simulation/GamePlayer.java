package com.go.tractor.adventure.offroad.transport.loader.racing.simulation;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.ResourcesManager;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.SceneManager;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Object.SceneObject;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.SceneObject.GameSceneObject;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Small_Objects.PausePopup;

import java.security.Permission;
import java.time.Duration;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the game under Robolectric as a player does: taps on the render view at screen positions
 * (camera units, 800x450), the back key, the app going to the background, and time passing on the
 * main looper, which is the game's clock.
 */
public class GamePlayer
{
	public final ActivityController<? extends GameActivity> controller;
	public final GameActivity activity;
	private final View view;

	private GamePlayer(Class<? extends GameActivity> type)
	{
		controller = Robolectric.buildActivity(type).setup();
		activity = controller.get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		view = ((ViewGroup) content.getChildAt(0)).getChildAt(0);
	}

	/**
	 * Starts the activity as on a new launch of the process: the game's static state is reset.
	 */
	public static GamePlayer launch(Class<? extends GameActivity> type)
	{
		SceneManager.getInstance().canMusic = true;
		SceneManager.getInstance().setLevelId(1);
		SceneManager.getInstance().setAnyInterstitialAdShown(false);
		GameSceneObject.gas_pressed = false;
		GameSceneObject.brake_pressed = false;
		PausePopup.resetShowFlag();
		return new GamePlayer(type);
	}

	/**
	 * Launches GameActivity and waits for the menu.
	 */
	public static GamePlayer start()
	{
		GamePlayer player = launch(GameActivity.class);
		player.idle(2.1);
		return player;
	}

	/**
	 * From the menu: PLAY, the centred world's box, then the box of that level in its window.
	 */
	public GameSceneObject openLevel(int level)
	{
		tap(400, 110);
		tap(400, 240);
		idle(0.4);
		int column = (level - 1) % 5, row = (level - 1) / 5;
		tap(428 + (110 + 141 * column - 390) * 0.95f, 217 + (142 + 123 * row - 230) * 0.95f);
		idle(1.5);
		return (GameSceneObject) scene();
	}

	public HUD hud()
	{
		return ResourcesManager.getInstance().camera.getHUD();
	}

	/**
	 * Saved state the game reads when it starts, such as progress or the first-run flag.
	 */
	public static SharedPreferences preferences()
	{
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	public void idle(double seconds)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
	}

	public SceneObject scene()
	{
		return SceneManager.getInstance().getCurrentScene();
	}

	public void touch(int action, float x, float y)
	{
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x * view.getWidth() / 800f, y * view.getHeight() / 450f, 0));
	}

	public void tap(float x, float y)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		idle(0.2);
	}

	/**
	 * Taps the centre of an entity of the current scene, or of the HUD (whose coordinates are
	 * the screen's).
	 */
	public void tap(IEntity entity, boolean onHud)
	{
		Camera camera = ResourcesManager.getInstance().camera;
		float[] centre = entity.getSceneCenterCoordinates();
		tap(centre[0] - (onHud ? 0 : camera.getXMin()), centre[1] - (onHud ? 0 : camera.getYMin()));
	}

	public void drag(float fromX, float toX, float y)
	{
		touch(MotionEvent.ACTION_DOWN, fromX, y);
		for (int i = 1; i <= 10; i++)
		{
			touch(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10, y);
		}
		touch(MotionEvent.ACTION_UP, toX, y);
		idle(0.5);
	}

	public void back()
	{
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(0.1);
	}

	/**
	 * The first child of that type, or null.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends IEntity> T child(IEntity parent, Class<T> type)
	{
		for (int i = 0; i < parent.getChildCount(); i++)
		{
			if (type.isInstance(parent.getChildByIndex(i)))
			{
				return (T) parent.getChildByIndex(i);
			}
		}
		return null;
	}

	/**
	 * Runs the code with System.exit turned into a SecurityException, which is returned.
	 */
	@SuppressWarnings("removal")
	public static SecurityException exitOf(Runnable code)
	{
		SecurityManager previous = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager()
		{
			@Override
			public void checkPermission(Permission permission)
			{
			}

			@Override
			public void checkExit(int status)
			{
				throw new SecurityException("exit " + status);
			}
		});
		try
		{
			code.run();
			return null;
		}
		catch (SecurityException e)
		{
			return e;
		}
		finally
		{
			System.setSecurityManager(previous);
		}
	}
}
