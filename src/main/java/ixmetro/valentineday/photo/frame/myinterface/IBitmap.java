/*
 * Callback interface that hands a finished Bitmap back to its implementer.
 */
package ixmetro.valentineday.photo.frame.myinterface;

import android.graphics.Bitmap;

public interface IBitmap {
	void onCompleted(Bitmap result);
}
