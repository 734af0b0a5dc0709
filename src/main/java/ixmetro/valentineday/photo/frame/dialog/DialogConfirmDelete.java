/*
 * Asks a yes or no question and reports the answer to an IDialogDelete callback. Callers can set
 * the title and message with setTitleAndMessage after construction. Yes calls OnYesClick and no
 * calls OnNoClieck. In both cases the callback runs before the dialog closes.
 */
package ixmetro.valentineday.photo.frame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import ixmetro.valentineday.photo.frame.R;
import ixmetro.valentineday.photo.frame.myinterface.IDialogDelete;

public class DialogConfirmDelete extends Dialog implements OnClickListener {

	
	IDialogDelete mIDialogDelete;

	public DialogConfirmDelete(Context mContext, IDialogDelete mIDialogDelete) {
		super(mContext);

		this.mIDialogDelete = mIDialogDelete;
		
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_confirm_delete);

		Button btnYes = (Button) findViewById(R.id.btnYes);
		btnYes.setOnClickListener(this);

		Button btnNo = (Button) findViewById(R.id.btnNo);
		btnNo.setOnClickListener(this);
	}

	public void setTitleAndMessage(String title, String message)
	{
		// The views are looked up on each call. This works any time after construction, because
		// the constructor already set the layout.
		TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
		txtTitle.setText(title);
		
		TextView txtMessage = (TextView) findViewById(R.id.txtMessage);
		txtMessage.setText(message);
	}
	
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btnYes:
			mIDialogDelete.OnYesClick();			
			dismiss();
			break;

		case R.id.btnNo:
			mIDialogDelete.OnNoClieck();			
			dismiss();
			break;
		default:
			break;
		}

	}
}
