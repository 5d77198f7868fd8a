// Stand-in for AndEngine: makes regions of PNG assets, sized like the images, under a settable asset folder
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;

import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public final class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String assetBasePath) {
		sAssetBasePath = assetBasePath;
	}

	public static TextureRegion createFromAsset(BitmapTextureAtlas atlas, Context context, String assetPath) {
		return TextureRegionFactory.extractFromTexture(open(context.getAssets(), assetPath));
	}

	/**
	 * The atlas position is ignored here and the region only takes the image's size, while
	 * AndEngine places the image in the atlas at atlasX, atlasY.
	 */
	public static TextureRegion createFromAsset(BitmapTextureAtlas atlas, Context context, String assetPath, int atlasX, int atlasY) {
		return createFromAsset(atlas, context, assetPath);
	}

	public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas atlas, Context context, String assetPath, int columns, int rows) {
		return createTiledFromAsset(atlas, context.getAssets(), assetPath, columns, rows);
	}

	public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas atlas, AssetManager assetManager, String assetPath, int columns,
			int rows) {
		AssetBitmapTexture image = open(assetManager, assetPath);
		return new TiledTextureRegion(image.getWidth(), image.getHeight(), columns, rows);
	}

	private static AssetBitmapTexture open(AssetManager assetManager, String assetPath) {
		try {
			return new AssetBitmapTexture(null, assetManager, sAssetBasePath + assetPath, null);
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot read the image asset " + sAssetBasePath + assetPath, e);
		}
	}
}
