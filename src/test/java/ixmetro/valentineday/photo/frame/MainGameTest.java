/*
 * Robolectric tests that open the editor through the real menu. Each test launches StartScene,
 * taps its start button and builds MainGame from the started intent. It then presses tools bar
 * buttons by index, answers the dialogs and feeds back activity results. Server images come from
 * the content server Harness started, so chosen builds links from Config.SERVER. Scene changes run
 * on the engine's update thread, so checks first wait with pause or waitFor.
 */
package ixmetro.valentineday.photo.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import com.baselib.myconfig.ConfigScreen;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import ixmetro.valentineday.photo.frame.dialog.DialogChooseBackground;
import ixmetro.valentineday.photo.frame.dialog.DialogChoosePhoto;

import org.andengine.entity.Entity;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class MainGameTest extends Harness {
	// The bar's buttons in the order RectangleBottom lays them out
	static final int BACKGROUND = 0, FRAME = 1, EMOTION = 2, PAINT = 3, TEXT = 4, CAMERA = 5;
	MainGame game;

	/** The platform hands a capture's file address to the media scanner, which Robolectric lacks. */
	public static class MediaScanner extends ContentProvider {
		@Override
		public Bundle call(String method, String path, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return out;
		}

		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Before
	public void openTheEditorFromTheMenu() {
		// Registered under MediaStore's authority, so calls made to that authority reach
		// MediaScanner.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		StartScene menu = StartSceneTest.launch();
		tap(menu, find(menu.mainScene, menu.btnStart));
		// Built from the menu's own intent, so the editor gets whatever extras the menu passed.
		game = Robolectric.buildActivity(MainGame.class, shadowOf(menu).getNextStartedActivity()).setup().get();
	}

	Intent press(int button) {
		tap(game, game.mRectangleBottom.getChildByIndex(button));
		// Waits for the tap to be handled before reading the next started activity, which is null
		// when the button opened a dialog instead.
		pause();
		return shadowOf(game).getNextStartedActivity();
	}

	static ArrayList<View> views(View root, Class<?> type, ArrayList<View> found) {
		if (type.isInstance(root)) {
			found.add(root);
		}
		// Depth-first, so views come back in layout order and index 0 is the first one laid out.
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			views(((ViewGroup) root).getChildAt(i), type, found);
		}
		return found;
	}

	/** Sets the open colour picker's A, R, G and B bars and confirms. */
	static void pick(int... argb) {
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		ArrayList<View> bars = views(picker.getWindow().getDecorView(), SeekBar.class, new ArrayList<View>());
		// Takes the picker's first four SeekBars as alpha, red, green and blue in that order.
		for (int i = 0; i < 4; i++) {
			((SeekBar) bars.get(i)).setProgress(argb[i]);
		}
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		pause();
	}

	/** The image at this address, chosen in SelectImage, as the editor gets it back. */
	void chosen(Intent select, String path) {
		// The first path segment is the type, so "Frame/Hearts/1.png" gives "Frame", which has to
		// match what the editor asked SelectImage for.
		String type = path.substring(0, path.indexOf('/'));
		assertEquals(type, select.getStringExtra("type"));
		// Built the way FragmentImage builds its result, pointing at the test content server.
		Intent result = new Intent().putExtra("link", Config.SERVER + "/image/" + path).putExtra("type", type);
		shadowOf(game).receiveResult(select, Activity.RESULT_OK, result);
	}

	static void waitFor(Entity layer, int children) {
		// Up to 200 pauses of at least 50 ms each, about ten seconds, before the count is
		// asserted.
		for (int i = 0; i < 200 && layer.getChildCount() != children; i++) {
			pause();
		}
		assertEquals(children, layer.getChildCount());
	}

	/**
	 * A blank ARGB picture of the given size, written as a PNG to the path.
	 */
	static File png(int width, int height, String path) throws Exception {
		FileOutputStream out = new FileOutputStream(path);
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return new File(path);
	}

	@Test
	public void theCameraAndFilePhotosFitThePanelAndACancelledPickChangesNothing() throws Exception {
		// The panel is the screen height less the bar, which is a sixth of the width.
		float w = ConfigScreen.SCREENWIDTH, panel = ConfigScreen.SCREENHEIGHT - w / 6;
		Entity bar = game.mRectangleBottom;
		assertEquals(panel, bar.getY(), 0.01);
		for (int i = 0; i < 6; i++) {
			assertEquals(w / 6, bar.getChildByIndex(i).getWidth(), 0.01);
			assertEquals(i * w / 6, bar.getChildByIndex(i).getX(), 0.01);
		}
		press(CAMERA);
		ShadowDialog.getLatestDialog().findViewById(R.id.btnCamera).performClick();
		Intent camera = shadowOf(game).getNextStartedActivity();
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The test writes the capture itself, at the path the editor gave the camera.
		png(200, 100, output.getPath());
		// Null data is enough, because the camera branch reads the temp file instead.
		shadowOf(game).receiveResult(camera, Activity.RESULT_OK, null);
		waitFor(game.mLayerPhoto, 1);
		// 200 by 100 is limited by the width, so it fills w and is w/2 high.
		assertEquals(w / 2, game.mLayerPhoto.getChildByIndex(0).getHeight(), 0.01);
		press(CAMERA);
		assertTrue(ShadowDialog.getLatestDialog() instanceof DialogChoosePhoto);
		ShadowDialog.getLatestDialog().findViewById(R.id.btnFile).performClick();
		Intent file = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, file.getAction());
		// 100 by 200 is limited by the height, so it fills the panel height and is half as wide.
		shadowOf(game).receiveResult(file, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png(100, 200, Config.PATH_FILE_TMP + "b.png"))));
		pause();
		// The cancelled result has to leave the file's photo in place.
		shadowOf(game).receiveResult(file, Activity.RESULT_CANCELED, null);
		pause();
		// One child, not two, shows that setPhoto replaced the camera photo.
		waitFor(game.mLayerPhoto, 1);
		assertEquals(panel, game.mLayerPhoto.getChildByIndex(0).getHeight(), 0.01);
		assertEquals(panel / 2, game.mLayerPhoto.getChildByIndex(0).getWidth(), 0.01);
	}

	@Test
	public void theBackgroundIsAnImageFromTheServerOrAColour() {
		press(BACKGROUND);
		ShadowDialog.getLatestDialog().findViewById(R.id.btnIamge).performClick();
		chosen(shadowOf(game).getNextStartedActivity(), "Background/Plain/1.png");
		// A downloaded background shows up as one child of the background rectangle.
		waitFor(game.mRectangleBackground, 1);
		press(BACKGROUND);
		assertTrue(ShadowDialog.getLatestDialog() instanceof DialogChooseBackground);
		ShadowDialog.getLatestDialog().findViewById(R.id.btnColor).performClick();
		pick(255, 0, 128, 255);
		// After a colour is picked, the background image child is gone.
		assertEquals(0, game.mRectangleBackground.getChildCount());
		// pick takes alpha, red, green and blue, so green 128 becomes 128/255 in the engine's 0..1
		// channels.
		assertEquals(128 / 255f, game.mRectangleBackground.getGreen(), 0.01);
	}

	@Test
	public void aFrameCoversThePanelAndReplacesTheLastOne() {
		chosen(press(FRAME), "Frame/Hearts/1.png");
		waitFor(game.mLayerFrame, 1);
		chosen(press(FRAME), "Frame/Roses/2.png");
		pause();
		// Still one child after the second frame, since frames replace each other.
		waitFor(game.mLayerFrame, 1);
		// The frame is stretched to the panel's size, whatever its own size.
		assertEquals(game.mRectangleBackground.getHeight(), game.mLayerFrame.getChildByIndex(0).getHeight(), 0.01);
		assertEquals(game.mRectangleBackground.getWidth(), game.mLayerFrame.getChildByIndex(0).getWidth(), 0.01);
	}

	@Test
	public void stickersAndTextsAreAddedButAnEmptyTextIsNot() {
		chosen(press(PAINT), "Sticker/Love/2.png");
		waitFor(game.mLayerItems, 1);
		float w = ConfigScreen.SCREENWIDTH / 3f;
		// Expects a 160 by 100 sticker: a third of the screen wide, with the height scaled by
		// 100/160.
		assertEquals(w * 100 / 160, game.mLayerItems.getChildByIndex(0).getHeight(), 0.01);
		// " " trims to empty, so only "Love" is added, making two items with the sticker.
		for (String text : new String[] { "Love", " " }) {
			press(TEXT);
			AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
			((EditText) views(input.getWindow().getDecorView(), EditText.class, new ArrayList<View>()).get(0)).setText(text);
			input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			pause();
		}
		waitFor(game.mLayerItems, 2);
	}

	@Test
	public void emotionColoursTheOverlayWithAlpha() {
		// The EMOTION button opens the overlay's colour picker directly.
		press(EMOTION);
		pick(128, 255, 0, 0);
		// Alpha 128 becomes 128/255, so the overlay is about half see-through.
		assertEquals(128 / 255f, game.mRectangleOverlay.getAlpha(), 0.01);
		assertEquals(1, game.mRectangleOverlay.getRed(), 0.01);
	}
}
