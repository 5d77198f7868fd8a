// Stand-in for AndEngine: an image cut into columns and rows of equal tiles
package org.andengine.opengl.texture.region;

public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
	public TiledTextureRegion(float width, float height, int columns, int rows) {
		super(width / columns, height / rows);
	}
}
