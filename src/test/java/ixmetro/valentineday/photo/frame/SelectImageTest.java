/*
 * Robolectric tests for SelectImage, the screen that lists image categories from Config.SERVER and
 * hands a picked image back to its caller. open builds it with a type extra and waits for the
 * category rows to load. The tests then check the row menu, the image grid and the result intent,
 * and the fallbacks when the server can't be reached, with or without a cached list. serverDown
 * changes the static server address, so serverBack restores it after every test.
 */
package ixmetro.valentineday.photo.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import gioi.developer.util.UtilLib;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SelectImageTest extends Harness {

	/**
	 * Loading is asynchronous, so this pauses up to 200 times until the menu has rows. When
	 * nothing ever loads, as with the server down, it returns the activity after the last pause.
	 */
	static SelectImage open(String type) {
		Intent intent = new Intent().putExtra("type", type);
		SelectImage select = Robolectric.buildActivity(SelectImage.class, intent).setup().get();
		for (int i = 0; i < 200 && select.layout_menu.getChildCount() == 0; i++) {
			pause();
		}
		return select;
	}

	/**
	 * The grid lives inside the current category fragment, so this throws if no fragment was
	 * added.
	 */
	static GridView grid(SelectImage select) {
		return (GridView) select.mFragmentImage.getView().findViewById(R.id.gridImage);
	}

	/** Points the app at a port where nothing listens. */
	static void serverDown() throws Exception {
		// Port 0 asks the system for a free port; closing the socket right away leaves an address
		// where connections are refused.
		ServerSocket socket = new ServerSocket(0);
		Config.SERVER = "http://127.0.0.1:" + socket.getLocalPort();
		socket.close();
	}

	@After
	public void serverBack() {
		// Config.SERVER is static and outlives the test, so it is reset to the address given in
		// the content.server property.
		Config.SERVER = System.getProperty("content.server");
	}

	@Test
	public void showsTheCategoriesAndHandsBackTheTappedImage() {
		SelectImage select = open("Frame");
		// Two category rows for the Frame type.
		assertEquals(2, select.layoutListMenuLeft.getChildCount());
		assertEquals(View.VISIBLE, select.layoutListMenuLeft.getVisibility());
		ImageView icon = (ImageView) select.layoutListMenuLeft.getChildAt(0).findViewById(R.id.icon_folder);
		// The row icon loads in the background, so this waits until it holds a bitmap.
		for (int i = 0; i < 200 && !(icon.getDrawable() instanceof BitmapDrawable); i++) {
			pause();
		}
		Bitmap square = ((BitmapDrawable) icon.getDrawable()).getBitmap();
		assertEquals(square.getWidth(), square.getHeight());
		// The first category, Hearts, is the one shown after loading.
		assertEquals("Hearts", select.txtTitle.getText().toString());
		GridView grid = grid(select);
		assertEquals(2, grid.getCount());
		// Position 1 is the second image, so the returned link ends in 2.png.
		grid.performItemClick(null, 1, 1);
		assertTrue(select.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
		Intent result = shadowOf(select).getResultIntent();
		// Links take the form server/image/type/category/file, as ContentServer builds them.
		assertEquals(Config.SERVER + "/image/Frame/Hearts/2.png", result.getStringExtra("link"));
		assertEquals("Frame", result.getStringExtra("type"));
	}

	@Test
	public void aTapOnAnotherRowMovesTheMarkAndShowsItsCategory() {
		SelectImage select = open("Sticker");
		View first = select.layoutListMenuLeft.getChildAt(0), second = select.layoutListMenuLeft.getChildAt(1);
		// Tapping another row moves the select mark to it and shows that row's category.
		second.performClick();
		pause();
		assertEquals(View.GONE, first.findViewById(R.id.icon_select).getVisibility());
		assertEquals(View.VISIBLE, second.findViewById(R.id.icon_select).getVisibility());
		FragmentImage shown = select.mFragmentImage;
		assertEquals("Smile", shown.mCategory.optString("name"));
		// Tapping the row already selected keeps the same fragment instance.
		second.performClick();
		assertSame(shown, select.mFragmentImage);
	}

	@Test
	public void aCachedListServesWithoutTheServerAndOneCategoryHidesTheMenu() throws Exception {
		serverDown();
		// The cache key is the MD5 of this list address; the JSON stored under it is what the
		// screen shows when the request fails.
		String link = Config.SERVER + "/API/Android/Background/list_background_ValentineDayPhotoFrame_Just.php";
		new com.base.application.SharePref(org.robolectric.RuntimeEnvironment.getApplication()).set(UtilLib.md5(link),
				"{\"data\":[{\"name\":\"Only\",\"link_icon\":\"a\",\"images\":[\"a\",\"b\",\"c\"]}]}");
		SelectImage select = open("Background");
		// With a single category the row menu is hidden altogether.
		assertEquals(View.GONE, select.layoutListMenuLeft.getVisibility());
		assertEquals(3, grid(select).getCount());
	}

	@Test
	public void withTheServerDownTheMenuIsEmptyAndNoFragmentShows() throws Exception {
		serverDown();
		SelectImage select = open("Frame");
		// No server and no cache: no rows and no grid fragment.
		assertEquals(0, select.layoutListMenuLeft.getChildCount());
		assertNull(select.mFragmentImage);
		// The last dialog shown during loading has been closed again.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void withoutExtrasOrOnBackTheScreenCloses() {
		// Without a type extra the activity finishes during setup.
		assertTrue(Robolectric.buildActivity(SelectImage.class).setup().get().isFinishing());
		SelectImage select = open("Frame");
		select.onBackPressed();
		assertTrue(select.isFinishing());
	}
}
