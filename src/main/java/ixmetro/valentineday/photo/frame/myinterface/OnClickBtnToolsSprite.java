/*
 * Callbacks for tool clicks: flip, rotation and zoom pass their parameters with the click, while
 * crop, effects and color pass none.
 */
package ixmetro.valentineday.photo.frame.myinterface;

public interface OnClickBtnToolsSprite {
	public void OnCropClick();

	public void OnFlipClick(boolean horizontal,
			boolean vertical);

	public void OnRotationClick(float angle);

	public void OnEffectsClick();

	public void OnZoomClick(float zoom,float pivotX,float pivotY);

	public void OnColorClick();
}
