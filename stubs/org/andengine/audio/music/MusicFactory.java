// Stand-in for AndEngine: creates a music track from an asset, failing when the asset is missing
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public final class MusicFactory {
	public static Music createMusicFromAsset(MusicManager musicManager, Context context, String assetPath) throws IOException {
		context.getAssets().open(assetPath).close();
		return new Music();
	}
}
