/*
 * Runs the app's start menu as an AndEngine activity. onCreate counts launches in shared
 * preferences to run an update check every sixth launch, makes sure the storage folders and an
 * empty temp download file exist, and starts a repeating timer. onCreateEngineOptions sizes a
 * portrait camera to the display in pixels. createResources fills an atlas list that
 * unLoadResource later frees, and createScene lays out sprites scaled from a 720-pixel-wide
 * design. Taps open other activities, a dialog or a store page; the isClickButton flag blocks
 * repeat taps on start and album until onResume clears it.
 */
package ixmetro.valentineday.photo.frame;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import com.baselib.base.BaseGame;
import com.baselib.myconfig.ConfigScreen;
import com.baselib.myinterface.IHandler;
import com.baselib.mylog.Log;

import gioi.developer.mylib.ShowDialogApp;
import gioi.developer.util.UtilLib;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import ixmetro.valentineday.photo.frame.dialog.DialogAbout;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.FileUtils;
import org.andengine.util.color.Color;

public class StartScene extends BaseGame{
	public static int PW = 0;
	/**
	 * Filled by loadTextureRegion in createResources so that unLoadResource can unload every atlas
	 * in one pass.
	 */
	ArrayList<BitmapTextureAtlas> mListBitmapTextureAtlas;
	ITextureRegion bg, photo, txtArt, btnStart, btnAlbum, btnMore, btnSetting;
	Rectangle mRectangle;
	/**
	 * Set in createScene to 50dp in pixels, for example 150 on a density-3.0 screen.
	 */
	float PH_ADMOB = 0;
	/**
	 * Shared by the start and album buttons: once one of them fires, both ignore touches until
	 * onResume resets it.
	 */
	boolean isClickButton = false;
	ProgressDialog mProgressDialog;
	ShowDialogApp mShowDialogApp;

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		//check version update
		SharePref mSharePref = new SharePref(this);
		// The default of 6 makes the first launch check at once. The stored value then climbs 0 to
		// 5 over the next five launches and the seventh launch checks again, so a check runs every
		// sixth launch.
		if(mSharePref.getInt("CheckUpdate", 6) >= 5){
			handlerDoWork(new IHandler() {
				@Override
				public void doWork() {
					//check version update
					UtilLib.checkVersioncodeForUpdate(StartScene.this);
				}
			});
			mSharePref.set("CheckUpdate", 0);
		}else{
			mSharePref.set("CheckUpdate",
					mSharePref.getInt("CheckUpdate", 0) + 1);
		}
		mShowDialogApp = new ShowDialogApp(this);
        // Tries to create the root folder first; the existence test below decides whether the
        // fallback path is used.
        File mFile = new File(Config.PATH_FILE_ROOT);
        if(!mFile.isDirectory()){
        	mFile.mkdirs();
        }
    	//fall back to the app's external storage folder when the root folder can't be created
        mFile = new File(Config.PATH_FILE_ROOT);
        if(mFile.exists()){
        	mFile = new File(Config.PATH_FILE_TMP);
        	if(!mFile.isDirectory()){
        		mFile.mkdirs();
        	}
        }else{
        	String pathInternal = FileUtils.getAbsolutePathOnExternalStorage(this, "");
        	Config.PATH_FILE_ROOT = pathInternal;
        	// Root and temp both point to the same folder here, so the temp file below is created
        	// directly under the fallback path.
        	Config.PATH_FILE_TMP = pathInternal;
        	mFile = new File(pathInternal);
        	if(!mFile.isDirectory()){
        		mFile.mkdirs();
        	}
        }
    	// The name is joined to PATH_FILE_TMP by plain concatenation, with no separator added.
    	String pathNewFile = Config.PATH_FILE_TMP + Config.NAME_FILE_TMP_DOWNLOAD;
        File f = new File(pathNewFile);
        if(!f.exists()){
			// A failure is only printed and startup goes on, so later code cannot assume the file
			// exists.
			try{
				f.createNewFile();
			} catch (IOException e){
				e.printStackTrace();
			}
		}
        //show stickeelivehander
        showStickeeHandler(5 * 1000);
	}
	
	//set content view
	@Override
	protected void onSetContentView() {
		setAdmob(false);
        setMobilecore(true);
        setStartapp(true);
		super.onSetContentView();
		// The banner is added only after the base call has set up the content view.
		addBanner3DStarapp(Config.keyStartapp);
	}
	
	//config engineOptions
	@Override
	public EngineOptions onCreateEngineOptions() {
		// Must run before the touch options below, which read isMultiTouch.
		setMultiTouch(true);
		mHud = new HUD();
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		ConfigScreen.SCREENHEIGHT = display.getHeight();
		ConfigScreen.SCREENWIDTH = display.getWidth();
		Log.e("", "ConfigScreen.SCREENWIDTH = " + ConfigScreen.SCREENWIDTH
				+ " ConfigScreen.SCREENHEIGHT = " + ConfigScreen.SCREENHEIGHT);
		// The camera spans the display in pixels, so scene coordinates in createScene are screen
		// pixels.
		mCamera = new Camera(0, 0, ConfigScreen.SCREENWIDTH, ConfigScreen.SCREENHEIGHT);
		ConfigScreen.mRatioResolutionPolicy = new RatioResolutionPolicy(ConfigScreen.SCREENWIDTH,
				ConfigScreen.SCREENHEIGHT);
		ConfigScreen.mScreenOrientation = ScreenOrientation.PORTRAIT_FIXED;
		mEngineOptions = new EngineOptions(true, ConfigScreen.mScreenOrientation,
				ConfigScreen.mRatioResolutionPolicy, mCamera);
		mEngineOptions.getAudioOptions().setNeedsSound(true);
		mEngineOptions.getAudioOptions().setNeedsMusic(true);
		mEngineOptions.getTouchOptions().setNeedsMultiTouch(isMultiTouch);
		mEngineOptions.getRenderOptions().setDithering(true);
        mEngineOptions.getRenderOptions().setMultiSampling(true);
        Log.e("", "onCreateEngineOptions");
		return mEngineOptions;
	}
	//create scene
	@Override
	public void createScene() {
		//load view
		isClickButton = false;
		// Binding on action down makes move and up events go to the sprite first pressed, even
		// after the finger leaves it. This is why the buttons check their own local bounds on
		// move.
		mainScene.setTouchAreaBindingOnActionDownEnabled(true);
		// Touch areas are tested topmost first, so a button over the photo receives the touch
		// before the photo.
		mainScene.setOnAreaTouchTraversalFrontToBack();
		mRectangle = new Rectangle(0, 0, ConfigScreen.SCREENWIDTH, ConfigScreen.SCREENHEIGHT, getVertexBufferObjectManager());
		mRectangle.setColor(Color.TRANSPARENT);
		mainScene.attachChild(mRectangle);
		Sprite bg_SP = new Sprite(0, 0, bg, getVertexBufferObjectManager());
		bg_SP.setWidth(ConfigScreen.SCREENWIDTH);
		bg_SP.setHeight(ConfigScreen.SCREENHEIGHT);
		mRectangle.attachChild(bg_SP);
		// Every sprite is scaled as screen width times texture width over 720, keeping the aspect
		// ratio. On a 1080-pixel-wide screen, txtArt becomes 1080 by 1080*78/720 = 117.
		float pWidth = ConfigScreen.SCREENWIDTH * txtArt.getWidth() / 720;
		float pHeight = pWidth * txtArt.getHeight() / txtArt.getWidth();
		float pX = 0f;
		float pY = 0f;
		Sprite txtArt_SP = new Sprite(pX, pY, pWidth, pHeight, txtArt, getVertexBufferObjectManager());
		mRectangle.attachChild(txtArt_SP);
		//setting
		pWidth = 1f * ConfigScreen.SCREENWIDTH * btnSetting.getWidth() / 720;
		pHeight = pWidth * btnSetting.getHeight() / btnSetting.getWidth();
		// Vertically centred on the title bar and right-aligned. At width 1080 the button is 96
		// square, at x 984 and y 117/2 - 48 = 10.5. It is a child of txtArt_SP, which sits at 0,0,
		// so these match screen coordinates.
		pY = (txtArt_SP.getHeight()/2 - pHeight/2);
		pX = ConfigScreen.SCREENWIDTH - pWidth;
		Sprite btnSetting_SP = new Sprite(pX, pY, pWidth, pHeight, btnSetting, getVertexBufferObjectManager()){

			// Cleared when the finger slides within 1 pixel of the edge or past it, so releasing
			// afterwards does not open the dialog.
			boolean isUp = true;
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					setScale(.8f);
		        	isUp = true;
		        }else if(pSceneTouchEvent.isActionUp()){
		        	setScale(1f);
		        	if(isUp){
		        		// The dialog is built through handlerDoWork, like the other dialog work in
		        		// this class, not directly in the touch callback.
		        		handlerDoWork(new IHandler() {
							
							@Override
							public void doWork() {
								DialogAbout mDialogAbout = new DialogAbout(StartScene.this);
								mDialogAbout.show();
							}
						});
		        	}
		        }else if(pSceneTouchEvent.isActionMove()){
		        	if(pTouchAreaLocalX < 1 || pTouchAreaLocalX > getWidth() - 1 || pTouchAreaLocalY < 1|| pTouchAreaLocalY > getHeight() - 1){
		        		setScale(1f);
		        		isUp = false;
		        	}
		        }else if(pSceneTouchEvent.isActionOutside()){
		        	
		        }
				return true;
			}
			
		};
		mainScene.registerTouchArea(btnSetting_SP);
		txtArt_SP.attachChild(btnSetting_SP);
		//admob
		PH_ADMOB = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
		//photo
		pWidth = 1f * ConfigScreen.SCREENWIDTH * photo.getWidth() / 720;
		pHeight = pWidth * photo.getHeight() / photo.getWidth();
		pX = ConfigScreen.SCREENWIDTH/2 - pWidth/2;
		pY = txtArt_SP.getY() + txtArt_SP.getHeight();
		final Sprite photo_SP = new Sprite(pX, pY, pWidth, pHeight, photo, getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					// Pressing the photo goes straight to the store page through animationClick;
					// nothing waits for release.
					animationClick(this);
				}
				return true;
			}
			
		};
		mRectangle.attachChild(photo_SP);
		mainScene.registerTouchArea(photo_SP);
		//btnStar
		pWidth = 1f * ConfigScreen.SCREENWIDTH * btnStart.getWidth() / 720;
		pHeight = pWidth * btnStart.getHeight() / btnStart.getWidth();
		pX = ConfigScreen.SCREENWIDTH/2 - pWidth/2;
		pY = photo_SP.getY() + photo_SP.getHeight();
		Sprite btnStart_SP = new Sprite(pX, pY, pWidth, pHeight, btnStart, getVertexBufferObjectManager()){

			boolean isUp = true;
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Returning false leaves the event unconsumed while another button's action is in
				// progress.
				if(isClickButton){
					return false;
				}
				if(pSceneTouchEvent.isActionDown()){
					animation(this, 1f, .8f);
		        	isUp = true;
		        }else if(pSceneTouchEvent.isActionUp()){
		        	if(isUp){
		        		// The flag is set before the activity starts, so a second tap during the
		        		// transition is ignored.
		        		isClickButton = true;
		        		animation(this, .8f, 1f);
		        		nextSelectFrame();
		        	}
		        }else if(pSceneTouchEvent.isActionMove()){
		        	if(pTouchAreaLocalX < 1 || pTouchAreaLocalX > getWidth() - 1 || pTouchAreaLocalY < 1|| pTouchAreaLocalY > getHeight() - 1){
		        		if(isUp){
		        			animation(this, .8f, 1f);
		        		}
		        		isUp = false;
		        	}
		        }else if(pSceneTouchEvent.isActionOutside()){
		        	
		        }
				return true;
			}
			
		};
		mainScene.registerTouchArea(btnStart_SP);
		mRectangle.attachChild(btnStart_SP);
		//album
		pWidth = 1f * ConfigScreen.SCREENWIDTH * btnAlbum.getWidth() / 720;
		pHeight = pWidth * btnAlbum.getHeight() / btnAlbum.getWidth();
		// The left margin is a tenth of the button width: 31.2 for a 312-wide button at screen
		// width 1080.
		pX = pWidth / 10;
		// Placed one album-button height below the top of the start button: 913.5 + 331.5 = 1245
		// at width 1080.
		pY = btnStart_SP.getY() + pHeight;
		Sprite btnAlbum_SP = new Sprite(pX, pY, pWidth, pHeight, btnAlbum, getVertexBufferObjectManager()){

			boolean isUp = true;
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(isClickButton){
					return false;
				}
				if(pSceneTouchEvent.isActionDown()){
					animation(this, 1f, .8f);
		        	isUp = true;
		        }else if(pSceneTouchEvent.isActionUp()){
		        	if(isUp){
		        		isClickButton = true;
		        		animation(this, .8f, 1f);
		        		nextMyPhoto();
		        	}
		        }else if(pSceneTouchEvent.isActionMove()){
		        	if(pTouchAreaLocalX < 1 || pTouchAreaLocalX > getWidth() - 1 || pTouchAreaLocalY < 1|| pTouchAreaLocalY > getHeight() - 1){
		        		if(isUp){
		        			animation(this, .8f, 1f);
		        		}
		        		isUp = false;
		        	}
		        }else if(pSceneTouchEvent.isActionOutside()){
		        	
		        }
				return true;
			}
			
		};
		mainScene.registerTouchArea(btnAlbum_SP);
		mRectangle.attachChild(btnAlbum_SP);
		//btnMore
		pX = ConfigScreen.SCREENWIDTH - pWidth - pWidth / 10;
		Sprite btnMore_SP = new Sprite(pX, pY, pWidth, pHeight, btnMore, getVertexBufferObjectManager()){

			boolean isUp = true;
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(isClickButton){
					return false;
				}
				if(pSceneTouchEvent.isActionDown()){
					animation(this, 1f, .8f);
		        	isUp = true;
		        }else if(pSceneTouchEvent.isActionUp()){
		        	setScale(1f);
		        	if(isUp){
		        		animation(this, .8f, 1f);
		        		nextApplicationOther();
		        	}
		        }else if(pSceneTouchEvent.isActionMove()){
		        	if(pTouchAreaLocalX < 1 || pTouchAreaLocalX > getWidth() - 1 || pTouchAreaLocalY < 1|| pTouchAreaLocalY > getHeight() - 1){
		        		if(isUp){
		        			animation(this, .8f, 1f);
		        		}
		        		isUp = false;
		        	}
		        }else if(pSceneTouchEvent.isActionOutside()){
		        	
		        }
				return true;
			}
			
		};
		mainScene.registerTouchArea(btnMore_SP);
		mRectangle.attachChild(btnMore_SP);
		//align the start button's bottom with the album button when they overlap
		if(btnAlbum_SP.getY() < btnStart_SP.getY()){
			btnStart_SP.setY(btnAlbum_SP.getY() + btnAlbum_SP.getHeight() - btnStart_SP.getHeight());
		}
	}
	//create resource
	@Override
	public void createResources() {
		mListBitmapTextureAtlas = new ArrayList<BitmapTextureAtlas>();
		bg = loadTextureRegion("menu/", "bg.png", 720, 1280, mListBitmapTextureAtlas);
		btnStart = loadTextureRegion("menu/", "btnStart.png", 204, 255, mListBitmapTextureAtlas);
		btnAlbum = loadTextureRegion("menu/", "btnAlbum.png", 208, 221, mListBitmapTextureAtlas);
		btnMore = loadTextureRegion("menu/", "btnMore.png", 208, 221, mListBitmapTextureAtlas);
		btnSetting = loadTextureRegion("menu/", "btnMenu.png", 64, 64, mListBitmapTextureAtlas);
		txtArt = loadTextureRegion("menu/", "txtArt.png", 720, 78, mListBitmapTextureAtlas);
		photo = loadTextureRegion("menu/", "photo.png", 532, 531, mListBitmapTextureAtlas);
	}
	/**
	 * Runs a 0.05-second scale tween. Buttons shrink from 1 to 0.8 on press and return to 1 on
	 * release or when the finger slides off.
	 */
	public void animation(Sprite mSprite, float start, float end){
		float pDuration = .05f;
		ScaleModifier mScaleModifier = new ScaleModifier(pDuration, start, end);
		mSprite.registerEntityModifier(mScaleModifier);
	}
	/**
	 * Waits one second, then fades alpha from 0 to 1 over one more second, so the sprite is fully
	 * visible two seconds after the call.
	 */
	public void animationStartPhoto(Sprite mSprite){
		float pDuration = 1f;
		AlphaModifier mAlphaModifier = new AlphaModifier(pDuration, 0, 1);
		DelayModifier mDelayModifier = new DelayModifier(pDuration);
		SequenceEntityModifier mSequenceEntityModifier = new SequenceEntityModifier(mDelayModifier, mAlphaModifier);
		mSprite.registerEntityModifier(mSequenceEntityModifier);
	}
	/**
	 * Only opens the store page; the modifier count it reads is not used.
	 */
	public void animationClick(Sprite mSprite){
		nextApplicationOther();
		mSprite.getEntityModifierCount();
	}
	public void animationPhoto(Sprite txtArt_SP){
		// Slides the sprite between x 0 and the screen's right edge, one second each way,
		// repeating without end.
		MoveXModifier modifier = new MoveXModifier(1f, 0, ConfigScreen.SCREENWIDTH - txtArt_SP.getWidth());
		MoveXModifier modifier2 = new MoveXModifier(1f, ConfigScreen.SCREENWIDTH - txtArt_SP.getWidth(), 0);
		SequenceEntityModifier mSequenceEntityModifier = new SequenceEntityModifier(modifier, modifier2);
		LoopEntityModifier mlEntityModifier = new LoopEntityModifier(mSequenceEntityModifier);
		txtArt_SP.registerEntityModifier(mlEntityModifier);
	}
	//show stickeeLive handler
	@Override
	public void showStickeeHandler(final int timeDelay) {
		// The Handler posts to the looper of the calling thread; onCreate calls this on the main
		// thread. Each run reschedules itself two minutes later until the activity is finishing,
		// so the first show comes after 5 seconds.
		Handler mHandler = new Handler();
		mHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				if(!StartScene.this.isFinishing()){
					showStickee();
					showStickeeHandler(2*60*1000);
				}
			}
		}, timeDelay);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Returning from MainGame or MyPhoto re-enables the start and album buttons.
		isClickButton = false;
	}
	
	//show loading
	public void showLoading() {
		IHandler mIHandler = new IHandler() {
			@Override
			public void doWork() {
				// Any dialog that is already showing is dismissed first, so the field only ever
				// refers to one dialog. The new one cannot be cancelled by the user, so
				// dismissLoading must be called.
				if (mProgressDialog != null) {
					mProgressDialog.dismiss();
					mProgressDialog = null;
				}
				mProgressDialog = new ProgressDialog(
						StartScene.this);
				mProgressDialog.setCancelable(false);
				mProgressDialog.setMessage("Loading...");
				mProgressDialog.show();
			}
		};
		handlerDoWork(mIHandler);
	}
	//dimiss loading
	public void dismissLoading() {
		IHandler mIHandler = new IHandler() {
			@Override
			public void doWork() {
				if (mProgressDialog != null) {
					mProgressDialog.dismiss();
					mProgressDialog = null;
				}
			}
		};
		handlerDoWork(mIHandler);
	}
	//unload resource
	public void unLoadResource() {
		// Frees every atlas loaded in createResources and empties the list. Removing mRectangle
		// takes all menu sprites with it, because they hang under it.
		for (BitmapTextureAtlas mAtlas : mListBitmapTextureAtlas) {
			mAtlas.unload();
		}
		mListBitmapTextureAtlas.clear();
		removeEntity(mRectangle);
	}
	
	//next select frame
	public void nextSelectFrame(){
		// Opens the same MainGame activity as nextMainGame.
		Intent mIntent = new Intent(this, MainGame.class);
		this.startActivity(mIntent);
	}
	
	public void nextMainGame(){
		Intent mIntent = new Intent(this, MainGame.class);
		this.startActivity(mIntent);
	}
	
	public void nextMyPhoto(){
		Intent mIntent = new Intent(this, MyPhoto.class);
		this.startActivity(mIntent);
	}
	
	//open the developer page in the store
	public void nextApplicationOther(){
		
		// Any exception is swallowed, for example when no app can handle the view intent, so the
		// tap simply does nothing.
		try {
			 Intent marketIntent = new Intent(Intent.ACTION_VIEW,
					  Uri.parse("https://play.google.com/store/apps/developer?id=SampleStudio"));
			 this.startActivity(marketIntent);
		}catch(Exception e){
			
		}
	}
	@Override
	public void onBackPressed() {
		// Back shows the app dialog instead of calling the base method, so it does not finish the
		// activity itself.
		mShowDialogApp.show();
	}

}
