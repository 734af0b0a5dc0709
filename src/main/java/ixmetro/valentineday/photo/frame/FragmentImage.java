/*
 * Shows the addresses in a category JSON's "images" array as a grid of loaded pictures, and titles
 * SelectImage with the category's "name". Tapping a cell returns that address as "link" and the
 * constructor's type as "type" in an OK result, then finishes SelectImage. MainGame's
 * onActivityResult reads those two extras for REQUEST_SELECT_IMAGE and downloads the image. The
 * adapter reads the array by position, so a cell, its item and the tapped result all refer to the
 * same index.
 */
package ixmetro.valentineday.photo.frame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.baselib.myconfig.ConfigScreen;

import gioi.developer.util.UtilLibImageLoader;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Grid of one category's images; a tap hands the image's address and the type back to the editor.
 */
public class FragmentImage extends Fragment {
	SelectImage mSelectImage;
	JSONObject mCategory;
	String type;

	public FragmentImage(SelectImage mSelectImage, JSONObject mCategory, String type) {
		this.mSelectImage = mSelectImage;
		this.mCategory = mCategory;
		this.type = type;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		GridView gridImage = (GridView) inflater.inflate(R.layout.fragment_image, container, false);
		final JSONArray mImages = mCategory.optJSONArray("images");
		mSelectImage.setTitle(mCategory.optString("name"));
		gridImage.setAdapter(new BaseAdapter() {

			@Override
			public int getCount() {
				return mImages.length();
			}

			@Override
			public Object getItem(int position) {
				return mImages.optString(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView mImageView = (ImageView) convertView;
				// Only a new cell gets a row height of a sixth of the screen; a recycled one keeps
				// the one it was given.
				if (mImageView == null) {
					mImageView = new ImageView(mSelectImage);
					mImageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ConfigScreen.SCREENHEIGHT / 6));
				}
				// Runs for recycled cells too, so the loader puts this position's picture in place
				// of the old one.
				UtilLibImageLoader.getImageLoader(mSelectImage).displayImage(mImages.optString(position), mImageView);
				return mImageView;
			}
		});
		gridImage.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent mIntent = new Intent();
				mIntent.putExtra("link", mImages.optString(position));
				mIntent.putExtra("type", type);
				// These extras are what MainGame's onActivityResult reads for
				// REQUEST_SELECT_IMAGE.
				mSelectImage.setResult(Activity.RESULT_OK, mIntent);
				mSelectImage.finish();
			}
		});
		return gridImage;
	}
}
