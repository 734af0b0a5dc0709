// Stand-in for the maker's ShowDialogApp: a plain exit confirmation dialog.
package gioi.developer.mylib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ShowDialogApp {
	Context mContext;

	public ShowDialogApp(Context mContext) {
		this.mContext = mContext;
	}

	public void show() {
		new AlertDialog.Builder(mContext).setMessage("Exit the app?")
				.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						((Activity) mContext).finish();
					}
				}).setNegativeButton("Cancel", null).show();
	}
}
