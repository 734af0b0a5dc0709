package ixmetro.valentineday.photo.frame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baselib.myconfig.ConfigScreen;

import contentserver.ContentServer;

import java.io.File;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Shared by the tests: the content server from stubs/ on a free port (the app's server setting
 * points at it before Config loads), looper waits and finger touches on the engine's view.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Harness {
	static {
		// A server set from outside is kept, so the tests can run against another machine.
		if (System.getProperty("content.server") == null) {
			try {
				// This must run before Config loads, because SERVER reads the property only once,
				// at class load.
				System.setProperty("content.server", ContentServer.start(new File("stubs/content")).getAddress());
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

	static void pause() {
		try {
			// The sleep gives work on other threads time to post back before the main looper runs
			// what is queued.
			Thread.sleep(50);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Sprite find(Entity root, ITextureRegion region) {
		for (int i = 0; i < root.getChildCount(); i++) {
			Entity child = root.getChildByIndex(i);
			// Searches depth first for the sprite drawing this exact region, compared by identity.
			Sprite found = child instanceof Sprite && ((Sprite) child).getTextureRegion() == region ? (Sprite) child : find(child, region);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** A finger at scene point (x, y) of the game's view, with the given actions in turn. */
	static void touch(Activity game, float x, float y, int... actions) {
		View view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		for (int action : actions) {
			// Scene points are scaled to view pixels. On a view twice the scene width, x = 100
			// lands at 200.
			float vx = x * view.getWidth() / ConfigScreen.SCREENWIDTH, vy = y * view.getHeight() / ConfigScreen.SCREENHEIGHT;
			view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, vx, vy, 0));
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the middle of an entity. */
	static void tap(Activity game, Entity entity) {
		float x = entity.getWidth() / 2, y = entity.getHeight() / 2;
		// Parents' offsets are added to reach scene coordinates. This assumes nothing on the way
		// is scaled or rotated.
		for (Entity e = entity; e != null; e = e.getParent()) {
			x += e.getX();
			y += e.getY();
		}
		touch(game, x, y, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
	}
}
