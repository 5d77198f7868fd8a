// Stand-in for AndEngine: GL state switches; nothing draws here, so they change nothing
package org.andengine.opengl.util;

public class GLState {
	public void enableDither() {
	}
}
