// Stand-in for AndEngine: makes regions of textures
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public final class TextureRegionFactory {
	public static TextureRegion extractFromTexture(ITexture texture) {
		return new TextureRegion(texture.getWidth(), texture.getHeight());
	}
}
