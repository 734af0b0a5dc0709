/*
 * Offers camera, file or cancel as the photo source. Camera and file call MainGame.pickCamera or
 * pickFile, and every button then closes the dialog. Any chosen photo is handled by MainGame, not
 * by this dialog.
 */
package ixmetro.valentineday.photo.frame.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RelativeLayout;

import ixmetro.valentineday.photo.frame.MainGame;
import ixmetro.valentineday.photo.frame.R;

public class DialogChoosePhoto extends Dialog implements OnClickListener {

	MainGame mMainGame;

	public DialogChoosePhoto(MainGame mMainGame) {
		super(mMainGame);
		this.mMainGame = mMainGame;

		// Called before setContentView, because window features cannot be requested after content
		// is set.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_chooseimage);
		
		RelativeLayout btnCamera = (RelativeLayout) findViewById(R.id.btnCamera);
		btnCamera.setOnClickListener(this);
		
		RelativeLayout btnFile = (RelativeLayout) findViewById(R.id.btnFile);
		btnFile.setOnClickListener(this);
		
		RelativeLayout btnCancel = (RelativeLayout) findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnCancel:
			dismiss();
			break;
		case R.id.btnFile:
			mMainGame.pickFile();
			dismiss();
			break;
		case R.id.btnCamera:
			mMainGame.pickCamera();
			dismiss();
			break;
		default:
			break;
		}
	}
}
