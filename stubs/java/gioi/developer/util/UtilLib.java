// Stand-in for the maker's UtilLib: md5, random index, store links and toasts (no update check).
package gioi.developer.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import java.security.MessageDigest;
import java.util.Random;

public class UtilLib {
	static Random mRandom = new Random();

	public static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder mBuilder = new StringBuilder();
			for (byte b : digest) {
				mBuilder.append(String.format("%02x", b & 0xff));
			}
			return mBuilder.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static int getRandomIndex(int min, int max) {
		return min + mRandom.nextInt(max - min + 1);
	}

	// App-store stand-in: there is never an update.
	public static void checkVersioncodeForUpdate(Activity mActivity) {
		Log.i("UtilLib", "checkVersioncodeForUpdate: no update");
	}

	public static void showDetailApp(Context mContext, String packageName) {
		mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
	}

	public static void showToast(Context mContext, String text) {
		Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
	}
}
