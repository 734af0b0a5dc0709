/*
 * An AndEngine scene whose children, in attach order, are the background rectangle, photo, frame
 * and items layers, the overlay rectangle and the tools bar, so each draws over the ones before
 * it. Pictures come from the camera or a file through onActivityResult and setPhoto, from server
 * images fetched by DialogDownloadImage, and from text drawn by createBitmapText. Those paths end
 * in addPicture, or in the background's reLoad for a background image, and both run on the
 * engine's update thread. Dialogs are opened through handlerDoWork. mColorBackground and
 * mColorOverlay keep the last chosen colours so each picker opens on them.
 */
package ixmetro.valentineday.photo.frame;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.baselib.base.BaseGame;
import com.baselib.myconfig.ConfigScreen;
import com.baselib.myinterface.IHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import ixmetro.valentineday.photo.frame.components.RectangleBackground;
import ixmetro.valentineday.photo.frame.components.RectangleBottom;
import ixmetro.valentineday.photo.frame.dialog.DialogChooseBackground;
import ixmetro.valentineday.photo.frame.dialog.DialogChoosePhoto;
import ixmetro.valentineday.photo.frame.dialog.DialogDownloadImage;
import ixmetro.valentineday.photo.frame.myinterface.IBitmap;
import ixmetro.valentineday.photo.frame.myinterface.IChangeBackground;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * The editor: a picture panel above the tools bar. On the panel lie, in layers, the photo, the
 * frame, the stickers and texts, and a see-through overlay on top.
 */
public class MainGame extends BaseGame implements IChangeBackground {
	/**
	 * Request codes that onActivityResult uses to tell a camera shot, a picked file and a server
	 * image apart.
	 */
	static final int REQUEST_CAMERA = 1;
	static final int REQUEST_FILE = 2;
	static final int REQUEST_SELECT_IMAGE = 3;
	RectangleBackground mRectangleBackground;
	RectangleBottom mRectangleBottom;
	Entity mLayerPhoto, mLayerFrame, mLayerItems;
	RectangleBackground mRectangleOverlay;
	/**
	 * Last background colour, passed to DialogChooseBackground so its picker starts there.
	 */
	int mColorBackground = Color.rgb(79, 3, 95);
	/**
	 * Transparent at start, so the overlay hides nothing until a colour is picked.
	 */
	int mColorOverlay = Color.TRANSPARENT;

	//config engineOptions with the screen StartScene measured
	@Override
	public EngineOptions onCreateEngineOptions() {
		mCamera = new Camera(0, 0, ConfigScreen.SCREENWIDTH, ConfigScreen.SCREENHEIGHT);
		mEngineOptions = new EngineOptions(true, ConfigScreen.mScreenOrientation,
				ConfigScreen.mRatioResolutionPolicy, mCamera);
		return mEngineOptions;
	}

	@Override
	public void createResources() {
	}

	@Override
	public void createScene() {
		// Binds each touch to the area it went down on, so its moves and up still reach that area
		// after the finger leaves it.
		mainScene.setTouchAreaBindingOnActionDownEnabled(true);
		// The bar is a sixth of the width high, so each of its six slots is square
		float pHeightBottom = ConfigScreen.SCREENWIDTH / 6f;
		// On a 720 by 1280 screen the bar is 120 high and the panel 1160.
		float pHeight = ConfigScreen.SCREENHEIGHT - pHeightBottom;
		mRectangleBackground = new RectangleBackground(this, mainScene, 0, 0, ConfigScreen.SCREENWIDTH, pHeight, mVertexBufferObjectManager);
		mainScene.attachChild(mRectangleBackground);
		// Each layer is attached in turn, so the photo draws under the frame and the frame under
		// the items.
		mLayerPhoto = addLayer(pHeight);
		mLayerFrame = addLayer(pHeight);
		mLayerItems = addLayer(pHeight);
		// Attached after the layers so its colour tints the whole picture, but before the bar so
		// the bar stays untinted.
		mRectangleOverlay = new RectangleBackground(this, mainScene, 0, 0, ConfigScreen.SCREENWIDTH, pHeight, mVertexBufferObjectManager);
		mRectangleOverlay.setMyColor(mColorOverlay);
		mainScene.attachChild(mRectangleOverlay);
		mRectangleBottom = new RectangleBottom(this, mainScene, 0, pHeight, ConfigScreen.SCREENWIDTH, pHeightBottom, mVertexBufferObjectManager);
		mainScene.attachChild(mRectangleBottom);
	}

	/**
	 * Every layer matches the panel in size and position, so addPicture centres pictures on the
	 * panel.
	 */
	Entity addLayer(float pHeight) {
		Entity mLayer = new Entity(0, 0, ConfigScreen.SCREENWIDTH, pHeight);
		mainScene.attachChild(mLayer);
		return mLayer;
	}

	/**
	 * Puts the bitmap centred on a layer, on the engine's thread; replacing drops what the layer
	 * held and unloads its textures.
	 */
	public void addPicture(final Entity pLayer, final Bitmap pBitmap, final float pWidth, final float pHeight, final boolean isReplace) {
		runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				// Detaching moves the next child to index 0, so the loop empties the layer,
				// unloading each old texture before dropping its sprite.
				while (isReplace && pLayer.getChildCount() > 0) {
					Sprite mOld = (Sprite) pLayer.getChildByIndex(0);
					mOld.getTextureRegion().getTexture().unload();
					mOld.detachSelf();
				}
				ITextureRegion mTextureRegion = mRectangleBackground.createTextureRegion(pBitmap);
				// Centred on the layer: a 400-wide picture on a 720-wide layer starts at x = 160.
				pLayer.attachChild(new Sprite((pLayer.getWidth() - pWidth) / 2, (pLayer.getHeight() - pHeight) / 2, pWidth, pHeight,
						mTextureRegion, mVertexBufferObjectManager));
			}
		});
	}

	// The photo fits the panel, keeping its aspect
	public void setPhoto(Bitmap pBitmap) {
		// The smaller ratio wins so the whole photo fits: 200 by 100 on 720 by 1160 gives min(3.6,
		// 11.6) = 3.6, that is 720 by 360.
		float pScale = Math.min(mLayerPhoto.getWidth() / pBitmap.getWidth(), mLayerPhoto.getHeight() / pBitmap.getHeight());
		addPicture(mLayerPhoto, pBitmap, pBitmap.getWidth() * pScale, pBitmap.getHeight() * pScale, true);
	}

	/**
	 * A frame covers the whole panel, a background is tiled on it and a sticker, a third of the
	 * panel wide, is added in its middle.
	 */
	public void onImageDownloaded(String type, final Bitmap pBitmap) {
		if (type.equals("Frame")) {
			addPicture(mLayerFrame, pBitmap, mLayerFrame.getWidth(), mLayerFrame.getHeight(), true);
		} else if (type.equals("Background")) {
			runOnUpdateThread(new Runnable() {

				@Override
				public void run() {
					// Posted to the update thread like addPicture, so the scene is changed only
					// from there.
					mRectangleBackground.reLoad(pBitmap);
				}
			});
		} else {
			// The height keeps the sticker's aspect: 160 by 100 on a 720-wide layer becomes 240 by
			// 150. Items are added, never replaced.
			float pWidth = mLayerItems.getWidth() / 3;
			addPicture(mLayerItems, pBitmap, pWidth, pWidth * pBitmap.getHeight() / pBitmap.getWidth(), false);
		}
	}

	public void downloadImage(final String url, final String type) {
		handlerDoWork(new IHandler() {

			@Override
			public void doWork() {
				new DialogDownloadImage(MainGame.this, url, new IBitmap() {

					@Override
					public void onCompleted(Bitmap result) {
						// The type picks the layer in onImageDownloaded once the bitmap has
						// arrived.
						onImageDownloaded(type, result);
					}
				}).show();
			}
		});
	}

	public void showDialogChooseBackground() {
		handlerDoWork(new IHandler() {

			@Override
			public void doWork() {
				// MainGame is both the context and the listener, so an image choice comes back in
				// onImageClick and a colour in onColorClick.
				new DialogChooseBackground(MainGame.this, MainGame.this, mColorBackground).show();
			}
		});
	}

	public void showDialogChooseImage() {
		handlerDoWork(new IHandler() {

			@Override
			public void doWork() {
				new DialogChoosePhoto(MainGame.this).show();
			}
		});
	}

	//select a frame, background or sticker; the result comes back in onActivityResult
	public void nextSelectImage(String type) {
		Intent mIntent = new Intent(this, SelectImage.class);
		mIntent.putExtra("type", type);
		// FragmentImage answers with "link" and "type" extras for onActivityResult.
		startActivityForResult(mIntent, REQUEST_SELECT_IMAGE);
	}

	public void pickFile() {
		Intent mIntent = new Intent(Intent.ACTION_GET_CONTENT);
		mIntent.setType("image/*");
		startActivityForResult(mIntent, REQUEST_FILE);
	}

	// The camera writes its picture into the temp file
	public void pickCamera() {
		Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The same path onActivityResult reads for a camera result, so the two have to agree.
		mIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Config.PATH_FILE_TMP + Config.NAME_FILE_TMP_DOWNLOAD)));
		startActivityForResult(mIntent, REQUEST_CAMERA);
	}

	public void showDialogIbputText() {
		handlerDoWork(new IHandler() {

			@Override
			public void doWork() {
				final EditText mEditText = new EditText(MainGame.this);
				new AlertDialog.Builder(MainGame.this).setTitle("Text").setView(mEditText)
						.setPositiveButton("OK", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								String text = mEditText.getText().toString();
								// An empty text adds nothing
								if (text.trim().length() > 0) {
									Bitmap mBitmap = createBitmapText(text);
									// Added at its own pixel size and centred, on top of any
									// earlier items.
									addPicture(mLayerItems, mBitmap, mBitmap.getWidth(), mBitmap.getHeight(), false);
								}
							}
						}).setNegativeButton("Cancel", null).show();
			}
		});
	}

	public Bitmap createBitmapText(String text) {
		Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setColor(Color.WHITE);
		// On a 720-wide screen the text is 72 px, the bitmap 90 px high with the baseline at 72,
		// leaving 18 px below it.
		mPaint.setTextSize(ConfigScreen.SCREENWIDTH / 10f);
		// A line is a quarter higher than the text size, the baseline at the text size
		Bitmap mBitmap = Bitmap.createBitmap((int) Math.ceil(mPaint.measureText(text)), (int) (mPaint.getTextSize() * 1.25f),
				Bitmap.Config.ARGB_8888);
		// Drawn from x = 0, because the bitmap's width was measured for exactly this text.
		new Canvas(mBitmap).drawText(text, 0, mPaint.getTextSize(), mPaint);
		return mBitmap;
	}

	// Colours the see-through overlay above the picture
	public void clickButtonOverlay() {
		// Reuses the background dialog's colour picker with its own listener, so only the overlay
		// changes; a picked image is ignored here.
		new DialogChooseBackground(this, this, mColorOverlay).showDialogSelectColor(this, new IChangeBackground() {

			@Override
			public void onImageClick(String path) {
			}

			@Override
			public void onColorClick(int color) {
				// Kept so the next time the picker opens it starts from this colour.
				mColorOverlay = color;
				setColorPanel(mRectangleOverlay, color);
			}
		}, mColorOverlay);
	}

	public void setColorPanel(final RectangleBackground pPanel, final int color) {
		runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				pPanel.setMyColor(color);
			}
		});
	}

	@Override
	public void onImageClick(String path) {
		// An image chosen from the background dialog is downloaded and placed as a Background,
		// like one from SelectImage.
		downloadImage(path, "Background");
	}

	@Override
	public void onColorClick(int color) {
		mColorBackground = color;
		setColorPanel(mRectangleBackground, color);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick changes nothing
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == REQUEST_SELECT_IMAGE) {
			// The link and the type come from FragmentImage's result.
			downloadImage(data.getStringExtra("link"), data.getStringExtra("type"));
			return;
		}
		try {
			// Any other request code reads the camera's temp file, which pickCamera told the
			// camera to write.
			InputStream mInputStream = requestCode == REQUEST_FILE ? getContentResolver().openInputStream(data.getData())
					: new FileInputStream(Config.PATH_FILE_TMP + Config.NAME_FILE_TMP_DOWNLOAD);
			Bitmap mBitmap = BitmapFactory.decodeStream(mInputStream);
			mInputStream.close();
			// A stream that can't be decoded gives null and leaves the current photo in place.
			if (mBitmap != null) {
				setPhoto(mBitmap);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
