// Stand-in for AndEngine: the owner of the fonts
package org.andengine.opengl.font;

public class FontManager {
}
