/*
 * Callback receiving a Bitmap together with a path string in one call.
 */
package ixmetro.valentineday.photo.frame.myinterface;

import android.graphics.Bitmap;

public interface ISaveCrop {
	public void onSave(Bitmap bmCrop,String path);
}
