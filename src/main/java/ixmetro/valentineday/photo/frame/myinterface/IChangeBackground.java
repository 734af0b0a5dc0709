/*
 * Callback receiving either a path string or an int color from a click.
 */
package ixmetro.valentineday.photo.frame.myinterface;

public interface IChangeBackground {
	public void onImageClick(String path);
	public void onColorClick(int color);
}
