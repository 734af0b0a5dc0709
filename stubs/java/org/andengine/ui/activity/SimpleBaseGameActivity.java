// Stand-in for AndEngine's SimpleBaseGameActivity: creates the game once and feeds view touches to the scene (no GL).
package org.andengine.ui.activity;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

public abstract class SimpleBaseGameActivity extends Activity {
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final TextureManager mTextureManager = new TextureManager();
	private EngineOptions mEngineOptions;
	private Scene mScene;

	public abstract EngineOptions onCreateEngineOptions();

	protected abstract void onCreateResources();

	protected abstract Scene onCreateScene();

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngineOptions = onCreateEngineOptions();
		onSetContentView();
		// Built inside onCreate here; AndEngine creates resources and scene later, once its GL
		// surface exists.
		onCreateResources();
		mScene = onCreateScene();
	}

	protected void onSetContentView() {
		View view = new View(this);
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View pView, MotionEvent pEvent) {
				if (mScene == null) {
					return false;
				}
				Camera camera = mEngineOptions.getCamera();
				float x = pEvent.getX() * camera.getWidth() / pView.getWidth();
				float y = pEvent.getY() * camera.getHeight() / pView.getHeight();
				return mScene.onSceneTouchEvent(TouchEvent.obtain(x, y, pEvent.getActionMasked()));
			}
		});
		setContentView(view);
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	/**
	 * Posts to the main thread; AndEngine runs it on its engine update thread instead.
	 */
	public void runOnUpdateThread(Runnable pRunnable) {
		new Handler(Looper.getMainLooper()).post(pRunnable);
	}
}
