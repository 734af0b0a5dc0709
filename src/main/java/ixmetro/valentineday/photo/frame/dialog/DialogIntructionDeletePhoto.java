/*
 * Shows a pageable set of three instruction images with a page counter and a close button. The
 * constructor keeps the counter text in step with the ViewPager's selected page. It sizes the
 * pager to five sixths of the screen width while keeping the images' 400 by 378 proportions. The
 * pages are filled through IntructionsAdapter.
 */
package ixmetro.valentineday.photo.frame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baselib.myconfig.ConfigScreen;

import ixmetro.valentineday.photo.frame.R;
import ixmetro.valentineday.photo.frame.adapter.IntructionsAdapter;
import ixmetro.valentineday.photo.frame.myinterface.IDialogDelete;

public class DialogIntructionDeletePhoto extends Dialog implements
		OnClickListener {

	/**
	 * Array order is page order, and its length is the total shown in the counter.
	 */
	int[] imgArra = { R.drawable.album1, R.drawable.album2,
			R.drawable.album3 };

	TextView txtIndex;
	ViewPager mViewPager;

	int widhtImage = 400;
	int heightIamge = 378;
	IDialogDelete mIDialogDelete;

	Context mContext;

	public DialogIntructionDeletePhoto(Context mContext) {
		super(mContext);

		this.mContext = mContext;

		getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		// setting layout cho dialog
		setContentView(R.layout.dialog_intruction_deleteimage);

		this.txtIndex = (TextView) findViewById(R.id.txtIndex);
		this.txtIndex.setText("1 / " + imgArra.length);

		this.mViewPager = (ViewPager) findViewById(R.id.mViewPager);
		mViewPager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Positions start at zero, so position 0 shows 1 / 3 and position 2 shows 3 / 3.
				txtIndex.setText((position + 1) + " / " + imgArra.length);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		// The width is divided as integers before becoming a float, so 1080 gives 1080 / 6 * 5 =
		// 900. The height follows the image ratio, 378 * 900 / 400 = 850.5, and is truncated to
		// 850 below.
		float newW = ConfigScreen.SCREENWIDTH / 6 * 5;
		float newH = (heightIamge * newW) / widhtImage;

		// view pager
		mViewPager.getLayoutParams().width = (int) newW;
		mViewPager.getLayoutParams().height = (int) newH;

		// main layout
		LinearLayout layoutMainIntruction = (LinearLayout) findViewById(R.id.layoutMainIntruction);
		layoutMainIntruction.getLayoutParams().width = (int) newW;

		IntructionsAdapter mIntructionsAdapter = new IntructionsAdapter(
				mContext, imgArra);
		mViewPager.setAdapter(mIntructionsAdapter);

		Button btnClose = (Button) findViewById(R.id.btnClose);
		btnClose.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btnClose:
			dismiss();
			break;

		default:
			break;
		}
	}
}
