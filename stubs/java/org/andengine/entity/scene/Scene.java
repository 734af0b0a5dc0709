// Stand-in for AndEngine's Scene: the root entity that dispatches touches to its touch areas (no rendering).
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final List<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private boolean mBindingEnabled;
	private boolean mFrontToBack;
	private ITouchArea mBoundArea;

	public void registerTouchArea(ITouchArea pArea) {
		mTouchAreas.add(pArea);
	}

	public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) {
		mBindingEnabled = pEnabled;
	}

	public void setOnAreaTouchTraversalFrontToBack() {
		mFrontToBack = true;
	}

	public boolean onSceneTouchEvent(TouchEvent pEvent) {
		if (mBindingEnabled && mBoundArea != null && !pEvent.isActionDown()) {
			ITouchArea area = mBoundArea;
			boolean handled = touch(area, pEvent);
			if (pEvent.isActionUp() || pEvent.isActionCancel()) {
				mBoundArea = null;
			}
			return handled;
		}
		// A copy, since a handler may register areas.
		List<ITouchArea> areas = new ArrayList<ITouchArea>(mTouchAreas);
		int count = areas.size();
		for (int i = 0; i < count; i++) {
			ITouchArea area = areas.get(mFrontToBack ? count - 1 - i : i);
			if (area.contains(pEvent.getX(), pEvent.getY()) && touch(area, pEvent)) {
				if (mBindingEnabled && pEvent.isActionDown()) {
					mBoundArea = area;
				}
				return true;
			}
		}
		// No child scene or scene touch listener is offered the event here, as AndEngine would try
		// when no area takes it.
		return false;
	}

	private static boolean touch(ITouchArea pArea, TouchEvent pEvent) {
		float[] local = pArea.convertSceneToLocalCoordinates(pEvent.getX(), pEvent.getY());
		return pArea.onAreaTouched(pEvent, local[0], local[1]);
	}
}
