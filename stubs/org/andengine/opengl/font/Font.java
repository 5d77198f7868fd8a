// Stand-in for AndEngine: a typeface at a size, measuring text with an android Paint; its glyphs need no texture here
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

public class Font implements IFont {
	private final Paint mPaint = new Paint();

	Font(Typeface typeface, float size) {
		mPaint.setTypeface(typeface);
		mPaint.setTextSize(size);
	}

	public void load() {
	}

	public void prepareLetters(char... letters) {
	}

	@Override
	public float measureText(CharSequence text) {
		return mPaint.measureText(text.toString());
	}

	@Override
	public float getLineHeight() {
		return mPaint.getFontSpacing();
	}
}
