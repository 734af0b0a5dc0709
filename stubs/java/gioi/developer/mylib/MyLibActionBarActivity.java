// Stand-in for the maker's MyLibActionBarActivity base: helpers delegated to MyLibWork, ads are no-ops.
package gioi.developer.mylib;

import android.support.v4.app.FragmentActivity;

public class MyLibActionBarActivity extends FragmentActivity {
	MyLibWork mMyLibWork = new MyLibWork(this);

	public void handlerDoWork(IHandler mIHandler) {
		mMyLibWork.handlerDoWork(mIHandler);
	}

	public void showLoading() {
		mMyLibWork.showLoading();
	}

	public void hideLoading() {
		mMyLibWork.hideLoading();
	}

	// Ad stand-ins: no ads are shown.
	public void setAdmob(boolean isAdmob) {
	}

	public void setMobilecore(boolean isMobilecore) {
	}

	public void setStartapp(boolean isStartapp) {
	}

	public void iniStartapp(String key) {
	}

	public void addBanner3DStartapp(int layoutId) {
	}

	public void addAdmob(int layoutId, String key) {
	}

	public void showStickeeHandler(int timeDelay) {
	}

	public void showOfferwall() {
		finish();
	}

	public void showOfferwallNotFinish(int type) {
	}
}
