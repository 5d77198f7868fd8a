// Stand-in for AndEngine: a rectangle showing a texture region, sized like the region unless a size is given
package org.andengine.entity.sprite;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends RectangularShape {
	public Sprite(float x, float y, ITextureRegion textureRegion, VertexBufferObjectManager vbom) {
		this(x, y, textureRegion.getWidth(), textureRegion.getHeight(), textureRegion, vbom);
	}

	public Sprite(float x, float y, float width, float height, ITextureRegion textureRegion, VertexBufferObjectManager vbom) {
		super(x, y, width, height);
	}
}
