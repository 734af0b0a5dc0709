/*
 * Builds the bottom toolbar from six icon buttons laid out in equal slots across the bar, each
 * reporting its clicks back to this panel. On attach it loads the icons, then lays out the buttons
 * and registers them with the scene, so loadResource must run before iniRectangleToolsBottom reads
 * the icon size. onClick compares the clicked sprite against each stored button and calls the
 * matching action on the game; the other listener callbacks do nothing.
 */
package ixmetro.valentineday.photo.frame.components;

import com.baselib.myinterface.IHandler;

import ixmetro.valentineday.photo.frame.MainGame;
import ixmetro.valentineday.photo.frame.base.BaseButton;
import ixmetro.valentineday.photo.frame.myinterface.IButtonSprite;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class RectangleBottom extends RectangleBase implements IButtonSprite {

	BaseButton btnSelectFrame;
	BaseButton btnSelectHat;
	BaseButton btnSelectEmotion;
	BaseButton btnSelectPaint;
	BaseButton btnSelectText;
	BaseButton btnSelectCamera;
	BaseButton btnSelectBackground;

	ITextureRegion mbtnSelectFrameTTR;
	ITextureRegion mbtnSelectHatTTR;
	ITextureRegion mbtnSelectEmotionTTR;
	ITextureRegion mbtnSelectPaintTTR;
	ITextureRegion mbtnSelectTextTTR;
	ITextureRegion mbtnSelectCameraTTR;
	ITextureRegion mbtnSelectBackgroundTTR;
	
	public RectangleBottom(MainGame mMainGame, Scene mScene, float pX, float pY, float pWidth, float pHeight,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(mMainGame, mScene, pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
		float R = ((float) 16) / 255;
		float G = ((float) 27) / 255;
		float B = ((float) 29) / 255;

		 setColor(R, G, B);
	}
	
	@Override
	public void loadResource() {
		// Each icon is requested at 100 by 100 and its atlas is added to mListBitmapTextureAtlas;
		// the layout reads its aspect ratio from the frame icon alone.
		mbtnSelectFrameTTR = mMainGame.loadTextureRegion("icon_tools/", "btnSelectFrame.png", 100, 100, mListBitmapTextureAtlas);
		mbtnSelectEmotionTTR = mMainGame.loadTextureRegion("icon_tools/", "btnEmotion.png", 100, 100, mListBitmapTextureAtlas);
		mbtnSelectPaintTTR = mMainGame.loadTextureRegion("icon_tools/", "btnPaint.png", 100, 100, mListBitmapTextureAtlas);
		mbtnSelectTextTTR = mMainGame.loadTextureRegion("icon_tools/", "btnText.png", 100, 100, mListBitmapTextureAtlas);
		mbtnSelectCameraTTR = mMainGame.loadTextureRegion("icon_tools/", "btnCamera.png", 100, 100, mListBitmapTextureAtlas);
		mbtnSelectBackgroundTTR = mMainGame.loadTextureRegion("icon_tools/", "btnBackground.png", 100, 100, mListBitmapTextureAtlas);

	}
	
	@Override
	public void onAttached() {
		super.onAttached();
		loadResource();
		iniRectangleToolsBottom();

	}

	public void iniRectangleToolsBottom() {

		// The bar is split into six equal slots, and a button is as wide as a slot unless that
		// would make it taller than the bar; in that case it takes the bar height and keeps the
		// icon's aspect ratio.
		float pWidth = getWidth() / 6;
		float pWidthStart = pWidth;
		float pHeight = (pWidth * mbtnSelectFrameTTR.getHeight()) / mbtnSelectFrameTTR.getWidth();
		if (pHeight > getHeight()) {
			pWidth = getHeight();
			pHeight = (pWidth * mbtnSelectFrameTTR.getHeight()) / mbtnSelectFrameTTR.getWidth();
		}
		// pWidthStart is the slot width, so slot n is centred at n*slot - slot/2, and subtracting
		// half the button width centres the button in it. For a 600 by 80 bar and a square icon,
		// the slot is 100, a height of 100 exceeds 80, so the button becomes 80 by 80, the first x
		// is 100-50-40 = 10 and y is 40-40 = 0.
		float pX = 1 * pWidthStart - (pWidthStart / 2) - (pWidth / 2);
		float pY = (getHeight() / 2) - (pHeight / 2);
		btnSelectBackground = new BaseButton(pX, pY, pWidth, pHeight, mbtnSelectBackgroundTTR, mVertexBufferObjectManager);
		btnSelectBackground.setmIButtonSprite(this);
		// Registering the touch area lets the scene deliver touches to the button; attaching it
		// only makes it drawn.
		mScene.registerTouchArea(btnSelectBackground);
		attachChild(btnSelectBackground);

		pX = 2 * pWidthStart - (pWidthStart / 2) - (pWidth / 2);
		btnSelectFrame = new BaseButton(pX, pY, pWidth, pHeight, mbtnSelectFrameTTR, mVertexBufferObjectManager);
		btnSelectFrame.setmIButtonSprite(this);
		mScene.registerTouchArea(btnSelectFrame);
		attachChild(btnSelectFrame);

		pX = 3 * pWidthStart - (pWidthStart / 2) - (pWidth / 2);
		btnSelectEmotion = new BaseButton(pX, pY, pWidth, pHeight, mbtnSelectEmotionTTR, mVertexBufferObjectManager);
		btnSelectEmotion.setmIButtonSprite(this);
		mScene.registerTouchArea(btnSelectEmotion);
		attachChild(btnSelectEmotion);
		
		pX = 4 * pWidthStart - (pWidthStart / 2) - (pWidth / 2);
		btnSelectPaint = new BaseButton(pX, pY, pWidth, pHeight, mbtnSelectPaintTTR, mVertexBufferObjectManager);
		btnSelectPaint.setmIButtonSprite(this);
		mScene.registerTouchArea(btnSelectPaint);
		attachChild(btnSelectPaint);
		
		pX = 5 * pWidthStart - (pWidthStart / 2) - (pWidth / 2);
		btnSelectText = new BaseButton(pX, pY, pWidth, pHeight, mbtnSelectTextTTR, mVertexBufferObjectManager);
		btnSelectText.setmIButtonSprite(this);
		mScene.registerTouchArea(btnSelectText);
		attachChild(btnSelectText);
		
		pX = 6 * pWidthStart - (pWidthStart / 2) - (pWidth / 2);
		btnSelectCamera = new BaseButton(pX, pY, pWidth, pHeight, mbtnSelectCameraTTR, mVertexBufferObjectManager);
		btnSelectCamera.setmIButtonSprite(this);
		mScene.registerTouchArea(btnSelectCamera);
		attachChild(btnSelectCamera);

	}

	/**
	 * Press, release and move events have no effect here; only clicks lead to actions.
	 */
	@Override
	public Sprite onDown(Sprite mSprite) {
		return null;
	}

	@Override
	public Sprite onUp(Sprite mSprite) {
		return null;
	}

	@Override
	public Sprite onMove(Sprite mSprite) {
		return null;
	}

	@Override
	public Sprite onClick(Sprite mSprite) {
		// Buttons are matched by identity against the stored fields, so a sprite not created in
		// iniRectangleToolsBottom falls through with no action, and null is returned in every
		// case.
		if (mSprite == btnSelectBackground) {
			mMainGame.showDialogChooseBackground();
		} else if (mSprite == btnSelectFrame) {
			mMainGame.nextSelectImage("Frame");
		} else if (mSprite == btnSelectEmotion) {
			// Unlike the other buttons, this action is wrapped in an IHandler and passed to
			// handlerDoWork instead of being called directly.
			mMainGame.handlerDoWork(new IHandler() {

				@Override
				public void doWork() {
					mMainGame.clickButtonOverlay();
				}
			});
		} else if (mSprite == btnSelectPaint) {
			mMainGame.nextSelectImage("Sticker");
		} else if (mSprite == btnSelectCamera) {
			mMainGame.showDialogChooseImage();
		} else if (mSprite == btnSelectText) {
			mMainGame.showDialogIbputText();
		}

		return null;
	}

	@Override
	public Sprite onMoveOut(Sprite mSprite) {
		return null;
	}
}
