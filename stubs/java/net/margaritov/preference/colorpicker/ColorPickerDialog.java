// Stand-in for the margaritov ColorPickerDialog: a small in-code ARGB picker with four SeekBars.
package net.margaritov.preference.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ColorPickerDialog extends AlertDialog {
	public interface OnColorChangedListener {
		void onColorChanged(int color);
	}

	int mColor;
	View mPreview;
	SeekBar mBarA, mBarR, mBarG, mBarB;
	OnColorChangedListener mListener;

	public ColorPickerDialog(Context context, int initialColor) {
		super(context);
		mColor = initialColor;
		LinearLayout mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mPreview = new View(context);
		mPreview.setBackgroundColor(mColor);
		mLayout.addView(mPreview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120));
		SeekBar.OnSeekBarChangeListener mBarListener = new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				mColor = Color.argb(mBarA.getProgress(), mBarR.getProgress(), mBarG.getProgress(), mBarB.getProgress());
				mPreview.setBackgroundColor(mColor);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		};
		mBarA = addBar(mLayout, Color.alpha(mColor));
		mBarR = addBar(mLayout, Color.red(mColor));
		mBarG = addBar(mLayout, Color.green(mColor));
		mBarB = addBar(mLayout, Color.blue(mColor));
		mBarA.setOnSeekBarChangeListener(mBarListener);
		mBarR.setOnSeekBarChangeListener(mBarListener);
		mBarG.setOnSeekBarChangeListener(mBarListener);
		mBarB.setOnSeekBarChangeListener(mBarListener);
		mBarA.setVisibility(View.GONE);
		setView(mLayout);
		setButton(BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (mListener != null) {
					mListener.onColorChanged(mColor);
				}
			}
		});
		setButton(BUTTON_NEGATIVE, "Cancel", (DialogInterface.OnClickListener) null);
	}

	SeekBar addBar(LinearLayout mLayout, int value) {
		SeekBar mBar = new SeekBar(getContext());
		mBar.setMax(255);
		mBar.setProgress(value);
		mLayout.addView(mBar);
		return mBar;
	}

	public void setAlphaSliderVisible(boolean visible) {
		mBarA.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setOnColorChangedListener(OnColorChangedListener mListener) {
		this.mListener = mListener;
	}
}
