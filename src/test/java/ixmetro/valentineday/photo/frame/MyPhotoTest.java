/*
 * Robolectric tests for the MyPhoto album screen, driven by real touch events on its grid. Each
 * test starts from three fresh PNGs in the album folder and an activity built over them. press
 * holds a finger on a cell, confirm answers the delete dialog, and show and crop lead into the
 * share and crop fragments in that order, since the crop button sits in the share view. The file
 * helpers read the folder back sorted, so assertions can compare paths and decoded pixels with
 * what was written.
 */
package ixmetro.valentineday.photo.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import ixmetro.valentineday.photo.frame.dialog.DialogIntructionDeletePhoto;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MyPhotoTest extends Harness {
	/**
	 * One opaque colour per picture, so a pixel decoded from a cropped file shows which source it
	 * came from (COLOURS[1] for p1).
	 */
	static final int[] COLOURS = { 0xFFFF0000, 0xFF00FF00, 0xFF0000FF };
	/**
	 * The activity built in launch; the helpers read its fragment fields on each call rather than
	 * keeping views.
	 */
	MyPhoto album;

	/** Three pictures p0..p2 of their own colour in the album folder, then the album. */
	@Before
	public void launch() throws Exception {
		// The root must be set before the activity is built, because the album lists this folder
		// when it starts; the tests later count and decode its files.
		Config.PATH_FILE_ROOT = RuntimeEnvironment.getApplication().getExternalFilesDir(null) + "/album/";
		new File(Config.PATH_FILE_ROOT).mkdirs();
		for (int i = 0; i < 3; i++) {
			// 100×80 pixels; the crop test cuts a 50×20 piece out of this size.
			Bitmap picture = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
			picture.eraseColor(COLOURS[i]);
			FileOutputStream out = new FileOutputStream(Config.PATH_FILE_ROOT + "p" + i + ".png");
			// PNG is lossless, so decoded pixels match COLOURS exactly; Android ignores the
			// quality argument for PNG.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		}
		album = Robolectric.buildActivity(MyPhoto.class).setup().get();
		pause();
	}

	/**
	 * Sorted by File.compareTo, which orders by path name, so p0..p2 come out in index order. The
	 * folder must exist, since listFiles returns null otherwise and the sort would throw.
	 */
	static File[] files() {
		File[] files = new File(Config.PATH_FILE_ROOT).listFiles();
		Arrays.sort(files);
		return files;
	}

	static String path(int i) {
		return Config.PATH_FILE_ROOT + "p" + i + ".png";
	}

	/**
	 * Advances Robolectric's paused main looper by ms of simulated time, running every posted task
	 * that comes due in that span.
	 */
	static void idle(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * Down time 0 and the current uptime as event time; dispatching on the view itself makes x and
	 * y relative to that view.
	 */
	static void finger(View view, int action, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
	}

	/**
	 * The fragment's root view is the grid itself, so the cast holds only while that layout keeps
	 * the GridView at its root.
	 */
	GridView grid() {
		return (GridView) album.mFragmentMyPhoto.getView();
	}

	/** A finger held on the i-th picture for ms, then lifted. */
	void press(int i, int ms) {
		// getChildAt counts laid-out children, so i equals the list position only while the grid
		// shows its first row at the top.
		View cell = grid().getChildAt(i);
		// Five pixels in from the cell's top-left corner keeps the touch inside that cell whatever
		// its size.
		finger(grid(), MotionEvent.ACTION_DOWN, cell.getLeft() + 5, cell.getTop() + 5);
		// A 1000 ms hold passes Android's long-press timeout and so starts selection; 50 ms is an
		// ordinary tap.
		idle(ms);
		finger(grid(), MotionEvent.ACTION_UP, cell.getLeft() + 5, cell.getTop() + 5);
		// Half a second more lets the callbacks the grid posts after ACTION_UP run before the
		// caller asserts.
		idle(500);
	}

	/**
	 * The trash icon's visibility, which the tests read as the sign that selection mode is on
	 * (VISIBLE) or off (GONE).
	 */
	int trash() {
		return album.findViewById(R.id.image_trash).getVisibility();
	}

	void confirm(int button) {
		album.findViewById(R.id.image_trash).performClick();
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
		// Waits for the dialog's outcome. With Yes it pauses up to 100 times until the trash
		// hides. With No the trash stays visible, so the i < 4 term caps the wait at four pauses
		// instead of a hundred.
		for (int i = 0; i < 100 && trash() == View.VISIBLE && (i < 4 || button == R.id.btnYes); i++) {
			pause();
		}
	}

	/**
	 * A short tap outside selection mode opens the share fragment for picture i.
	 */
	View show(int i) {
		press(i, 50);
		return album.mFragmentSave.getView();
	}

	View crop(View show) {
		show.findViewById(R.id.btnCrop).performClick();
		pause();
		return album.mFragmentCropImage_MyPhoto.getView();
	}

	@Test
	public void twoSelectedPicturesAreDeletedWithYesAndTheListReloads() {
		// The grid starts with the three pictures written in launch.
		assertEquals(3, grid().getCount());
		// Each cell is 110 dp tall, converted to pixels by the display density, within one pixel.
		assertEquals(110 * album.getResources().getDisplayMetrics().density, grid().getChildAt(0).getHeight(), 1);
		// The long press on p0 starts selection, so the tap on p2 adds to it rather than opening
		// the picture.
		press(0, 1000);
		press(2, 50);
		// The delete list keeps the paths in the order they were picked.
		assertEquals(Arrays.asList(path(0), path(2)), album.mFragmentMyPhoto.getmAdapterMyPhoto().getListFileDelete());
		assertEquals(View.VISIBLE, trash());
		confirm(R.id.btnYes);
		// Yes removes both files from disk, leaving only p1.
		assertEquals(Arrays.asList(new File(path(1))), Arrays.asList(files()));
		assertEquals(1, grid().getCount());
		assertEquals(View.GONE, trash());
	}

	@Test
	public void aPictureIsSharedAndCroppedIntoANewFileTheListShows() {
		View show = show(1);
		assertEquals(View.VISIBLE, album.findViewById(R.id.topLayerMain).getVisibility());
		show.findViewById(R.id.btnShare).performClick();
		// The share button starts a chooser whose wrapped EXTRA_INTENT is the actual send intent.
		Intent send = shadowOf(album).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(new File(path(1))), send.getParcelableExtra(Intent.EXTRA_STREAM));
		View crop = crop(show);
		ImageView image = (ImageView) crop.findViewById(R.id.imgCrop);
		// Bitmap coordinates of the wanted rectangle: left 10, top 10, right 60, bottom 30.
		// Mapping them through the image matrix gives where they appear on screen.
		float[] corners = { 10, 10, 60, 30 };
		image.getImageMatrix().mapPoints(corners);
		// The drag runs from bottom-right to top-left, and the saved file is still expected to be
		// 60 − 10 = 50 wide and 30 − 10 = 20 tall.
		finger(image, MotionEvent.ACTION_DOWN, corners[2], corners[3]);
		finger(image, MotionEvent.ACTION_MOVE, corners[0], corners[1]);
		crop.findViewById(R.id.btnSave).performClick();
		pause();
		assertEquals(4, files().length);
		// This reads the new crop only if its name sorts before p0.png, as the test expects.
		Bitmap cut = BitmapFactory.decodeFile(files()[0].getPath());
		assertEquals(50, cut.getWidth());
		assertEquals(20, cut.getHeight());
		// p1 was filled with COLOURS[1], so this shows the crop came from the tapped picture.
		assertEquals(COLOURS[1], cut.getPixel(0, 0));
		assertEquals(4, grid().getCount());
		// Saving closes the overlay layer that show opened.
		assertEquals(View.GONE, album.findViewById(R.id.topLayerMain).getVisibility());
	}

	@Test
	public void tapsToggleTheSelectionAndTheTrashAndNoKeepsTheFiles() {
		// Selection holds p0 and p1; No must leave all three files.
		press(0, 1000);
		press(1, 50);
		confirm(R.id.btnNo);
		assertEquals(3, files().length);
		// The selection survives No, so this tap removes p0 and leaves p1.
		press(0, 50);
		assertEquals(Arrays.asList(path(1)), album.mFragmentMyPhoto.getmAdapterMyPhoto().getListFileDelete());
		assertEquals(View.VISIBLE, trash());
		press(1, 50);
		// Unselecting the last picture ends selection mode and hides the trash.
		assertEquals(View.GONE, trash());
		// None of these taps opened the share fragment, since each fell in selection mode.
		assertNull(album.mFragmentSave);
	}

	@Test
	public void anEmptyRectangleSavesNothingAndBackClosesCropThenShareThenTheAlbum() {
		View crop = crop(show(0));
		View image = crop.findViewById(R.id.imgCrop);
		// Down and up at the same point give an empty rectangle.
		finger(image, MotionEvent.ACTION_DOWN, image.getWidth() / 2, image.getHeight() / 2);
		finger(image, MotionEvent.ACTION_UP, image.getWidth() / 2, image.getHeight() / 2);
		crop.findViewById(R.id.btnSave).performClick();
		pause();
		// Saving an empty rectangle writes no file.
		assertEquals(3, files().length);
		// References kept so the fragments can still be checked after the activity clears its
		// fields.
		Fragment cropping = album.mFragmentCropImage_MyPhoto, sharing = album.mFragmentSave;
		// The first back removes only the crop fragment: share stays added while the overlay layer
		// hides.
		album.onBackPressed();
		pause();
		assertNull(album.mFragmentCropImage_MyPhoto);
		assertFalse(cropping.isAdded());
		assertTrue(sharing.isAdded());
		assertEquals(View.GONE, album.findViewById(R.id.topLayerMain).getVisibility());
		// The second back removes the share fragment without finishing; only the third, with no
		// fragment open, finishes.
		album.onBackPressed();
		pause();
		assertNull(album.mFragmentSave);
		assertFalse(sharing.isAdded());
		assertFalse(album.isFinishing());
		album.onBackPressed();
		assertTrue(album.isFinishing());
	}

	@Test
	public void theInstructionsShowOnTheFirstLaunchOnly() {
		// The setup in launch showed the instructions, so they are the latest dialog when the test
		// starts.
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help instanceof DialogIntructionDeletePhoto && help.isShowing());
		TextView counter = (TextView) help.findViewById(R.id.txtIndex);
		// The counter reads page / page count, counting from one.
		assertEquals("1 / 3", counter.getText().toString());
		((ViewPager) help.findViewById(R.id.mViewPager)).setCurrentItem(1);
		assertEquals("2 / 3", counter.getText().toString());
		// A second launch in the same test shares the stored preferences, so it must not show the
		// instructions again and the shown-dialog count stays at one.
		Robolectric.buildActivity(MyPhoto.class).setup();
		pause();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}
}
