// Stand-in for AndEngine: a sound's state (playing, looping, volume, rate)
package org.andengine.audio.sound;

import org.andengine.audio.BaseAudioEntity;

public class Sound extends BaseAudioEntity {
	private float mRate = 1;

	Sound() {
	}

	public void setRate(float rate) {
		mRate = rate;
	}
}
