/*
 * Backs the editor with a panel that starts as a solid fill and can be switched to a bitmap image
 * or to another solid color. reLoad turns a bitmap into a texture through createTextureRegion and
 * getAtlasBitmap, then attaches a sprite the size of the panel. setMyColor drops that sprite and
 * its texture so the rectangle's own color shows again. Both paths unload the previous atlas and
 * remove the previous sprite before changing anything, so the old texture is released before the
 * new look is applied.
 */
package ixmetro.valentineday.photo.frame.components;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Shader;

import ixmetro.valentineday.photo.frame.MainGame;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.source.EmptyBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.decorator.BaseBitmapTextureAtlasSourceDecorator;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;

public class RectangleBackground extends RectangleBase {

	BitmapTextureAtlas mBitmapTextureAtlas;
	ITextureRegion mITextureRegion;
	Sprite mSpriteBackground;

	public RectangleBackground(MainGame mMainGame, Scene mScene, float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(mMainGame, mScene, pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
		// Channels are given from 0 to 255 and scaled to the 0 to 1 range setColor expects; for
		// example, 79/255 is about 0.31.
		float R = ((float) 79) / 255;
		float G = ((float) 3) / 255;
		float B = ((float) 95) / 255;

		setColor(R, G, B);
	}

	@Override
	public void loadResource() {
	}

	public void reLoad(Bitmap pBitmap) {
		if (mBitmapTextureAtlas != null) {
			mBitmapTextureAtlas.unload();
		}
		if (mSpriteBackground != null) {
			// Without this step, each reload would leave another full-size sprite attached beneath
			// the new one.
			mMainGame.removeEntity(mSpriteBackground);
		}
		// The sprite stretches the bitmap's texture to the panel size.
		mITextureRegion = createTextureRegion(pBitmap);
		// The atlas is kept so that the next reLoad or setMyColor can unload it.
		mBitmapTextureAtlas = (BitmapTextureAtlas) mITextureRegion.getTexture();
		mSpriteBackground = new Sprite(0, 0, getWidth(), getHeight(), mITextureRegion, mMainGame.mVertexBufferObjectManager);
		attachChild(mSpriteBackground);
	}

	/**
	 * Loads the bitmap as a texture. The atlas is exactly the size of the bitmap, so a single tile
	 * fills it; the region's texture is that atlas.
	 */
	public ITextureRegion createTextureRegion(Bitmap pBitmap) {
		// RGBA_8888 keeps the bitmap's alpha, and bilinear filtering smooths the result when the
		// panel size differs from the bitmap's.
		BitmapTextureAtlas mBitmapTextureAtlas = new BitmapTextureAtlas(mMainGame.getTextureManager(), pBitmap.getWidth(), pBitmap.getHeight(), BitmapTextureFormat.RGBA_8888,
				TextureOptions.BILINEAR);
		ITextureRegion mTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromSource(mBitmapTextureAtlas,
				getAtlasBitmap(pBitmap.getWidth(), pBitmap.getHeight(), pBitmap), 0, 0);
		mBitmapTextureAtlas.load();
		return mTextureRegion;
	}

	public void setMyColor(int color) {
		if (mBitmapTextureAtlas != null) {
			mBitmapTextureAtlas.unload();
		}
		if (mSpriteBackground != null) {
			mMainGame.removeEntity(mSpriteBackground);
		}
		// Android packs colors as ARGB ints with 0 to 255 per channel, and each channel is divided
		// by 255: 0xFF102030 gives alpha 1.0 and red about 0.063.
		setColor(Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f,
				Color.alpha(color) / 255f);
	}

	// Fills a texture of the given size with the bitmap tiled repeatedly
	private IBitmapTextureAtlasSource getAtlasBitmap(final int width, final int height, final Bitmap pBitmap) {
		IBitmapTextureAtlasSource baseTexture = new EmptyBitmapTextureAtlasSource(width, height);
		IBitmapTextureAtlasSource decoratedTexture = new BaseBitmapTextureAtlasSourceDecorator(baseTexture) {

			@Override
			protected void onDecorateBitmap(Canvas pCanvas) throws Exception {
				// Antialiasing and dithering smooth edges and reduce banding when the bitmap is
				// painted into the texture canvas.
				mPaint.setAntiAlias(true);
				mPaint.setDither(true);
				BitmapShader bitmapShader = new BitmapShader(pBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
				mPaint.setShader(bitmapShader);
				pCanvas.drawRect(0, 0, width, height, mPaint);
			}

			@Override
			public BaseBitmapTextureAtlasSourceDecorator deepCopy() {
				throw new IModifier.DeepCopyNotSupportedException();
			}

		};

		return decoratedTexture;

	}
}
