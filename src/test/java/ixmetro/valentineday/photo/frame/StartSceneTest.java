/*
 * Robolectric tests for StartScene, the AndEngine start menu. launch builds the activity. The
 * tests find its sprites in the main scene and drive them with taps and raw touches from Harness.
 * They then check sprite sizes against ConfigScreen.SCREENWIDTH, the folders made at start, the
 * update checks counted from log lines, and the intents and dialogs each button starts. Launches
 * within one test share the stored preferences, which makes the update-check interval observable.
 */
package ixmetro.valentineday.photo.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;

import com.baselib.myconfig.ConfigScreen;

import java.io.File;

import ixmetro.valentineday.photo.frame.dialog.DialogAbout;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class StartSceneTest extends Harness {
	/**
	 * The store page that both the More button and the photo sprite are expected to open.
	 */
	static final String DEVELOPER_PAGE = "https://play.google.com/store/apps/developer?id=SampleStudio";

	static StartScene launch() {
		return Robolectric.buildActivity(StartScene.class).setup().get();
	}

	/**
	 * Counts log lines under the UtilLib tag that start with checkVersioncodeForUpdate;
	 * Robolectric keeps logs for the whole test, so this is the number of checks since it began.
	 */
	static int updateChecks() {
		int count = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UtilLib")) {
			count += item.msg.startsWith("checkVersioncodeForUpdate") ? 1 : 0;
		}
		return count;
	}

	@Test
	public void startLaysOutTheMenuFromTheWidthAndMakesTheFolders() {
		StartScene menu = launch();
		Sprite title = find(menu.mainScene, menu.txtArt);
		// Sizes follow a 720-wide design scaled to the screen width: at 1080 wide the title is
		// 1080 × 78 / 720 = 117 tall.
		assertEquals(ConfigScreen.SCREENWIDTH, title.getWidth(), 0.01);
		assertEquals(ConfigScreen.SCREENWIDTH * 78f / 720, title.getHeight(), 0.01);
		Sprite start = find(menu.mainScene, menu.btnStart);
		// The start button scales the same way: 204 of 720 becomes 306 at 1080.
		assertEquals(ConfigScreen.SCREENWIDTH * 204f / 720, start.getWidth(), 0.01);
		assertTrue(new File(Config.PATH_FILE_ROOT).isDirectory());
		// Start also leaves the file named by Config.NAME_FILE_TMP_DOWNLOAD in the tmp folder.
		assertTrue(new File(Config.PATH_FILE_TMP + Config.NAME_FILE_TMP_DOWNLOAD).isFile());
		assertEquals(1, updateChecks());
	}

	@Test
	public void theUpdateCheckRunsOnTheFirstLaunchThenEverySixth() {
		// Launches one to six check once, on the first; the seventh checks again, so a check comes
		// every sixth launch after the first.
		for (int i = 0; i < 6; i++) {
			launch();
		}
		assertEquals(1, updateChecks());
		launch();
		assertEquals(2, updateChecks());
	}

	@Test
	public void settingsOpensAboutWhoseButtonsSendTheirIntents() {
		StartScene menu = launch();
		// Tapping settings opens the About dialog; each of its buttons starts one activity, read
		// back in order.
		tap(menu, find(menu.mainScene, menu.btnSetting));
		Dialog about = ShadowDialog.getLatestDialog();
		assertTrue(about instanceof DialogAbout);
		about.findViewById(R.id.btnFeedback).performClick();
		Intent chooser = shadowOf(menu).getNextStartedActivity();
		// Feedback starts a chooser wrapping a SENDTO mail intent.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
		// Update and Like both open this app's own store listing.
		String store = "market://details?id=" + menu.getPackageName();
		about.findViewById(R.id.btnUpdate).performClick();
		assertEquals(store, shadowOf(menu).getNextStartedActivity().getDataString());
		about.findViewById(R.id.btnLike).performClick();
		assertEquals(store, shadowOf(menu).getNextStartedActivity().getDataString());
		about.findViewById(R.id.btnMore).performClick();
		assertEquals(Intent.ACTION_VIEW, shadowOf(menu).getNextStartedActivity().getAction());
	}

	@Test
	public void aFingerThatLeavesTheSettingsButtonOpensNothing() {
		StartScene menu = launch();
		Sprite setting = find(menu.mainScene, menu.btnSetting);
		float y = setting.getY() + setting.getHeight() / 2;
		// The finger goes down 10 pixels inside the button's left edge, then moves 20 pixels left
		// of it before lifting.
		touch(menu, setting.getX() + 10, y, MotionEvent.ACTION_DOWN);
		touch(menu, setting.getX() - 20, y, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP);
		// Leaving the button before lifting cancels the tap, so no dialog is shown at all.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void moreAndThePhotoOpenTheDeveloperPageAndBackAsksBeforeExit() {
		StartScene menu = launch();
		tap(menu, find(menu.mainScene, menu.btnMore));
		assertEquals(DEVELOPER_PAGE, shadowOf(menu).getNextStartedActivity().getDataString());
		tap(menu, find(menu.mainScene, menu.photo));
		assertEquals(DEVELOPER_PAGE, shadowOf(menu).getNextStartedActivity().getDataString());
		// Back asks before exiting: the negative button keeps the menu open, while the positive
		// one finishes it once the main looper has run.
		menu.onBackPressed();
		AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
		exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertFalse(menu.isFinishing());
		menu.onBackPressed();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		pause();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void startAndAlbumOpenTheirScreensOnceUntilTheMenuResumes() {
		StartScene menu = launch();
		// Start opens the MainGame editor.
		tap(menu, find(menu.mainScene, menu.btnStart));
		Intent editor = shadowOf(menu).getNextStartedActivity();
		assertEquals(MainGame.class.getName(), editor.getComponent().getClassName());
		tap(menu, find(menu.mainScene, menu.btnAlbum));
		// Once a screen was opened, further taps on Start or Album open nothing until onResume
		// runs.
		tap(menu, find(menu.mainScene, menu.btnStart));
		assertNull(shadowOf(menu).getNextStartedActivity());
		// Calling onResume directly makes the buttons work again.
		menu.onResume();
		tap(menu, find(menu.mainScene, menu.btnAlbum));
		Intent album = shadowOf(menu).getNextStartedActivity();
		assertEquals(MyPhoto.class.getName(), album.getComponent().getClassName());
		// The intents the menu sent can build the screens they name: the editor fills its scene
		// and the album does not close.
		assertTrue(Robolectric.buildActivity(MainGame.class, editor).setup().get().mainScene.getChildCount() > 0);
		assertFalse(Robolectric.buildActivity(MyPhoto.class, album).setup().get().isFinishing());
	}
}
