// Stand-in for AndEngine: engine settings; only the camera and resolution policy matter without a device
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

/**
 * Keeps only the resolution policy and camera; fullscreen, orientation, wake lock and every nested
 * option setter are dropped, while AndEngine stores each setting for the engine to apply.
 */
public class EngineOptions {
	private final RatioResolutionPolicy mResolutionPolicy;
	private final Camera mCamera;
	private final AudioOptions mAudioOptions = new AudioOptions();
	private final RenderOptions mRenderOptions = new RenderOptions();
	private final TouchOptions mTouchOptions = new TouchOptions();

	public EngineOptions(boolean fullscreen, ScreenOrientation screenOrientation, RatioResolutionPolicy resolutionPolicy, Camera camera) {
		mResolutionPolicy = resolutionPolicy;
		mCamera = camera;
	}

	public RatioResolutionPolicy getResolutionPolicy() {
		return mResolutionPolicy;
	}

	public Camera getCamera() {
		return mCamera;
	}

	public AudioOptions getAudioOptions() {
		return mAudioOptions;
	}

	public RenderOptions getRenderOptions() {
		return mRenderOptions;
	}

	public TouchOptions getTouchOptions() {
		return mTouchOptions;
	}

	public void setWakeLockOptions(WakeLockOptions wakeLockOptions) {
	}

	public static class AudioOptions {
		private final SoundOptions mSoundOptions = new SoundOptions();

		public AudioOptions setNeedsMusic(boolean needsMusic) {
			return this;
		}

		public AudioOptions setNeedsSound(boolean needsSound) {
			return this;
		}

		public SoundOptions getSoundOptions() {
			return mSoundOptions;
		}
	}

	public static class SoundOptions {
		public void setMaxSimultaneousStreams(int maxStreams) {
		}
	}

	public static class RenderOptions {
		public void setMultiSampling(boolean multiSampling) {
		}

		public void setDithering(boolean dithering) {
		}
	}

	public static class TouchOptions {
		public void setNeedsMultiTouch(boolean needsMultiTouch) {
		}
	}
}
