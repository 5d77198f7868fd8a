/*
 * Runs the game inside an AndEngine activity and manages the ads around it. The engine callbacks
 * build a 16:9 smooth camera with a 60 fps cap, load resources through ResourcesManager, show the
 * splash scene and, two seconds later, the menu scene and the cookie notice. The content view puts
 * a banner container over the render view, and the container stays hidden until showBanner is
 * called. An interstitial is loaded on the UI thread, and closing it resets the LevelSaver ad
 * counter and moves SceneManager on to the menu or a new game scene. Lifecycle callbacks pause and
 * resume the banner, the game and its audio, with onPauseGame, onResume and onResumeGame
 * synchronized on the activity.
 */
package com.go.tractor.adventure.offroad.transport.loader.racing.simulation;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.LevelSaver;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.ResourcesManager;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.SceneManager;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.SceneObject.GameSceneObject;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Small_Objects.GameOverPopup;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Small_Objects.LevelCompletePopup;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Small_Objects.PausePopup;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.BaseGameActivity;

public class GameActivity extends BaseGameActivity
{
	public static final float ACT_CAMERA_WIDTH = 800;
	public static final float ACT_CAMERA_HEIGHT = 450;
	/**
	 * Half sizes come to 225 and 400, from the full 800 by 450 view.
	 */
	public static final float ACT_CAMERA_HALF_HEIGHT = GameActivity.ACT_CAMERA_HEIGHT / 2;
	public static final float ACT_CAMERA_HALF_WIDTH = GameActivity.ACT_CAMERA_WIDTH / 2;

	/**
	 * Built in onCreateEngineOptions, then handed to ResourcesManager in onCreateResources.
	 */
	private SmoothCamera ACT_camera;

	private SharedPreferences ACT_preferences;

	private LinearLayout ACT_bannerContainer;

	private AdView ACT_bannerView;

	/**
	 * Counts onGameSceneLoading calls since the banner was last reloaded there.
	 */
	private int ACT_bannerRefreshCounter;

	private com.google.android.gms.ads.InterstitialAd interstitialAd;

	/**
	 * True once an interstitial has been closed; onGameSceneLoading then requests a fresh one, and
	 * requestNextInterstitial sets it back to false.
	 */
	private boolean interstitialAlreadyUsed;

	/**
	 * Guards disposeComponents so the banner is destroyed at most once.
	 */
	private boolean ACT_componentsDisposed;

	@Override
	protected void onCreate( final Bundle pSavedInstanceState )
	{
		super.onCreate( pSavedInstanceState );
		// initView builds the content view, which may create the banner; loadBannerAd then does
		// nothing when no banner was created.
		initView();
		loadAds();
		loadBannerAd();

	}

	private void initView()
	{
		interstitialAlreadyUsed = false; //When request interstitial but this was already complete
		ACT_bannerRefreshCounter = 0;

		ACT_preferences = PreferenceManager.getDefaultSharedPreferences( this );
		// A launch counter in default shared preferences: a missing key reads as 0 and is stored
		// as 1.
		int count = ACT_preferences.getInt( "runCounter", 0 );
		ACT_preferences.edit().putInt( "runCounter", count + 1 ).apply();
		// Both popups' ad show counters restart at each launch.
		GameOverPopup.resetShowCounterForAds();
		PausePopup.resetShowCounterForAds();

		this.onSetContentView();
	}

	private void loadBannerAd()
	{
		if( ACT_bannerView != null )
		{
			ACT_bannerView.loadAd( this.getNewAdRequest() );
		}
	}

	private void showCookiesInfo()
	{
		runOnUiThread( new Runnable()
		{
			@Override
			public void run()
			{
				if( ACT_preferences == null )
				{
					ACT_preferences = PreferenceManager.getDefaultSharedPreferences( GameActivity.this );
				}

				// A missing key reads as true, so the check repeats until the flag is stored as
				// false. Outside the listed countries the flag is cleared at once with no dialog;
				// inside them only the OK button clears it, so a dialog closed any other way shows
				// again the next time this runs.
				boolean isFirstRun = ACT_preferences.getBoolean( "isFirstRun", true );
				if( isFirstRun )
				{
					if( !HistoryHelper.isEU( GameActivity.this ) )
					{
						ACT_preferences.edit().putBoolean( "isFirstRun", false ).apply();
						return;
					}
					AlertDialog dialog = new AlertDialog.Builder( GameActivity.this ).setTitle( "Cookies" )
																					 .setMessage( R.string.cookies_info )
																					 .setNeutralButton( "OK", new DialogInterface.OnClickListener()
																					 {
																						 public void onClick( DialogInterface dialog,
																											  int whichButton )
																						 {
																							 ACT_preferences.edit().putBoolean( "isFirstRun", false ).apply();
																						 }
																					 } ).show();

					// The message view exists only after show(), and LinkMovementMethod makes
					// links in the cookies text clickable.
					TextView textView = (TextView)dialog.findViewById( android.R.id.message );
					textView.setMovementMethod( LinkMovementMethod.getInstance() );
				}
			}
		} );
	}

	private AdRequest getNewAdRequest()
	{
		return new AdRequest.Builder().build();
	}

	private void loadAds()
	{
		this.runOnUiThread( new Runnable()
		{
			@Override
			public void run()
			{
				interstitialAd = new com.google.android.gms.ads.InterstitialAd( GameActivity.this );
				interstitialAd.setAdUnitId( GameActivity.this.getString( R.string.inter ) );
				interstitialAd.setAdListener( new com.google.android.gms.ads.AdListener()
				{
					// Closing the ad carries out the pending scene change: the LevelSaver counter
					// is reset so canShowAd returns false until it reaches 1 again, SceneManager
					// is told an ad was shown, and getSceneToLoad picks the menu for SCENE_MENU or
					// a new game scene for any other value.
					public void onAdClosed()
					{
						interstitialAlreadyUsed = true;
						LevelSaver.getInstance().resetCounterForAds();
						SceneManager sceneManager = SceneManager.getInstance();
						sceneManager.setAnyInterstitialAdShown( true );
						if( sceneManager.getSceneToLoad() == SceneManager.SceneType.SCENE_MENU )
						{
							sceneManager.setMenuScene();
						}
						else
						{
							sceneManager.setNewGameScene();
						}
					}
				} );
				interstitialAd.loadAd( GameActivity.this.getNewAdRequest() );
			}
		} );
	}

	/**
	 * interstitialAd must already exist; the only shown caller reaches this after an ad has closed
	 * or after a null check.
	 */
	private void requestNextInterstitial()
	{
		interstitialAlreadyUsed = false;
		interstitialAd.loadAd( getNewAdRequest() );
	}

	/**
	 * The null check covers calls made before the posted loadAds runnable has created the ad.
	 */
	public boolean canShowAd()
	{
		int counterForAd = LevelSaver.getInstance().getCounterForAds();
		//The interstitial may not be loaded when there is no connection
		//counterForAd >= 1 :: show an ad only after at least one counted event

		return counterForAd >= 1 && interstitialAd != null && interstitialAd.isLoaded();
	}

	public void disposeComponents()
	{
		// Runs on the UI thread, and a second call finds the flag set and returns.
		runOnUiThread( new Runnable()
		{
			@Override
			public void run()
			{
				if( ACT_componentsDisposed )
				{
					return;
				}

				if( ACT_bannerView != null )
				{
					ACT_bannerView.destroy();
				}

				ACT_componentsDisposed = true;
			}
		} );

	}

	public void hideBannerAds()
	{
		runOnUiThread( new Runnable()
		{
			@Override
			public void run()
			{
				if( ACT_bannerView != null )
				{
					// Only the container is hidden, so showBanner can bring the same banner back.
					ACT_bannerContainer.setVisibility( View.GONE );
				}
			}
		} );
	}

	public boolean isInterstitialLoaded()
	{
		// A null ad reports as not loaded.
		return interstitialAd != null && interstitialAd.isLoaded();
	}

	@Override
	public Engine onCreateEngine( final EngineOptions pEngineOptions )
	{
		return new LimitedFPSEngine( pEngineOptions, 60 );
	}

	@Override
	public EngineOptions onCreateEngineOptions()
	{
		// The viewport is 800 by 450 from the origin; 1000 and 1000 are the maximum scroll speeds
		// on x and y, and 0.05 is the zoom change rate. Bounds keep the view within x from -350 to
		// 50000 and y from -2000 to 1000.
		ACT_camera = new SmoothCamera( 0, 0, GameActivity.ACT_CAMERA_WIDTH, GameActivity.ACT_CAMERA_HEIGHT, 1000, 1000, 0.05f );
		ACT_camera.setBoundsEnabled( true );
		ACT_camera.setBounds( -350, -2000, 50000, 1000 );

		// RatioResolutionPolicy keeps the 800:450 aspect ratio, so on other screen shapes the
		// render view is letterboxed.
		final EngineOptions engineOptions = new EngineOptions( true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy( GameActivity.ACT_CAMERA_WIDTH, GameActivity.ACT_CAMERA_HEIGHT ), ACT_camera );
		engineOptions.getAudioOptions().setNeedsMusic( true ).setNeedsSound( true ); //dla muzyki i dzwieku w grze
		engineOptions.getAudioOptions().getSoundOptions().setMaxSimultaneousStreams( 1 );
		engineOptions.getRenderOptions().setMultiSampling( true );
		engineOptions.getRenderOptions().setDithering( true );
		engineOptions.getTouchOptions().setNeedsMultiTouch( true );
		engineOptions.setWakeLockOptions( WakeLockOptions.SCREEN_ON );
		return engineOptions;
	}

	@Override
	public void onCreateResources( final IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback ) throws IOException
	{
		// The manager must be prepared with engine, activity, camera and buffer manager before
		// resources load, and the callback must follow so the engine goes on to onCreateScene.
		ResourcesManager.prepareManager( mEngine, this, ACT_camera, this.getVertexBufferObjectManager() );
		ResourcesManager.getInstance().loadGameResources();
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene( final IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback )
	{
		// The splash scene reaches the engine through this callback; the menu replaces it from
		// onPopulateScene.
		SceneManager.getInstance().createSplashScene( pOnCreateSceneCallback );
	}

	@Override
	protected void onDestroy()
	{
		this.disposeComponents();
		super.onDestroy();
		// Ending the process means static state such as popup flags and manager singletons starts
		// fresh on the next launch.
		System.exit( 0 );
	}

	public void onGameSceneLoading()
	{
		this.runOnUiThread( new Runnable()
		{
			@Override
			public void run()
			{
				// A new interstitial is requested after one has been shown, or when none is loaded
				// or loading, for example after a failed load.
				if( interstitialAlreadyUsed || ( interstitialAd != null && !interstitialAd.isLoaded() && !interstitialAd.isLoading() ) )
				{
					requestNextInterstitial();
				}

				// Trace from 0: calls one and two only raise the counter to 1 and 2. Call three
				// reloads and resets to 0 before the increment leaves 1, so reloads come on calls
				// 3, 5, 7 and so on. While the banner is still loading, the counter keeps growing
				// and the reload waits for a later call.
				if( ACT_bannerRefreshCounter >= 2 )
				{
					if( ACT_bannerView != null && !ACT_bannerView.isLoading() )
					{
						loadBannerAd();
						ACT_bannerRefreshCounter = 0;
					}
				}
				ACT_bannerRefreshCounter++;
			}
		} );

	}

	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event )
	{
		if( keyCode == KeyEvent.KEYCODE_BACK )
		{
			if( SceneManager.getInstance().getCurrentScene() != null )
			{
				// The scene's back handling runs on the engine's update thread, not on the UI
				// thread that delivered the key.
				this.mEngine.runOnUpdateThread( new Runnable()
												{
													@Override
													public void run()
													{
														SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
													}

												}

				);

				// Consuming the event stops the default back handling whenever a scene exists.
				return true;
			}
		}

		//RETURN THE SUPER CALL TO ALL OTHER EVENTS!!!!!!!!
		return super.onKeyDown( keyCode, event );
	}

	@Override
	protected void onPause()
	{
		if( ACT_bannerView != null )
		{
			ACT_bannerView.pause();
		}
		super.onPause();
	}

	@Override
	public void onPauseGame()
	{
		synchronized( this )
		{
			super.onPauseGame();
			// A SCENE_GAME scene is cast to GameSceneObject; the game is paused only when no
			// pause, game over or level complete popup is already showing.
			if( SceneManager.getInstance().getCurrentSceneType() == SceneManager.SceneType.SCENE_GAME )
			{
				if( !PausePopup.isShown && !GameOverPopup.isShown() && !LevelCompletePopup.isShown() )
				{
					( (GameSceneObject)SceneManager.getInstance().getCurrentScene() ).pauseGame();
				}
			}

			//Let's pause current music and sounds
			if( SceneManager.getInstance().getCurrentScene() != null )
			{
				// Audio is paused for whatever scene is current, game or not.
				SceneManager.getInstance().getCurrentScene().pauseMusicAndSounds();
			}
		}

	}

	@Override
	public void onPopulateScene( final Scene pScene, final IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback ) throws IOException
	{
		// The two-second timer unregisters itself, so it fires once. onPopulateSceneFinished is
		// called right away, so the splash stays up during the wait.
		this.mEngine.registerUpdateHandler( new TimerHandler( 2f, new ITimerCallback()
		{
			@Override
			public void onTimePassed( final TimerHandler pTimerHandler )
			{
				GameActivity.this.mEngine.unregisterUpdateHandler( pTimerHandler );
				SceneManager.getInstance().createMenuScene();

				showCookiesInfo();
			}
		} ) );
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	protected void onResume()
	{
		synchronized( this )
		{
			super.onResume();
			if( ACT_bannerView != null )
			{
				ACT_bannerView.resume();
			}
		}
	}

	@Override
	public void onResumeGame()
	{
		synchronized( this )
		{
			super.onResumeGame();
			// While the pause popup is showing, the audio is left paused.
			if( !PausePopup.isShown )
			{
				//Let's resume current music and sounds
				if( SceneManager.getInstance().getCurrentScene() != null )
				{
					SceneManager.getInstance().getCurrentScene().resumeMusicAndSounds();
				}
			}
		}

	}

	@Override
	protected void onSetContentView()
	{
		DisplayMetrics metrics = this.getResources().getDisplayMetrics();
		// Converts screen pixels to camera units, for example 800 / 1920 = 0.4167 on a screen 1920
		// pixels wide.
		SceneManager.getInstance().setRatioX( GameActivity.ACT_CAMERA_WIDTH / metrics.widthPixels );

		//When the screen is taller than 16:9, the banner is moved down by half of the extra height
		float heightAt16To9 = metrics.widthPixels / 1.777777777777778f;
		// Example: 1920 by 1200 gives 1080 at 16:9, a difference of -120 and a 60-pixel top
		// margin; 1920 by 1080 and wider screens give a difference of 0 or more and no margin.
		float differenceFrom16To9 = heightAt16To9 - metrics.heightPixels;
		int differenceInHeight = differenceFrom16To9 < 0 ? Math.abs( (int)differenceFrom16To9 ) / 2 : 0;

		boolean isConnected = isNetworkAvailable( this );
		if( isConnected )
		{
			// The banner is created only if there is a connection at this point; otherwise it
			// stays null, and every banner method here skips its work.
			int smallestWidthDp = this.getResources().getConfiguration().smallestScreenWidthDp;
			// Screens narrower than 600 dp get the standard banner, and wider ones get the
			// full-size banner.
			AdSize adSize = smallestWidthDp < 600 ? AdSize.BANNER : AdSize.FULL_BANNER;
			this.ACT_bannerView = new AdView( this );
			this.ACT_bannerView.setAdSize( adSize );
			this.ACT_bannerView.setAdUnitId( this.getResources().getString( R.string.banner_ads ) );
			if( this.ACT_bannerView != null )
			{
				this.ACT_bannerView.loadAd( this.getNewAdRequest() );
			}
		}

		FrameLayout ACT_frameLayout = new FrameLayout( this );
		FrameLayout.LayoutParams frameLayoutLayout = new FrameLayout.LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT );
		FrameLayout.LayoutParams linearLayoutLayout = new FrameLayout.LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL );
		LinearLayout.LayoutParams linearLayoutPramLayout = new LinearLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
		linearLayoutPramLayout.gravity = Gravity.CENTER_HORIZONTAL;
		// The banner container spans the width at top centre, pushed down by the 16:9 margin,
		// while the render view fills the frame.
		linearLayoutLayout.setMargins( 0, differenceInHeight, 0, 0 );
		ACT_bannerContainer = new LinearLayout( this );
		ACT_bannerContainer.setOrientation( LinearLayout.VERTICAL );

		//Here we create an render view (scene)
		mRenderSurfaceView = new RenderSurfaceView( this );
		// mRenderSurfaceView is the base activity's field; setRenderer connects it to mEngine so
		// the engine draws into this view.
		mRenderSurfaceView.setRenderer( mEngine, this );

		FrameLayout.LayoutParams renderLayout = new FrameLayout.LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT );
		renderLayout.gravity = Gravity.CENTER;

		ACT_frameLayout.addView( mRenderSurfaceView, renderLayout );
		Log.e( "ACT_bannerView", ":====" + ACT_bannerView );

		Log.e( "linearLayoutLayout", ":====" + linearLayoutPramLayout );
		if( ACT_bannerView != null )
		{
			ACT_bannerContainer.addView( ACT_bannerView, linearLayoutPramLayout );
		}
		// The container is added even without a banner and starts hidden until showBanner makes it
		// visible.
		ACT_frameLayout.addView( ACT_bannerContainer, linearLayoutLayout );
		ACT_bannerContainer.setVisibility( View.GONE );
		this.setContentView( ACT_frameLayout, frameLayoutLayout );
	}

	/**
	 * Needs interstitialAd created by loadAds; the network test used here is the looser
	 * isNetworkConnected.
	 */
	public void showAd()
	{
		if( isNetworkConnected() )
		{
			interstitialAd.show();
		}
	}

	public void showBanner()
	{
		GameActivity.this.runOnUiThread( new Runnable()
		{
			@Override
			public void run()
			{
				if( ACT_bannerView != null )
				{
					ACT_bannerContainer.setVisibility( View.VISIBLE );
				}
			}
		} );
	}

	/**
	 * Unlike isNetworkAvailable, this treats any active network as connected, without calling
	 * isConnected.
	 */
	private boolean isNetworkConnected()
	{
		ConnectivityManager cm = (ConnectivityManager)getSystemService( Context.CONNECTIVITY_SERVICE );
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		return networkInfo != null;
	}

	/**
	 * Static so any Context can use it; true only when an active network reports itself connected.
	 */
	public static boolean isNetworkAvailable( Context context )
	{

		ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService( Context.CONNECTIVITY_SERVICE );
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
}
