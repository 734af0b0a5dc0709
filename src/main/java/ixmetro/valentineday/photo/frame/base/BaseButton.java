/*
 * Turns a sprite into a touch button that reports down, up, click, move and move-out to one
 * IButtonSprite listener, and shrinks it to 0.8 while pressed when scaling is on. onAreaTouched
 * does all the work: a down stops any running modifiers and arms the click flag. An up fires onUp,
 * then onClick if the flag is still set. A move past the edge clears the flag, so the following up
 * only reports onUp. When animation is enabled, animationSprite loops a gentle grow-and-shrink
 * pulse, started on attach and restarted after each click.
 */
package ixmetro.valentineday.photo.frame.base;

import ixmetro.valentineday.photo.frame.myinterface.IButtonSprite;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BaseButton extends Sprite {

	IButtonSprite mIButtonSprite;
	/**
	 * Set on each down and cleared when a move leaves the bounds; an up produces onClick only
	 * while this is still true.
	 */
	boolean isUp = true;
	boolean isScale = true;
	// nhap nhay
	boolean isAni = false;
	/**
	 * When true, dragging out of the bounds ends the press at once, as if the finger were lifted
	 * at the edge, instead of waiting for the up.
	 */
	boolean isMoveEnabled = false;

	public BaseButton(float pX, float pY, float width, float heigh, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, width, heigh, pTextureRegion, pVertexBufferObjectManager);

	}

	public BaseButton(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}

	public BaseButton(float pX, float pY, float width, float heigh, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager, boolean isAni) {
		super(pX, pY, width, heigh, pTextureRegion, pVertexBufferObjectManager);
		this.isAni = isAni;
	}

	public BaseButton(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, boolean isAni) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.isAni = isAni;

	}

	@Override
	public void onAttached() {
		super.onAttached();
		animationSprite();

	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			// Stopping the pulse first keeps the looping scale modifier from overwriting the 0.8
			// press scale on the next frame.
			clearEntityModifiers();
			if (isScale) {
				setScale(0.8f);
			}	
			isUp = true;
			if (mIButtonSprite != null) {
				mIButtonSprite.onDown(this);
			}

		} else if (pSceneTouchEvent.isActionUp()) {
			if (isScale) {
				setScale(1);
			}	
			if (mIButtonSprite != null) {
				mIButtonSprite.onUp(this);
			}
			if (isUp) {
				if (mIButtonSprite != null) {
					mIButtonSprite.onClick(this);
				}
				animationSprite();
			}

		} else if (pSceneTouchEvent.isActionMove()) {
			// A touch counts as outside once it is within one unit of an edge: with width 100, x
			// below 1 or above 99 qualifies.
			if (pTouchAreaLocalX < 1 || pTouchAreaLocalX > this.getWidth() - 1 || pTouchAreaLocalY < 1 || pTouchAreaLocalY > this.getHeight() - 1) {
				if (isScale) {
					setScale(1);
				}	
				if (mIButtonSprite != null) {
					mIButtonSprite.onMoveOut(this);
					if (isMoveEnabled) {
						if (isScale) {
							setScale(1);
						}
						if (mIButtonSprite != null) {
							mIButtonSprite.onUp(this);
						}
						if (isUp) {
							if (mIButtonSprite != null) {
								mIButtonSprite.onClick(this);
							}
							animationSprite();
						}
						isUp = false;
						// Returning false leaves this move unhandled, and onMove is not reported
						// for it.
						return false;
					}
				}
				// Restarts the pulse that the down cleared, since no click will follow this press.
				animationSprite();
				isUp = false;
			}

			if (mIButtonSprite != null) {
				mIButtonSprite.onMove(this);
			}

		} else if (pSceneTouchEvent.isActionOutside()) {
		}
		return true;
	}

	public IButtonSprite getmIButtonSprite() {
		return mIButtonSprite;
	}

	public void setmIButtonSprite(IButtonSprite mIButtonSprite) {
		this.mIButtonSprite = mIButtonSprite;
	}

	public void animationSprite() {
		if (isAni) {
			clearEntityModifiers();
			// One cycle lasts two seconds, 1 to 1.05 over one second and then back to 1, and it
			// repeats with no end.
			ScaleModifier mScaleModifier1 = new ScaleModifier(1f, 1, 1.05f);
			ScaleModifier mScaleModifier2 = new ScaleModifier(1f, 1.05f, 1);
			SequenceEntityModifier mSequenceEntityModifier = new SequenceEntityModifier(mScaleModifier1, mScaleModifier2);
			LoopEntityModifier mLoopEntityModifier = new LoopEntityModifier(mSequenceEntityModifier);
			registerEntityModifier(mLoopEntityModifier);

		}

	}

	public boolean isAni() {
		return isAni;
	}

	public void setAni(boolean isAni) {
		this.isAni = isAni;
	}

	public boolean isScale() {
		return isScale;
	}

	/**
	 * Overloads the sprite's float setScale but only stores the flag; the current scale is left
	 * untouched.
	 */
	public void setScale(boolean isScale) {
		this.isScale = isScale;
	}

	public boolean isMoveEnabled() {
		return isMoveEnabled;
	}

	public void setMoveEnabled(boolean isMoveEnabled) {
		this.isMoveEnabled = isMoveEnabled;
	}

}
