// Stand-in for AndEngine: a rectangle of a texture
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();

	float getHeight();
}
