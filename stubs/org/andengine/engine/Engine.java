// Stand-in for AndEngine: the update loop, run on the main looper so that its clock is the game clock, and touch dispatch
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.runnable.RunnableHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public class Engine {
	private final EngineOptions mEngineOptions;
	private final long mFrameMillis;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mTick = this::onTick;
	private final RunnableHandler mUpdateThreadRunnableHandler = new RunnableHandler();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
	private final MusicManager mMusicManager = new MusicManager();
	private final SoundManager mSoundManager = new SoundManager();
	private boolean mRunning;
	private long mLastTickMillis;
	private Scene mScene;

	Engine(EngineOptions engineOptions, int framesPerSecond) {
		mEngineOptions = engineOptions;
		mFrameMillis = 1000 / framesPerSecond;
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTickMillis = SystemClock.uptimeMillis();
			mHandler.postDelayed(mTick, mFrameMillis);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	private void onTick() {
		mHandler.postDelayed(mTick, mFrameMillis);
		long now = SystemClock.uptimeMillis();
		float secondsElapsed = (now - mLastTickMillis) / 1000f;
		mLastTickMillis = now;
		mUpdateThreadRunnableHandler.onUpdate(secondsElapsed);
		for (IUpdateHandler handler : new ArrayList<>(mUpdateHandlers)) {
			if (mUpdateHandlers.contains(handler)) {
				handler.onUpdate(secondsElapsed);
			}
		}
		if (mScene != null) {
			mScene.onUpdate(secondsElapsed);
		}
		getCamera().onUpdate(secondsElapsed);
	}

	// The event is in camera coordinates: the HUD gets it as it is, the scene moved by the camera's offset.
	public boolean onTouchEvent(TouchEvent event) {
		Camera camera = getCamera();
		HUD hud = camera.getHUD();
		if (hud != null && hud.onSceneTouchEvent(event)) {
			return true;
		}
		return mScene != null && mScene.onSceneTouchEvent(new TouchEvent(event.getAction(), event.getX() + camera.getXMin(),
				event.getY() + camera.getYMin(), event.getPointerID(), event.getMotionEvent()));
	}

	public void runOnUpdateThread(Runnable runnable) {
		mUpdateThreadRunnableHandler.postRunnable(runnable);
	}

	public void registerUpdateHandler(IUpdateHandler handler) {
		mUpdateHandlers.add(handler);
	}

	public void unregisterUpdateHandler(IUpdateHandler handler) {
		mUpdateHandlers.remove(handler);
	}

	public EngineOptions getEngineOptions() {
		return mEngineOptions;
	}

	public Camera getCamera() {
		return mEngineOptions.getCamera();
	}

	public void setScene(Scene scene) {
		mScene = scene;
	}

	public MusicManager getMusicManager() {
		return mMusicManager;
	}

	public SoundManager getSoundManager() {
		return mSoundManager;
	}
}
