package ixmetro.valentineday.photo.frame;

import android.os.Environment;

public class Config {
	public static final String keyStartapp = "000000000";
	public static final String keyAdmob = "ca-app-pub-0000000000000000/0000000000";
	// The content server; the system property "content.server" points it at another machine
	public static String SERVER = System.getProperty("content.server", "http://203.0.113.10");
	// StartScene falls back to the app's external files folder when these can't be made
	public static String PATH_FILE_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ValentinePhotoFrame/";
	/**
	 * The temp folder is built from PATH_FILE_ROOT once, when the class loads. A later change to
	 * PATH_FILE_ROOT does not move it.
	 */
	public static String PATH_FILE_TMP = PATH_FILE_ROOT + "tmp/";
	/**
	 * The camera writes to this name. FragmentMyPhoto leaves it out of the picture grid.
	 */
	public static final String NAME_FILE_TMP_DOWNLOAD = "tmp_photo.jpg";
}
