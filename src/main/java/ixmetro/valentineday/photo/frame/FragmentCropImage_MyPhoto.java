/*
 * Tracks a finger-drawn rectangle over the shown bitmap and, on Save, cuts that part out of the
 * bitmap. Touches on the image set mRect in view coordinates and size the marker view to it.
 * saveCrop maps mRect through the inverse image matrix into bitmap pixels and clips it to the
 * bitmap. Unless the result is empty, it cuts the pixels, optionally writes them as a PNG, and
 * passes the crop and its path to the ISaveCrop. mRect and the start point are shared by the touch
 * listener and saveCrop, so Save uses whatever rectangle the last touch left.
 */
package ixmetro.valentineday.photo.frame;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.io.IOException;

import ixmetro.valentineday.photo.frame.myinterface.ISaveCrop;

/**
 * The user drags a rectangle over the picture; Save cuts it out, writes it as a new picture when
 * isSave is set, and hands it to the ISaveCrop.
 */
public class FragmentCropImage_MyPhoto extends Fragment {
	MyPhoto mMyPhoto;
	Bitmap mBitmap;
	/**
	 * When false, saveCrop writes no file and hands the callback a null path.
	 */
	boolean isSave;
	ISaveCrop mISaveCrop;
	/**
	 * Held in the ImageView's coordinates, not the bitmap's; saveCrop converts it before cutting.
	 */
	RectF mRect = new RectF();
	float mStartX, mStartY;

	public FragmentCropImage_MyPhoto(MyPhoto mMyPhoto, Bitmap mBitmap, boolean isSave, ISaveCrop mISaveCrop) {
		this.mMyPhoto = mMyPhoto;
		this.mBitmap = mBitmap;
		this.isSave = isSave;
		this.mISaveCrop = mISaveCrop;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.fragment_crop, container, false);
		final ImageView imgCrop = (ImageView) mView.findViewById(R.id.imgCrop);
		imgCrop.setImageBitmap(mBitmap);
		final View viewCrop = mView.findViewById(R.id.viewCrop);
		imgCrop.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only the down event moves the anchor; later move and up events stretch the
				// rectangle from it.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					mStartX = event.getX();
					mStartY = event.getY();
				}
				// The rectangle runs from where the finger went down to where it is now
				mRect.set(Math.min(mStartX, event.getX()), Math.min(mStartY, event.getY()), Math.max(mStartX, event.getX()),
						Math.max(mStartY, event.getY()));
				// The marker is placed by margins, so its parent in the layout has to be a
				// FrameLayout for this cast.
				FrameLayout.LayoutParams mParams = (FrameLayout.LayoutParams) viewCrop.getLayoutParams();
				mParams.leftMargin = (int) mRect.left;
				mParams.topMargin = (int) mRect.top;
				mParams.width = (int) mRect.width();
				mParams.height = (int) mRect.height();
				viewCrop.setLayoutParams(mParams);
				// Returning true keeps the gesture's later move and up events coming to this
				// listener.
				return true;
			}
		});
		mView.findViewById(R.id.btnSave).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				saveCrop(imgCrop);
			}
		});
		return mView;
	}

	public void saveCrop(ImageView imgCrop) {
		// The rectangle is taken from the view into the bitmap and cut to the bitmap's bounds
		Matrix mMatrix = new Matrix();
		// The image matrix maps bitmap pixels to view points, so its inverse goes the other way:
		// with the image shown at twice its size, a view span of 100..300 becomes 50..150 in the
		// bitmap.
		imgCrop.getImageMatrix().invert(mMatrix);
		RectF mRectBitmap = new RectF(mRect);
		mMatrix.mapRect(mRectBitmap);
		Rect mRectCrop = new Rect();
		// Edges are rounded to the nearest whole pixel before clipping.
		mRectBitmap.round(mRectCrop);
		// An empty rectangle saves nothing
		if (!mRectCrop.intersect(0, 0, mBitmap.getWidth(), mBitmap.getHeight()) || mRectCrop.isEmpty()) {
			return;
		}
		Bitmap mBitmapCrop = Bitmap.createBitmap(mBitmap, mRectCrop.left, mRectCrop.top, mRectCrop.width(), mRectCrop.height());
		String path = null;
		if (isSave) {
			// Naming by the current milliseconds gives each save its own file, and a later save
			// sorts after an earlier one in FragmentMyPhoto.
			path = Config.PATH_FILE_ROOT + System.currentTimeMillis() + ".png";
			try {
				FileOutputStream mOutputStream = new FileOutputStream(path);
				mBitmapCrop.compress(Bitmap.CompressFormat.PNG, 100, mOutputStream);
				mOutputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
				// A failed write returns before the callback, so the caller is never handed a path
				// to a file that wasn't written.
				return;
			}
		}
		// path is still null here when isSave is false.
		mISaveCrop.onSave(mBitmapCrop, path);
	}
}
