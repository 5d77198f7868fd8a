/*
 * Switches the AndEngine engine between splash, menu, world selector, loading and game scenes, and
 * keeps session values such as the level id, camera move and ratio. createSplashScene runs first.
 * createMenuScene then builds the menu, before-loading and loading scenes that loadGameScene and
 * loadMenuScene depend on. Each of those two loaders first shows the before-loading scene. On the
 * UI thread it then either shows an interstitial ad or calls setNewGameScene or setMenuScene.
 * Those show the loading scene and, after a timer, load textures and set the target scene.
 */
package com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;

import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Object.SceneObject;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Object.WORLD_NAME_OBJECT;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.SceneObject.BeforeLoadingSceneObject;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.SceneObject.GameSceneObject;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.SceneObject.LoadingSceneObject;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.SceneObject.MainMenuSceneObject;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.SceneObject.SplashSceneObject;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.SceneObject.WorldSelector;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.helper.TestActivity;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.ui.IGameInterface;

public class SceneManager
{
	private static final SceneManager INSTANCE = new SceneManager();
	/**
	 * Set only from outside; until it becomes true, loadMenuScene shows any loaded interstitial
	 * without asking canShowAd.
	 */
	private boolean anyInterstitialAdShown;

	/**
	 * One-based level within the current world; loadMenuScene resets it to 1.
	 */
	private int levelId = 1;
	private SceneType currentSceneType = SceneType.SCENE_SPLASH;
	private SceneObject splashScene;
	private SceneObject menuScene;
	private SceneObject beforeLoadingScene;
	private SceneObject loadingScene;
	private SceneObject gameScene;
	private SceneObject currentScene;
	private SceneType sceneToLoad;

	private int cameraMove = 0;
	private float ratioX = 1f;
	private TestActivity.MyCallback testCallback;

	public boolean canMusic = true;


	public enum SceneType
	{
		SCENE_GAME,
		SCENE_LOADING,
		SCENE_MENU,
		SCENE_SPLASH,
		SCENE_WORLD
	}

	/**
	 * Runs at the end of createMenuScene, after the engine has already switched to the menu, so
	 * the splash is no longer displayed when it is disposed.
	 */
	private void disposeSplashScene()
	{
		ResourcesManager.getInstance().unloadSplashScreen();

		splashScene.disposeScene();
		splashScene = null;
	}

	public static SceneManager getInstance()
	{
		return INSTANCE;
	}


	public void createMenuScene()
	{
		// Menu resources must be loaded before MainMenuSceneObject is built.
		ResourcesManager.getInstance().loadMenuResources();

		menuScene = new MainMenuSceneObject();
		beforeLoadingScene = new BeforeLoadingSceneObject();
		loadingScene = new LoadingSceneObject();
		setScene(menuScene);
		menuScene.resumeMusicAndSounds();

		disposeSplashScene();
	}

	public void createSplashScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
	{
		ResourcesManager.getInstance().loadSplashScreen();

		splashScene = new SplashSceneObject();
		// Set directly rather than through setScene because the engine receives the splash via the
		// callback; currentSceneType keeps its initial SCENE_SPLASH.
		currentScene = splashScene;

		pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
	}

	@SuppressLint("LongLogTag")
	public void createWorldSelectorScene()
	{
		setScene(new WorldSelector());
	}

	public void gameLoopTest()
	{
		if(getInstance().getCurrentSceneType() == SceneType.SCENE_GAME)
		{
			gameScene.disposeScene();

		}

		getInstance().loadGameScene(true, null);
		if(getInstance().getCurrentSceneType() == SceneType.SCENE_GAME)
			((GameSceneObject) gameScene).gameOver();


	}

	public int getCameraMove()
	{
		return cameraMove;
	}

	public SceneObject getCurrentScene()
	{
		return currentScene;
	}

	public SceneType getCurrentSceneType()
	{
		return currentSceneType;
	}

	public int getLevelId()
	{
		return levelId;
	}

	public float getRatioX()
	{
		return ratioX;
	}

	public SceneType getSceneToLoad()
	{
		return sceneToLoad;
	}

	/**
	 * Example: in a 10-level world that is not last, levelId 10 moves to the next world at level
	 * 1; in the last world levelId just keeps increasing past getLevels.
	 */
	public void increaseLevelId()
	{
		WORLD_NAME_OBJECT current = WorldSelector.getCurrentWorld();
		if(levelId == current.getLevels() && !current.isLast())
		{
			WorldSelector.setCurrentWorld(current.getNextWorld());
			levelId = 1;
		}
		else
		{
			levelId++;
		}
	}

	/**
	 * checkFromMenu true also unloads menu textures and pauses menu music. When an ad is shown,
	 * setNewGameScene is not called from here.
	 */
	public void loadGameScene(boolean checkFromMenu, @Nullable TestActivity.MyCallback testCallback)
	{
		this.testCallback = testCallback;
		ResourcesManager.getInstance().activity.hideBannerAds();
		setScene(beforeLoadingScene);
		sceneToLoad = SceneType.SCENE_GAME;

		// The previous game scene is disposed and cleared before the new load starts.
		if(gameScene != null)
		{
			gameScene.disposeScene();
			gameScene = null;
		}

		if(checkFromMenu)
		{
			ResourcesManager.getInstance().unloadMenuTextures();
			menuScene.pauseMusicAndSounds();
		}

		ResourcesManager.getInstance().activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if(ResourcesManager.getInstance().activity.canShowAd())
					ResourcesManager.getInstance().activity.showAd();
				else
					setNewGameScene();
			}
		});

	}

	public void loadMenuScene(final Engine pEngine, final boolean checkForAd)
	{
		levelId = 1;
		setScene(beforeLoadingScene);
		sceneToLoad = SceneType.SCENE_MENU;
		ResourcesManager.getInstance().activity.hideBannerAds();
		ResourcesManager.getInstance().activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				ResourcesManager resourcesManager = ResourcesManager.getInstance();

				// An ad is shown only if requested and loaded; once any interstitial has been
				// shown, canShowAd must also allow it, otherwise the menu is set directly.
				if(checkForAd && resourcesManager.activity.isInterstitialLoaded() &&
								(!anyInterstitialAdShown || resourcesManager.activity.canShowAd()))
				{

					resourcesManager.activity.showAd();
				}
				else
					setMenuScene();

			}
		});
	}

	public void setAnyInterstitialAdShown(boolean anyInterstitialAdShown)
	{
		this.anyInterstitialAdShown = anyInterstitialAdShown;
	}

	public void setCameraMove(int cameraMove)
	{
		this.cameraMove = cameraMove;
	}

	public void setLevelId(int levelId)
	{
		this.levelId = levelId;
	}

	/**
	 * The 0.25 s timer unregisters itself so it fires once. It then reloads the menu textures that
	 * loadGameScene unloaded and shows the menu, starting menu music only if allowed, present and
	 * not already playing.
	 */
	public void setMenuScene()
	{

		final Engine engine = ResourcesManager.getInstance().engine;
		engine.runOnUpdateThread(new Runnable()
		{
			@Override
			public void run()
			{
				setScene(loadingScene);
			}
		});

		engine.registerUpdateHandler(new TimerHandler(0.25f, new ITimerCallback()
		{
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				engine.unregisterUpdateHandler(pTimerHandler);
				ResourcesManager.getInstance().loadMenuTextures();
				setScene(menuScene);

				if(SceneManager.getInstance().canMusic && ResourcesManager.getInstance().music_menu != null &&
								!ResourcesManager.getInstance().music_menu.isPlaying())
					ResourcesManager.getInstance().music_menu.play();
			}
		}));
	}

	public void setNewGameScene()
	{
		final Engine engine = ResourcesManager.getInstance().engine;
		engine.runOnUpdateThread(new Runnable()
		{
			@Override
			public void run()
			{
				setScene(loadingScene);
			}
		});

		ResourcesManager.getInstance().activity.onGameSceneLoading();
		// Same one-shot timer pattern with 1 s. Parallax regions are set for the current world
		// before game textures load, music is chosen by levelId, and testCallback is notified only
		// after the game scene is set.
		engine.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback()
		{
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler)
			{

				engine.unregisterUpdateHandler(pTimerHandler);
				ResourcesManager.getInstance().setCurrentParallaxRegions(WorldSelector.getCurrentWorld());

				ResourcesManager.getInstance().loadGameTextures();
				ResourcesManager.getInstance().setCurrentGameplayMusic(levelId);

				gameScene = new GameSceneObject();
				setScene(gameScene);

				if(testCallback != null)
					testCallback.onFinished();
			}
		}));

	}

	public void setRatioX(float ratioX)
	{
		this.ratioX = ratioX;
	}

	/**
	 * Keeps currentScene and currentSceneType in step with what the engine shows; pScene must be
	 * non-null because getSceneType is called on it.
	 */
	public void setScene(final SceneObject pScene)
	{
		ResourcesManager.getInstance().engine.setScene(pScene);

		currentScene = pScene;
		currentSceneType = pScene.getSceneType();
	}

	public void switchToMenuScene()
	{
		setScene(menuScene);
	}

}
