/*
 * Shows the user's saved photos in a list fragment, lets them delete the selected files, and hosts
 * an overlay layer where a share fragment or a crop fragment can be opened. The two overlay
 * fragment fields act as shared state: each is non-null only while its fragment is attached, and
 * both Back and the overlay's close button use them to decide what to remove. Deleting runs the
 * file removal through doBackGround, then adds a fresh list fragment so the removed files
 * disappear. Saving from the crop fragment goes through the close-button path, which hides the
 * overlay and reloads the list.
 */
package ixmetro.valentineday.photo.frame;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gioi.developer.mylib.IDoBackGround;
import gioi.developer.mylib.IHandler;
import gioi.developer.mylib.MyLibApp;
import gioi.developer.util.UtilActivity;

import java.io.File;
import java.util.ArrayList;

import ixmetro.valentineday.photo.frame.dialog.DialogConfirmDelete;
import ixmetro.valentineday.photo.frame.dialog.DialogIntructionDeletePhoto;
import ixmetro.valentineday.photo.frame.myinterface.IDialogDelete;
import ixmetro.valentineday.photo.frame.myinterface.ISaveCrop;

public class MyPhoto extends MyLibApp implements OnClickListener {
	FragmentMyPhoto mFragmentMyPhoto;
	FragmentCropImage_MyPhoto mFragmentCropImage_MyPhoto;
	FragmentSave mFragmentSave;
	RelativeLayout topLayerMain;
	ImageView btnCloseTopLayerMain;
	TextView txtTitleTopLayerMain;
	LinearLayout layoutListMenuLeft;
	ImageView image_trash;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setAdmob(false);
		setMobilecore(true);
		setStartapp(true);
		super.onCreate(savedInstanceState);
		UtilActivity.requestWindowFeature(this);
		setContentView(R.layout.activity_main_myphoto);
		iniStartapp(Config.keyStartapp);
		addBanner3DStartapp(R.id.layoutAdmob);
		
		topLayerMain = (RelativeLayout) findViewById(R.id.topLayerMain);
		// Swallow clicks so they don't reach the views underneath the top layer
		topLayerMain.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		txtTitleTopLayerMain = (TextView) topLayerMain.findViewById(R.id.txtTitleTopLayerMain);
		btnCloseTopLayerMain = (ImageView) topLayerMain.findViewById(R.id.btnCloseTopLayerMain);
		btnCloseTopLayerMain.setOnClickListener(this);

		mFragmentMyPhoto = new FragmentMyPhoto(this);
		// The fragment manager restores previously added fragments on recreation, so the list
		// fragment is added only on a fresh start to avoid a second copy.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction().add(R.id.container, mFragmentMyPhoto).commit();
		}

		image_trash = (ImageView) findViewById(R.id.image_trash);
		// The trash icon starts hidden; setVisiableTrash is the only way it is shown again.
		setVisiableTrash(View.GONE);
		image_trash.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogConfirmDelete mDialogConfirmDelete = new DialogConfirmDelete(MyPhoto.this, new IDialogDelete() {

					@Override
					public void OnYesClick() {
						// The paths come from the list fragment's adapter, so whatever rows are
						// selected there when Yes is pressed are the files removed.
						deleteListFile(mFragmentMyPhoto.getmAdapterMyPhoto().getListFileDelete());
					}

					@Override
					public void OnNoClieck() {

					}
				});

				mDialogConfirmDelete.setTitleAndMessage("Delete", "Do you want delete all image is select?");
				mDialogConfirmDelete.show();

			}
		});

		showStickeeHandler(15000);
		addAdmob(R.id.layoutAdmob, Config.keyAdmob);
		
		SharePref mSharePref = new SharePref(this);
		// A stored value of -1 means the key was never written, so the instruction dialog appears
		// only on the first launch; the flag is set before showing it so it stays hidden
		// afterwards.
		if (mSharePref.getInt("DialogIntructionDeletePhoto", -1) == -1) {
			mSharePref.set("DialogIntructionDeletePhoto", 1);
			DialogIntructionDeletePhoto mDialogIntructionDeletePhoto = new DialogIntructionDeletePhoto(this);
			mDialogIntructionDeletePhoto.show();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu mMenu) {
		getMenuInflater().inflate(R.menu.list_item_myphoto, mMenu);
		return true;
	}

	public void setVisiableTrash(int visiable) {
		image_trash.setVisibility(visiable);
	}

	@Override
	public void onBackPressed() {
		// Back closes the crop overlay first, then the share overlay, and only calls showOfferwall
		// when neither is open; each branch nulls its field so the next call moves on to the next
		// case.
		if (mFragmentCropImage_MyPhoto != null) {
			getFragmentManager().beginTransaction().remove(mFragmentCropImage_MyPhoto).commit();
			mFragmentCropImage_MyPhoto = null;
			setVisiableTopLayerMain(View.GONE);
		} else if (mFragmentSave != null) {
			getFragmentManager().beginTransaction().remove(mFragmentSave).commit();
			mFragmentSave = null;
			setVisiableTopLayerMain(View.GONE);
		} else {
			showOfferwall();
		}
	}

	public void deleteListFile(final ArrayList<String> listFileDelete) {
		showLoading();
		doBackGround(new IDoBackGround() {

			@Override
			public void onDoBackGround(boolean isCancelled) {
				// Paths that no longer exist are skipped, and duplicates in the list do no harm
				// because the second pass finds no file.
				for (String linkFile : listFileDelete) {
					File mFile = new File(linkFile);
					if (mFile.exists()) {
						mFile.delete();
					}
				}
			}

			@Override
			public void onComplelted() {
				setVisiableTrash(View.GONE);
				// A new list fragment replaces the field so later calls to getmAdapterMyPhoto read
				// the reloaded list.
				mFragmentMyPhoto = new FragmentMyPhoto(MyPhoto.this);
				getFragmentManager().beginTransaction().add(R.id.container, mFragmentMyPhoto).commit();
				hideLoading();
			}
		});
	}

	public void refresh() {
		mFragmentMyPhoto = new FragmentMyPhoto(MyPhoto.this);
		getFragmentManager().beginTransaction().add(R.id.container, mFragmentMyPhoto).commit();
	}

	public void setVisiableTopLayerMain(final int visiable) {
		// The visibility change is run through handlerDoWork; the parameter is final so the
		// callback can capture it.
		handlerDoWork(new IHandler() {

			@Override
			public void doWork() {
				topLayerMain.setVisibility(visiable);
			}
		});
	}

	public void setTextTitleTopLayerMain(final String txt) {
		handlerDoWork(new IHandler() {

			@Override
			public void doWork() {
				txtTitleTopLayerMain.setText(txt);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Closing the overlay removes its fragments as Back does, and also reloads the list, because
		// the closed fragment may have written a new image.
		case R.id.btnCloseTopLayerMain:
			// Each onBackPressed call clears one overlay field, crop before share, so this loop
			// ends after at most two passes and never reaches the offerwall branch.
			while (mFragmentCropImage_MyPhoto != null || mFragmentSave != null) {
				onBackPressed();
			}
			setVisiableTopLayerMain(View.GONE);
			refresh();
			break;

		default:
			break;
		}

	}

	public void showFragmentShare(String pathImageSave) {
		setVisiableTopLayerMain(View.VISIBLE);
		// A non-null mFragmentSave marks the share overlay as open for onBackPressed and the close
		// button.
		mFragmentSave = new FragmentSave(this, pathImageSave, "Show");
		getFragmentManager().beginTransaction().add(R.id.container_share, mFragmentSave).commit();
	}

	/**
	 * The crop fragment uses the same overlay container as the share fragment. On save it closes
	 * the overlay as the close button does, so the list reloads and the new file appears.
	 */
	public void showCropImageSave(Bitmap mBitmap) {
		setVisiableTopLayerMain(View.VISIBLE);
		mFragmentCropImage_MyPhoto = new FragmentCropImage_MyPhoto(this, mBitmap, true, new ISaveCrop() {
			
			@Override
			public void onSave(Bitmap mBitmap, String filePath) {
				// Passing btnCloseTopLayerMain makes the switch in onClick take its close branch.
				onClick(btnCloseTopLayerMain);
				Log.e("", "vao day");
			}
		});
		getFragmentManager().beginTransaction().add(R.id.container_share, mFragmentCropImage_MyPhoto).commit();
	}
}
