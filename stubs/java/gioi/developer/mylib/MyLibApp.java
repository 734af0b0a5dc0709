// Stand-in for the maker's MyLibApp activity base: helpers delegated to MyLibWork, ads are no-ops.
package gioi.developer.mylib;

import android.app.Activity;

public class MyLibApp extends Activity {
	MyLibWork mMyLibWork = new MyLibWork(this);

	public void handlerDoWork(IHandler mIHandler) {
		mMyLibWork.handlerDoWork(mIHandler);
	}

	public void doBackGround(IDoBackGround mIDoBackGround) {
		mMyLibWork.doBackGround(mIDoBackGround);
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
}
