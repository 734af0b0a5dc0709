// Stand-in for the maker's SharePref: small wrapper over the "app" SharedPreferences.
package com.base.application;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePref {
	SharedPreferences mPref;

	public SharePref(Context mContext) {
		mPref = mContext.getSharedPreferences("app", Context.MODE_PRIVATE);
	}

	public int getInt(String key, int def) {
		return mPref.getInt(key, def);
	}

	public String getString(String key, String def) {
		return mPref.getString(key, def);
	}

	public void set(String key, int value) {
		mPref.edit().putInt(key, value).apply();
	}

	public void set(String key, String value) {
		mPref.edit().putString(key, value).apply();
	}
}
