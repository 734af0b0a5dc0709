/*
 * Exposes the base library's SharePref under this package, adding nothing to it.
 */
package ixmetro.valentineday.photo.frame;

import android.content.Context;

public class SharePref extends com.base.application.SharePref {

	public SharePref(Context mContext) {
		super(mContext);
	}
}
