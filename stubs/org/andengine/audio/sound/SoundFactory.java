// Stand-in for AndEngine: creates a sound from an asset, failing when the asset is missing
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public final class SoundFactory {
	public static Sound createSoundFromAsset(SoundManager soundManager, Context context, String assetPath) throws IOException {
		context.getAssets().open(assetPath).close();
		return new Sound();
	}
}
