// Stand-in for AndEngine: the owner of vertex buffers (none exist without GL)
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
