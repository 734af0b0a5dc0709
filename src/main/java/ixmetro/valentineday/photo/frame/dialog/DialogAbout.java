/*
 * Shows an about dialog whose four buttons each launch something outside the app: the app's own
 * store details page, a mail composer for feedback, or the developer's store listing. The
 * constructor sets the layout and registers the dialog itself as the one click listener for all
 * four buttons. onClick then picks the action by the clicked view's id.
 */
package ixmetro.valentineday.photo.frame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RelativeLayout;

import gioi.developer.util.UtilLib;

import ixmetro.valentineday.photo.frame.R;

public class DialogAbout extends Dialog implements OnClickListener {

	Context mContext;

	public DialogAbout(Context mContext) {
		super(mContext);
		this.mContext = mContext;

		// Must come before setContentView, because Android rejects window feature requests once
		// content has been set.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_about);

		RelativeLayout btnFeedback = (RelativeLayout) findViewById(R.id.btnFeedback);
		btnFeedback.setOnClickListener(this);

		RelativeLayout btnUpdate = (RelativeLayout) findViewById(R.id.btnUpdate);
		btnUpdate.setOnClickListener(this);

		RelativeLayout btnMore = (RelativeLayout) findViewById(R.id.btnMore);
		btnMore.setOnClickListener(this);

		RelativeLayout btnLike = (RelativeLayout) findViewById(R.id.btnLike);
		btnLike.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// Update and like both open the same details page, keyed by this app's own package name.
		case R.id.btnUpdate:
			UtilLib.showDetailApp(mContext, mContext.getPackageName());
			break;

		case R.id.btnLike:
			UtilLib.showDetailApp(mContext, mContext.getPackageName());
			break;

		case R.id.btnFeedback:
			// only email apps should handle this
			Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
					Uri.parse("mailto:feedback@developer.example"));
			// The subject is the word Feedback followed by the app name read from resources.
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback "
					+ mContext.getResources().getString(R.string.app_name));
			// Wrapping the intent in a chooser lets the user pick which mail app sends it.
			mContext.startActivity(Intent
					.createChooser(emailIntent, "Chooser App"));

			break;

		case R.id.btnMore:
			nextApplicationOther();
			break;
		default:
			break;
		}
	}

	public void nextApplicationOther() {
		try {
			Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://play.google.com/store/apps/developer?id=ExampleStudio"));
			// If starting the activity throws, the exception is caught and nothing else happens.
			mContext.startActivity(marketIntent);
		} catch (Exception e) {
		}

	}

}
