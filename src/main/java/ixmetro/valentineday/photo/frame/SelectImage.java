/*
 * Lists server-provided categories of frames, backgrounds or stickers in a side menu and shows a
 * FragmentImage for the chosen category. The intent extra "type" picks the API endpoint; the JSON
 * reply is cached in SharePref under the MD5 of the URL, so a cached list is parsed at once on the
 * calling thread while a missing one is fetched on a new thread and applied through handlerDoWork.
 * parseData builds one row per category with addRow, and the first category both starts selected
 * and is opened first. viewBgOLD tracks the selected row so a click can move the marker and open
 * that category's fragment.
 */
package ixmetro.valentineday.photo.frame;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baselib.myconfig.ConfigScreen;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import gioi.developer.mylib.GetData;
import gioi.developer.mylib.IHandler;
import gioi.developer.mylib.MyLibActionBarActivity;
import gioi.developer.util.UtilActivity;
import gioi.developer.util.UtilLib;
import gioi.developer.util.UtilLibImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectImage extends MyLibActionBarActivity implements OnClickListener {
	LinearLayout layoutListMenuLeft, layout_menu;
	FragmentImage mFragmentImage;
	/**
	 * Side length in pixels of every square in a menu row, set in onCreate before any row is
	 * built; a 1920-pixel-high screen gives 240.
	 */
	int pH = 0;
	/**
	 * The row currently marked as selected; the first row built takes it, and clicks move it.
	 */
	View viewBgOLD = null;
	TextView txtTitle;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setAdmob(false);
		setMobilecore(true);
		setStartapp(true);
		super.onCreate(savedInstanceState);
		UtilActivity.requestWindowFeature(this);
		setContentView(R.layout.activity_main_selectimage);
		txtTitle = (TextView) findViewById(R.id.txtTitle);
		
		ImageView btnClose = (ImageView) findViewById(R.id.btnClose);
		btnClose.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		iniStartapp(Config.keyStartapp);
		addBanner3DStartapp(R.id.layoutAdmob);
		Bundle mBundle = getIntent().getExtras();
		// Without extras there is no type to load, so the activity finishes before anything reads
		// it.
		if (mBundle == null) {
			finish();
			return;
		}
		String type = mBundle.getString("type");
		
		Log.e("", "type = " + type);

		pH = ConfigScreen.SCREENHEIGHT / 8;

		layout_menu = (LinearLayout) findViewById(R.id.layout_menu);
		// Inflated without a parent; parseData fills it with rows and it is attached to
		// layout_menu only once data has been parsed.
		layoutListMenuLeft = (LinearLayout) View.inflate(this, R.layout.layout_menu_left_sellect_iamge, null);
		downloadData(type);
		
		showStickeeHandler(15000);
		addAdmob(R.id.layoutAdmob, Config.keyAdmob);
	}

	public synchronized void downloadData(final String type) {
		showLoading();
		final com.base.application.SharePref mSharePref = new com.base.application.SharePref(this);
		final String linkAPI;
		if (type.equals("Frame")) {
			linkAPI = Config.SERVER + "/API/Android/Frame/list_frame_ValentineDayPhotoFrame_Just.php";
		} else if (type.equals("Background")) {
			linkAPI = Config.SERVER + "/API/Android/Background/list_background_ValentineDayPhotoFrame_Just.php";
		} else if (type.equals("Sticker")) {
			linkAPI = Config.SERVER + "/API/Android/Sticker/list_sticker_ValentineDayPhotoFrame_Just.php";
		} else {
			// Any other type leaves the URL empty.
			linkAPI = "";
		}
		Log.e("", "linkAPI = " + linkAPI);
		try {
			// Use the cached list if there is one, otherwise fetch it in the background
			final String dataCacheString = mSharePref.getString(UtilLib.md5(linkAPI), "");
			if (dataCacheString.length() != 0) {
				JSONObject mData = new JSONObject(dataCacheString);
				// Rows are added to the menu before it is attached, so it appears already filled.
				final	JSONObject mDataCategory = parseData(layoutListMenuLeft, mData, type);
				layout_menu.addView(layoutListMenuLeft);
				hideLoading();
				if (mDataCategory != null) {
					Log.e("", "mObjectCategory A = " + mDataCategory.toString());
					mFragmentImage = new FragmentImage(this, mDataCategory, type);
					getSupportFragmentManager().beginTransaction().add(R.id.container, mFragmentImage).commit();
				}
			} else {
				new Thread(new Runnable() {

					@Override
					public void run() {
						JSONObject mData = null;
						JSONObject mDataCategory = null;
						Log.e("", "linkAPI = " + linkAPI);
						// The reply is written to the cache before parsing, so the next visit
						// takes the cached path.
						mData = GetData.getData(linkAPI, 60000);
						if (mData != null) {
							Log.e("", "mData = " + mData.toString());
							mSharePref.set(UtilLib.md5(linkAPI), mData.toString());
							// Rows are built only while no fragment exists yet, so rows are not
							// added again if a category was already opened.
							if (mFragmentImage == null) {
								mDataCategory = parseData(layoutListMenuLeft, mData, type);
							}
						}
						// A final copy lets the callback below capture the parsed category.
						final	JSONObject mDataCategoryFn = mDataCategory;
						handlerDoWork(new IHandler() {

							@Override
							public void doWork() {
								// The views are touched only if the activity is still open and no
								// fragment was added meanwhile; when the fetch returned null the
								// menu is still attached and loading hidden, but no category is
								// opened.
								if (mFragmentImage == null && !isFinishing()) {
									layout_menu.addView(layoutListMenuLeft);
									hideLoading();
									if (mDataCategoryFn != null && mFragmentImage == null) {
										Log.e("", "mObjectCategory B = " + mDataCategoryFn.toString());
										mFragmentImage = new FragmentImage(SelectImage.this, mDataCategoryFn, type);
										getSupportFragmentManager().beginTransaction().add(R.id.container, mFragmentImage).commit();
									}
								}
							}
						});
					}
				}).start();

			}

		} catch (JSONException e1) {
			e1.printStackTrace();
		}

	}

	/**
	 * Returns the first element of the "data" array, or null when the array is empty or the JSON
	 * lacks it; on a JSONException partway through, rows already added stay and the first element
	 * found is still returned.
	 */
	public JSONObject parseData(LinearLayout layoutList, JSONObject mData, String type) {
		JSONArray mJsonArray;
		 JSONObject mObjectCategory= null;
		try {
			mJsonArray = mData.getJSONArray("data");
			for (int i = 0; i < mJsonArray.length(); i++) {
				JSONObject mObject = mJsonArray.getJSONObject(i);
				if (mObjectCategory == null) {
					mObjectCategory = mObject;
				}
				addRow(layoutList, mObject, type);
			}
			// With zero or one category there is nothing to choose between, so the whole menu is
			// hidden.
			if (mJsonArray.length() <= 1) {
				layoutList.setVisibility(View.GONE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mObjectCategory;
	}

	/**
	 * Throws JSONException before the row is added when "link_icon" is missing, which ends
	 * parseData's loop at that element.
	 */
	public void addRow(LinearLayout layoutList, JSONObject mObject, String type) throws JSONException {
		View mView = View.inflate(SelectImage.this, R.layout.row_folder, null);
		RelativeLayout layout_folder = (RelativeLayout) mView.findViewById(R.id.layout_folder);
		layout_folder.getLayoutParams().width = pH;
		layout_folder.getLayoutParams().height = pH;
		final String link_icon = mObject.getString("link_icon");
		final ImageView icon_folder = (ImageView) mView.findViewById(R.id.icon_folder);
		icon_folder.getLayoutParams().width = pH;
		icon_folder.getLayoutParams().height = pH;

		icon_folder.setTag(link_icon);

		final ImageView icon_select = (ImageView) mView.findViewById(R.id.icon_select);
		icon_select.getLayoutParams().width = pH;
		icon_select.getLayoutParams().height = pH;

		final ImageView icon_boder = (ImageView) mView.findViewById(R.id.icon_boder);
		icon_boder.getLayoutParams().width = pH;
		icon_boder.getLayoutParams().height = pH;

		final View viewBg = mView;

		// The first row built starts selected, matching the category parseData returns and opens
		// first.
		if (viewBgOLD == null) {
			viewBgOLD = mView;
			icon_select.setVisibility(View.VISIBLE);
		}

		handlerDoWork(new IHandler() {

			@Override
			public void doWork() {
				ImageLoadingListener mImageLoadingListener = new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {

					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						// Crop the loaded icon to a centered square
						Bitmap bitmap;
						// A 400x300 icon gives xStart 50 and a 300x300 crop; a 300x400 one takes
						// the else branch with yStart 50, and a square image gets yStart 0, so it
						// is kept whole.
						if (loadedImage.getWidth() > loadedImage.getHeight()) {
							int xStart = (loadedImage.getWidth() - loadedImage.getHeight()) / 2;
							bitmap = Bitmap.createBitmap(loadedImage, xStart, 0, loadedImage.getHeight(), loadedImage.getHeight());
						} else {
							int yStart = (loadedImage.getHeight() - loadedImage.getWidth()) / 2;
							bitmap = Bitmap.createBitmap(loadedImage, 0, yStart, loadedImage.getWidth(), loadedImage.getWidth());
						}
						icon_folder.setImageBitmap(bitmap);

					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {

					}
				};

				UtilLibImageLoader.getImageLoader(SelectImage.this).displayImage(link_icon, icon_folder, mImageLoadingListener);
			}
		});

		// The category JSON rides on the row's tag so the click handler can open the fragment for
		// it.
		mView.setTag(mObject);

		setOnclickItem(mView, type, viewBg);
		layoutList.addView(mView);
	}

	public void setOnclickItem(View mView, final String type, final View viewBg) {
		mView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clicking the row that is already selected does nothing; otherwise the marker
				// moves to this row and a new FragmentImage for its category is added to the
				// container.
				if (viewBgOLD != viewBg) {
					UtilLibImageLoader.destroy();
					ImageView icon_select = (ImageView) viewBgOLD.findViewById(R.id.icon_select);
					icon_select.setVisibility(View.GONE);
					viewBgOLD = viewBg;
					icon_select = (ImageView) viewBgOLD.findViewById(R.id.icon_select);
					icon_select.setVisibility(View.VISIBLE);
					JSONObject mObject = (JSONObject) v.getTag();
					mFragmentImage = new FragmentImage(SelectImage.this, mObject, type);
					getSupportFragmentManager().beginTransaction().add(R.id.container, mFragmentImage).commit();
					showOfferwallNotFinish(2);
				}

			}
		});
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onBackPressed() {
		if (UtilLib.getRandomIndex(0, 3) == 0) {
			showOfferwall();
		}else{
			finish();
		}
	}


	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		// The title is also mirrored into the layout's own title view.
		txtTitle.setText(title.toString());
	}
}
