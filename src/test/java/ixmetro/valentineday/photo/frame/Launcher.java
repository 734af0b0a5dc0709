package ixmetro.valentineday.photo.frame;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Not a test: the app's start under Robolectric (README). Harness starts the content server; the
 * menu comes up to resumed and its scene is printed.
 */
public class Launcher extends Harness {

	@Test
	public void start() {
		System.out.println("content server: " + Config.SERVER);
		// setup takes the activity through create, start and resume.
		StartScene mStartScene = Robolectric.buildActivity(StartScene.class).setup().get();
		print(mStartScene.mainScene, "");
	}

	static void print(Entity entity, String indent) {
		// Each entity gets one line, with its children indented two spaces.
		System.out.println(indent + (entity instanceof Sprite ? "Sprite" : entity.getClass().getSimpleName()) + " x=" + entity.getX() + " y=" + entity.getY() + " w="
				+ entity.getWidth() + " h=" + entity.getHeight());
		for (int i = 0; i < entity.getChildCount(); i++) {
			print(entity.getChildByIndex(i), indent + "  ");
		}
	}
}
