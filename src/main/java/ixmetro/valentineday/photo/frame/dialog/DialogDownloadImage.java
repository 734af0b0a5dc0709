/*
 * Shows a progress dialog while one image is downloaded by URL with the image loader, then hands
 * the bitmap to an IBitmap callback. The constructor sets the layout, sizes the bar and passes the
 * download to MainGame.doBackGround. Loader progress callbacks update the percent text through
 * setPercent. On completion the bitmap is delivered; on failure a toast is shown. Either way the
 * dialog closes, but a cancelled load neither reports anything nor closes it.
 */
package ixmetro.valentineday.photo.frame.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baselib.myconfig.ConfigScreen;
import com.baselib.myinterface.IDoBackGround;
import com.baselib.myinterface.IHandler;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import gioi.developer.util.UtilDialog;
import gioi.developer.util.UtilLib;
import gioi.developer.util.UtilLibImageLoader;

import ixmetro.valentineday.photo.frame.MainGame;
import ixmetro.valentineday.photo.frame.R;
import ixmetro.valentineday.photo.frame.myinterface.IBitmap;

public class DialogDownloadImage extends Dialog {

	MainGame mMainGame;

	ProgressBar progressBar;
	TextView txtPercent;

	IBitmap mDownloadImage;

	public DialogDownloadImage(final MainGame mMainGame, final String url, IBitmap mDownloadImage) {

		super(mMainGame);
		UtilDialog.setBackGroundTras(this);

		this.mMainGame = mMainGame;
		this.mDownloadImage = mDownloadImage;

		setContentView(R.layout.dialog_download);

		this.txtPercent = (TextView) findViewById(R.id.txtPercent);
		this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
		// This is integer math: for a width of 1080, 1080 / 4 = 270 and 270 * 3 = 810 pixels,
		// three quarters of the screen.
		this.progressBar.getLayoutParams().width = ConfigScreen.SCREENWIDTH / 4 * 3;

		mMainGame.doBackGround(new IDoBackGround() {

			@Override
			public void onDoBackGround(boolean isCancelled) {

				downloadImgByUrl(url);

			}

			@Override
			public void onComplelted() {

			}
		});

	}

	public void downloadImgByUrl(String url) {

		UtilLibImageLoader.getImageLoader(mMainGame).loadImage(url, null,
				null, new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {

					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

						mMainGame.handlerDoWork(new IHandler() {

							@Override
							public void doWork() {
								UtilLib.showToast(mMainGame,
										"Download image not success!");
							}
						});

						dismiss();
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {

						// The callback receives the bitmap before the dialog closes.
						mDownloadImage.onCompleted(loadedImage);

						dismiss();
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
					}
				}, new ImageLoadingProgressListener() {

					@Override
					public void onProgressUpdate(String imageUri, View view,
							int current, int total) {

						// Converting to float avoids integer division truncating to zero. For
						// example, 512 of 2048 gives 0.25 * 100 = 25.
						int percent = (int) ((((float) current) / total) * 100);
						setPercent(txtPercent, percent);

					}
				});
	}

	public void setPercent(final TextView txtPercent, final int percent) {
		mMainGame.handlerDoWork(new IHandler() {

			@Override
			public void doWork() {
				// View.post runs the update on the view's own thread, which is where Android
				// requires text and progress changes.
				txtPercent.post(new Runnable() {

					@Override
					public void run() {

						txtPercent.setText(percent + "/100%");

						progressBar.setSecondaryProgress(percent);
					}
				});

			}
		});

	}

}
