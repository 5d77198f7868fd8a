// Stand-in for AndEngine: playback state shared by music and sounds; nothing is played
package org.andengine.audio;

public abstract class BaseAudioEntity {
	protected boolean mPlaying;
	private boolean mLooping;
	private float mVolume = 1;

	public void play() {
		mPlaying = true;
	}

	public void pause() {
		mPlaying = false;
	}

	public void resume() {
		mPlaying = true;
	}

	public void stop() {
		mPlaying = false;
	}

	public void setLooping(boolean looping) {
		mLooping = looping;
	}

	public void setVolume(float volume) {
		mVolume = volume;
	}
}
