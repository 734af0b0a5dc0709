/*
 * Provides the shared setup for the app's colored panels: each one keeps the game, the scene it
 * registers touch areas with and the vertex buffer manager, plus a list that subclasses pass to
 * the game's texture loader. Subclasses implement loadResource to fill that list with their
 * atlases.
 */
package ixmetro.valentineday.photo.frame.components;

import java.util.ArrayList;

import ixmetro.valentineday.photo.frame.MainGame;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class RectangleBase extends Rectangle {
	public MainGame mMainGame;
	public Scene mScene;
	public VertexBufferObjectManager mVertexBufferObjectManager;
	public ArrayList<BitmapTextureAtlas> mListBitmapTextureAtlas;

	public RectangleBase(MainGame mMainGame, Scene mScene, float pX, float pY, float pWidth, float pHeight,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
		this.mMainGame = mMainGame;
		this.mScene = mScene;
		this.mVertexBufferObjectManager = pVertexBufferObjectManager;
		this.mListBitmapTextureAtlas = new ArrayList<BitmapTextureAtlas>();
	}

	public abstract void loadResource();

}
