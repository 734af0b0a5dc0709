// Stand-in for AndEngine's VertexBufferObjectManager: nothing to manage without GL.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
