// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: places sources on an atlas.
package org.andengine.opengl.texture.atlas.bitmap;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.atlas.bitmap.source.EmptyBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.decorator.BaseBitmapTextureAtlasSourceDecorator;
import org.andengine.opengl.texture.region.TextureRegion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

public class BitmapTextureAtlasTextureRegionFactory {
	public static TextureRegion createFromSource(BitmapTextureAtlas pAtlas, IBitmapTextureAtlasSource pSource,
			int pX, int pY) {
		pAtlas.addSource(pSource, pX, pY);
		return new TextureRegion(pAtlas, pX, pY, pSource.getTextureWidth(), pSource.getTextureHeight());
	}

	/**
	 * The asset is decoded at once and kept in memory, while AndEngine's asset source decodes it
	 * only when the atlas loads.
	 */
	public static TextureRegion createFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath,
			int pX, int pY) {
		final Bitmap image;
		try {
			InputStream in = pContext.getAssets().open(pAssetPath);
			image = BitmapFactory.decodeStream(in);
			in.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		EmptyBitmapTextureAtlasSource blank = new EmptyBitmapTextureAtlasSource(image.getWidth(), image.getHeight());
		return createFromSource(pAtlas, new BaseBitmapTextureAtlasSourceDecorator(blank) {
			@Override
			protected void onDecorateBitmap(Canvas pCanvas) {
				pCanvas.drawBitmap(image, 0, 0, mPaint);
			}

			@Override
			public BaseBitmapTextureAtlasSourceDecorator deepCopy() {
				// Nothing here ever changes, so sharing it is a faithful copy.
				return this;
			}
		}, pX, pY);
	}
}
