// Stand-in for baselib's BaseGame: AndEngine activity base with texture helpers; ads are no-ops.
package com.baselib.base;

import com.baselib.myinterface.IDoBackGround;
import com.baselib.myinterface.IHandler;

import gioi.developer.mylib.MyLibWork;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public abstract class BaseGame extends SimpleBaseGameActivity {
	public HUD mHud;
	public Camera mCamera;
	public EngineOptions mEngineOptions;
	public boolean isMultiTouch;
	public Scene mainScene;
	public VertexBufferObjectManager mVertexBufferObjectManager;
	MyLibWork mMyLibWork = new MyLibWork(this);

	public abstract void createResources();

	public abstract void createScene();

	public void setMultiTouch(boolean isMultiTouch) {
		this.isMultiTouch = isMultiTouch;
	}

	// Ad stand-ins: no ads are shown.
	public void setAdmob(boolean isAdmob) {
	}

	public void setMobilecore(boolean isMobilecore) {
	}

	public void setStartapp(boolean isStartapp) {
	}

	public void addBanner3DStarapp(String key) {
	}

	public void showStickeeHandler(int timeDelay) {
	}

	public void showStickee() {
	}

	@Override
	protected void onCreateResources() {
		mVertexBufferObjectManager = getVertexBufferObjectManager();
		createResources();
	}

	@Override
	protected Scene onCreateScene() {
		mainScene = new Scene();
		createScene();
		return mainScene;
	}

	public ITextureRegion loadTextureRegion(String folder, String file, int w, int h, ArrayList<BitmapTextureAtlas> list) {
		BitmapTextureAtlas mAtlas = new BitmapTextureAtlas(getTextureManager(), w, h, BitmapTextureFormat.RGBA_8888,
				TextureOptions.BILINEAR);
		ITextureRegion mRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mAtlas, this, "gfx/" + folder + file, 0, 0);
		mAtlas.load();
		list.add(mAtlas);
		return mRegion;
	}

	public void removeEntity(Entity mEntity) {
		mEntity.detachSelf();
	}

	public void handlerDoWork(IHandler mIHandler) {
		mMyLibWork.handlerDoWork(mIHandler);
	}

	public void doBackGround(IDoBackGround mIDoBackGround) {
		mMyLibWork.doBackGround(mIDoBackGround);
	}
}
