// Stand-in for the maker's UtilActivity: hides the activity's title bar.
package gioi.developer.util;

import android.app.Activity;
import android.view.Window;

public class UtilActivity {
	public static void requestWindowFeature(Activity mActivity) {
		mActivity.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
}
