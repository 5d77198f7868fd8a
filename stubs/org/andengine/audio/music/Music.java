// Stand-in for AndEngine: a music track's state (playing, position, looping, volume)
package org.andengine.audio.music;

import org.andengine.audio.BaseAudioEntity;

public class Music extends BaseAudioEntity {
	private int mPositionMillis;

	Music() {
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public void seekTo(int positionMillis) {
		mPositionMillis = positionMillis;
	}

	@Override
	public void stop() {
		super.stop();
		mPositionMillis = 0;
	}
}
