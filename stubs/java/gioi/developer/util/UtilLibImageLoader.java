// Stand-in for the maker's UtilLibImageLoader: the shared Universal Image Loader, initialised on demand.
package gioi.developer.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class UtilLibImageLoader {
	public static ImageLoader getImageLoader(Context mContext) {
		ImageLoader mImageLoader = ImageLoader.getInstance();
		if (!mImageLoader.isInited()) {
			mImageLoader.init(ImageLoaderConfiguration.createDefault(mContext.getApplicationContext()));
		}
		return mImageLoader;
	}

	public static void destroy() {
		ImageLoader.getInstance().destroy();
	}
}
