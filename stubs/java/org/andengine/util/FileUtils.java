// Stand-in for AndEngine's FileUtils: only the external-storage path helper.
package org.andengine.util;

import android.content.Context;

public class FileUtils {
	public static String getAbsolutePathOnExternalStorage(Context pContext, String pPath) {
		return pContext.getExternalFilesDir(null).getAbsolutePath() + "/" + pPath;
	}
}
