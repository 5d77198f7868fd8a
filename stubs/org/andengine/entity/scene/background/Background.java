// Stand-in for AndEngine: a scene's background colour
package org.andengine.entity.scene.background;

import org.andengine.util.color.Color;

public class Background {
	private final Color mColor;

	public Background(Color color) {
		mColor = color;
	}
}
