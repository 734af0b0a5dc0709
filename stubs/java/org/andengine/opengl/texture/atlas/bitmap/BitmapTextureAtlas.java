// Stand-in for AndEngine's BitmapTextureAtlas: load() draws the added sources into one Bitmap (no GL upload).
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class BitmapTextureAtlas implements ITexture {
	private final int mWidth;
	private final int mHeight;
	private final List<IBitmapTextureAtlasSource> mSources = new ArrayList<IBitmapTextureAtlasSource>();
	private final List<int[]> mPositions = new ArrayList<int[]>();
	private Bitmap mBitmap;

	public BitmapTextureAtlas(TextureManager pManager, int pWidth, int pHeight, BitmapTextureFormat pFormat,
			TextureOptions pOptions) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	/**
	 * No bounds check: AndEngine throws IllegalArgumentException for a source past the atlas edge,
	 * while here it is just clipped when drawn.
	 */
	void addSource(IBitmapTextureAtlasSource pSource, int pX, int pY) {
		mSources.add(pSource);
		mPositions.add(new int[] { pX, pY });
	}

	@Override
	public void load() {
		mBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(mBitmap);
		for (int i = 0; i < mSources.size(); i++) {
			int[] position = mPositions.get(i);
			Bitmap bitmap = mSources.get(i).onLoadBitmap(Bitmap.Config.ARGB_8888);
			canvas.drawBitmap(bitmap, position[0], position[1], null);
		}
	}

	@Override
	public void unload() {
		mBitmap = null;
	}
}
