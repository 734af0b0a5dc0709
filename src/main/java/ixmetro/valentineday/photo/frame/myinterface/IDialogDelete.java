/*
 * Pair of no-argument callbacks for the yes and no clicks.
 */
package ixmetro.valentineday.photo.frame.myinterface;

public interface IDialogDelete {
	public void OnYesClick();
	public void OnNoClieck();
}
