// Stand-in for AndEngine: a texture of one PNG asset, sized from the PNG header
package org.andengine.opengl.texture.bitmap;

import android.content.res.AssetManager;

import java.io.DataInputStream;
import java.io.IOException;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class AssetBitmapTexture implements ITexture {
	private final int mWidth, mHeight;

	public AssetBitmapTexture(TextureManager textureManager, AssetManager assetManager, String assetPath, TextureOptions textureOptions)
			throws IOException {
		try (DataInputStream in = new DataInputStream(assetManager.open(assetPath))) {
			// The 8-byte signature and the IHDR chunk's length and type come before its width and height.
			in.readFully(new byte[16]);
			mWidth = in.readInt();
			mHeight = in.readInt();
		}
	}

	@Override
	public int getWidth() {
		return mWidth;
	}

	@Override
	public int getHeight() {
		return mHeight;
	}

	@Override
	public void load() {
	}

	@Override
	public void unload() {
	}
}
