// Stand-in for AndEngine: the owner of the textures
package org.andengine.opengl.texture;

public class TextureManager {
}
