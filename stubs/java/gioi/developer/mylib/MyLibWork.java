// Stand-in for the maker's shared activity helpers: UI-thread posts, background work and a loading dialog.
package gioi.developer.mylib;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

public class MyLibWork {
	Activity mActivity;
	Handler mHandler = new Handler(Looper.getMainLooper());
	ProgressDialog mProgressDialog;

	public MyLibWork(Activity mActivity) {
		this.mActivity = mActivity;
	}

	public void handlerDoWork(final IHandler mIHandler) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mIHandler.doWork();
			}
		});
	}

	public void doBackGround(final IDoBackGround mIDoBackGround) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				mIDoBackGround.onDoBackGround(false);
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						mIDoBackGround.onComplelted();
					}
				});
			}
		}).start();
	}

	public void showLoading() {
		hideLoading();
		mProgressDialog = new ProgressDialog(mActivity);
		mProgressDialog.setMessage("Loading...");
		mProgressDialog.show();
	}

	public void hideLoading() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}
}
