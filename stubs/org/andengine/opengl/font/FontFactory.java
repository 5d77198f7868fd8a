// Stand-in for AndEngine: creates fonts from typeface files in the assets
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public final class FontFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String assetBasePath) {
		sAssetBasePath = assetBasePath;
	}

	public static Font createFromAsset(FontManager fontManager, ITexture texture, AssetManager assetManager, String assetPath, float size,
			boolean antiAlias, int color) {
		return new Font(Typeface.createFromAsset(assetManager, sAssetBasePath + assetPath), size);
	}

	// Nothing draws glyphs here, so the stroke is not kept.
	public static Font createStrokeFromAsset(FontManager fontManager, ITexture texture, AssetManager assetManager, String assetPath,
			float size, boolean antiAlias, int color, float strokeWidth, int strokeColor) {
		return createFromAsset(fontManager, texture, assetManager, assetPath, size, antiAlias, color);
	}
}
