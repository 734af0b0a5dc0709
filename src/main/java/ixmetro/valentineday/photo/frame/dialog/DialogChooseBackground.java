/*
 * Lets the user set the background either from an image or from a solid color. The image button
 * hands control to MainGame.nextSelectImage with the tag Background. The color button opens a
 * color picker seeded with the color given at construction. Whatever color the user then picks is
 * forwarded to the IChangeBackground callback. Every button closes this dialog after acting.
 */
package ixmetro.valentineday.photo.frame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RelativeLayout;

import ixmetro.valentineday.photo.frame.MainGame;
import ixmetro.valentineday.photo.frame.R;
import ixmetro.valentineday.photo.frame.myinterface.IChangeBackground;

import net.margaritov.preference.colorpicker.ColorPickerDialog;
import net.margaritov.preference.colorpicker.ColorPickerDialog.OnColorChangedListener;

public class DialogChooseBackground extends Dialog implements OnClickListener {

	IChangeBackground mIChangeBackground;
	MainGame mMainGame;

	/**
	 * Starting color shown in the picker. It is not updated here when a new color is picked.
	 */
	int color;

	public DialogChooseBackground(MainGame mMainGame,
			IChangeBackground mIChangeBackground, int color) {
		super(mMainGame);

		this.color = color;
		this.mIChangeBackground = mIChangeBackground;
		this.mMainGame = mMainGame;

		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_choosebackground);

		RelativeLayout btnIamge = (RelativeLayout) findViewById(R.id.btnIamge);
		btnIamge.setOnClickListener(this);

		RelativeLayout btnColor = (RelativeLayout) findViewById(R.id.btnColor);
		btnColor.setOnClickListener(this);

		RelativeLayout btnCancel = (RelativeLayout) findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnIamge:
			mMainGame.nextSelectImage("Background");
			dismiss();
			break;

		case R.id.btnColor:

			// The picker is a separate dialog, so dismissing this one right after does not close
			// it.
			showDialogSelectColor(mMainGame, mIChangeBackground, color);
			dismiss();
			break;

		case R.id.btnCancel:
			dismiss();
			break;

		default:
			break;
		}
	}

	public void showDialogSelectColor(Context mContext,
			final IChangeBackground mIChangeBackground, int color) {
		ColorPickerDialog mColorPickerDialog = new ColorPickerDialog(mContext,
				color);
		// The alpha slider lets the chosen color carry transparency.
		mColorPickerDialog.setAlphaSliderVisible(true);
		mColorPickerDialog
				.setOnColorChangedListener(new OnColorChangedListener() {

					@Override
					public void onColorChanged(int color) {
						mIChangeBackground.onColorClick(color);
					}
				});

		mColorPickerDialog.show();
	}
}
