/*
 * Callbacks for each touch stage of an AndEngine Sprite, each returning a Sprite.
 */
package ixmetro.valentineday.photo.frame.myinterface;

import org.andengine.entity.sprite.Sprite;

public interface IButtonSprite
{
	Sprite onDown(Sprite sprite);
	Sprite onMove(Sprite sprite);
	Sprite onUp(Sprite sprite);
	Sprite onMoveOut(Sprite sprite);
	Sprite onClick(Sprite sprite);
}
