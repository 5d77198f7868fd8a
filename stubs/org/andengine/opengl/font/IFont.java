// Stand-in for AndEngine: a font that text is measured with
package org.andengine.opengl.font;

public interface IFont {
	float measureText(CharSequence text);

	float getLineHeight();
}
