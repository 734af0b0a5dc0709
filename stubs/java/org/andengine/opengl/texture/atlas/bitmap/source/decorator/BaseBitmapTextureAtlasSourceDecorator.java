// Stand-in for AndEngine's BaseBitmapTextureAtlasSourceDecorator: draws over another source's bitmap.
package org.andengine.opengl.texture.atlas.bitmap.source.decorator;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class BaseBitmapTextureAtlasSourceDecorator implements IBitmapTextureAtlasSource {
	protected Paint mPaint = new Paint();
	private final IBitmapTextureAtlasSource mSource;

	public BaseBitmapTextureAtlasSourceDecorator(IBitmapTextureAtlasSource pSource) {
		mSource = pSource;
	}

	protected abstract void onDecorateBitmap(Canvas pCanvas) throws Exception;

	@Override
	public abstract BaseBitmapTextureAtlasSourceDecorator deepCopy();

	@Override
	public int getTextureWidth() {
		return mSource.getTextureWidth();
	}

	@Override
	public int getTextureHeight() {
		return mSource.getTextureHeight();
	}

	@Override
	public Bitmap onLoadBitmap(Bitmap.Config pConfig) {
		Bitmap bitmap = mSource.onLoadBitmap(pConfig);
		if (!bitmap.isMutable()) {
			bitmap = bitmap.copy(bitmap.getConfig(), true);
		}
		// A drawing failure is rethrown here, while AndEngine only logs it and still returns the
		// bitmap.
		try {
			onDecorateBitmap(new Canvas(bitmap));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return bitmap;
	}
}
