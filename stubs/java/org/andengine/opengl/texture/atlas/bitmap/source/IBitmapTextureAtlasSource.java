// Stand-in for AndEngine's IBitmapTextureAtlasSource: something that yields a bitmap for an atlas.
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.graphics.Bitmap;

public interface IBitmapTextureAtlasSource {
	int getTextureWidth();

	int getTextureHeight();

	Bitmap onLoadBitmap(Bitmap.Config pConfig);

	IBitmapTextureAtlasSource deepCopy();
}
