// Stand-in for AndEngine's Rectangle: a coloured Entity (no rendering).
package org.andengine.entity.primitive;

import org.andengine.entity.Entity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Rectangle extends Entity {
	public Rectangle(float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager pManager) {
		super(pX, pY, pWidth, pHeight);
	}
}
