/*
 * Gives a ViewPager one ImageView per drawable id in mImages. Each page is added to the container
 * and returned as its own key. So isViewFromObject compares by identity, and destroyItem removes
 * that same view.
 */
package ixmetro.valentineday.photo.frame.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * One page a drawable, for the pager of the instruction dialog.
 */
public class IntructionsAdapter extends PagerAdapter {
	Context mContext;
	int[] mImages;

	public IntructionsAdapter(Context mContext, int[] mImages) {
		this.mContext = mContext;
		this.mImages = mImages;
	}

	@Override
	public int getCount() {
		return mImages.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView mImageView = new ImageView(mContext);
		mImageView.setImageResource(mImages[position]);
		container.addView(mImageView);
		return mImageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
