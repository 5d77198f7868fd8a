// Stand-in for AndEngine: a plain coloured rectangle
package org.andengine.entity.primitive;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class Rectangle extends RectangularShape {
	private Color mColor = Color.WHITE;

	/**
	 * The vertex buffer object manager is ignored, as this stub draws nothing; AndEngine builds
	 * the rectangle's vertex buffer with it.
	 */
	public Rectangle(float x, float y, float width, float height, VertexBufferObjectManager vbom) {
		super(x, y, width, height);
	}

	public void setColor(float red, float green, float blue, float alpha) {
		setColor(new Color(red, green, blue, alpha));
	}

	public void setColor(Color color) {
		mColor = color;
		setAlpha(color.getAlpha());
	}
}
