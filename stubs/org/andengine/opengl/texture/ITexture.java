// Stand-in for AndEngine: a texture with a size; loading to the GPU does nothing here
package org.andengine.opengl.texture;

public interface ITexture {
	int getWidth();

	int getHeight();

	void load();

	void unload();
}
