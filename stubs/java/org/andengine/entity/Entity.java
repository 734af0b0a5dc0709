// Stand-in for AndEngine's Entity: position, size, scale, colour and a child tree (no rendering).
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;

public class Entity implements ITouchArea {
	protected float mX;
	protected float mY;
	protected float mWidth;
	protected float mHeight;
	protected float mScaleX = 1;
	protected float mScaleY = 1;
	protected float mRed = 1;
	protected float mGreen = 1;
	protected float mBlue = 1;
	protected float mAlpha = 1;
	private final List<Entity> mChildren = new ArrayList<Entity>();
	private final List<IEntityModifier> mModifiers = new ArrayList<IEntityModifier>();
	private Entity mParent;

	public Entity() {
	}

	public Entity(float pX, float pY, float pWidth, float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setY(float pY) {
		mY = pY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setWidth(float pWidth) {
		mWidth = pWidth;
	}

	public void setHeight(float pHeight) {
		mHeight = pHeight;
	}

	public void setScale(float pScale) {
		mScaleX = pScale;
		mScaleY = pScale;
	}

	public void setColor(Color pColor) {
		setColor(pColor.getRed(), pColor.getGreen(), pColor.getBlue(), pColor.getAlpha());
	}

	public void setColor(float pRed, float pGreen, float pBlue) {
		setColor(pRed, pGreen, pBlue, mAlpha);
	}

	public void setColor(float pRed, float pGreen, float pBlue, float pAlpha) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
		mAlpha = pAlpha;
	}

	public float getRed() {
		return mRed;
	}

	public float getGreen() {
		return mGreen;
	}

	public float getAlpha() {
		return mAlpha;
	}

	/**
	 * No check that the child already has a parent, whereas AndEngine throws IllegalStateException
	 * then; here it would sit in both child lists.
	 */
	public void attachChild(Entity pChild) {
		mChildren.add(pChild);
		pChild.mParent = this;
		pChild.onAttached();
	}

	public void detachChild(Entity pChild) {
		if (mChildren.remove(pChild)) {
			pChild.mParent = null;
		}
	}

	public void detachSelf() {
		if (mParent != null) {
			mParent.detachChild(this);
		}
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public Entity getChildByIndex(int pIndex) {
		return mChildren.get(pIndex);
	}

	public Entity getParent() {
		return mParent;
	}

	public void onAttached() {
	}

	/**
	 * Modifiers are only stored, never updated, unlike AndEngine, which steps them on every engine
	 * update.
	 */
	public void registerEntityModifier(IEntityModifier pModifier) {
		mModifiers.add(pModifier);
	}

	public void clearEntityModifiers() {
		mModifiers.clear();
	}

	public int getEntityModifierCount() {
		return mModifiers.size();
	}

	@Override
	public boolean contains(float pSceneX, float pSceneY) {
		float[] local = convertSceneToLocalCoordinates(pSceneX, pSceneY);
		return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
	}

	@Override
	public float[] convertSceneToLocalCoordinates(float pSceneX, float pSceneY) {
		float[] p = mParent == null ? new float[] { pSceneX, pSceneY }
				: mParent.convertSceneToLocalCoordinates(pSceneX, pSceneY);
		p[0] = (p[0] - mX - mWidth / 2) / mScaleX + mWidth / 2;
		p[1] = (p[1] - mY - mHeight / 2) / mScaleY + mHeight / 2;
		return p;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}
}
