// Stand-in for AndEngine: a line of text whose size is measured with its font
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends RectangularShape {
	private final IFont mFont;
	private final int mMaxLength;
	private CharSequence mText;

	public Text(float x, float y, IFont font, CharSequence text, VertexBufferObjectManager vbom) {
		this(x, y, font, text, text.length(), vbom);
	}

	public Text(float x, float y, IFont font, CharSequence text, int maxLength, VertexBufferObjectManager vbom) {
		super(x, y, 0, 0);
		mFont = font;
		mMaxLength = maxLength;
		setText(text);
	}

	public void setText(CharSequence text) {
		if (text.length() > mMaxLength) {
			throw new IllegalArgumentException("Text longer than its maximum length " + mMaxLength + ": " + text);
		}
		mText = text;
		// Size assumes a single line here; AndEngine's Text splits on newlines and sizes by the
		// widest line and the line count.
		mWidth = mFont.measureText(text);
		mHeight = mFont.getLineHeight();
	}

	public CharSequence getText() {
		return mText;
	}
}
