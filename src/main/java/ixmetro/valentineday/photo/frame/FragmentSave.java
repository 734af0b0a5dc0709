/*
 * Decodes the picture at mPath once when the view is made, shows it and sets MyPhoto's top title.
 * Share sends the file as an image stream through a chooser. Crop passes the already decoded
 * bitmap to MyPhoto.showCropImageSave, so the crop works on the same pixels shown here.
 */
package ixmetro.valentineday.photo.frame;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows one saved picture in MyPhoto's overlay, with Share and Crop.
 */
public class FragmentSave extends Fragment {
	MyPhoto mMyPhoto;
	String mPath;
	String mTitle;

	public FragmentSave(MyPhoto mMyPhoto, String mPath, String mTitle) {
		this.mMyPhoto = mMyPhoto;
		this.mPath = mPath;
		this.mTitle = mTitle;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.fragment_save, container, false);
		// Final so the Crop listener hands on this same bitmap instead of decoding the file again.
		final Bitmap mBitmap = BitmapFactory.decodeFile(mPath);
		((ImageView) mView.findViewById(R.id.imgSave)).setImageBitmap(mBitmap);
		mMyPhoto.setTextTitleTopLayerMain(mTitle);
		mView.findViewById(R.id.btnShare).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(Intent.ACTION_SEND);
				mIntent.setType("image/*");
				mIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(mPath)));
				startActivity(Intent.createChooser(mIntent, "Share"));
			}
		});
		mView.findViewById(R.id.btnCrop).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mMyPhoto.showCropImageSave(mBitmap);
			}
		});
		return mView;
	}
}
