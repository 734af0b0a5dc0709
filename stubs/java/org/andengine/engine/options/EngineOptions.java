// Stand-in for AndEngine's EngineOptions: holds the camera; the other options are accepted and ignored.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

/**
 * Option setters and constructor arguments other than the camera are dropped here, while AndEngine
 * keeps them for its engine to apply.
 */
public class EngineOptions {
	private final Camera mCamera;
	private final AudioOptions mAudioOptions = new AudioOptions();
	private final TouchOptions mTouchOptions = new TouchOptions();
	private final RenderOptions mRenderOptions = new RenderOptions();

	public EngineOptions(boolean pFullscreen, ScreenOrientation pOrientation, RatioResolutionPolicy pPolicy,
			Camera pCamera) {
		mCamera = pCamera;
	}

	public Camera getCamera() {
		return mCamera;
	}

	public AudioOptions getAudioOptions() {
		return mAudioOptions;
	}

	public TouchOptions getTouchOptions() {
		return mTouchOptions;
	}

	public RenderOptions getRenderOptions() {
		return mRenderOptions;
	}

	public static class AudioOptions {
		public void setNeedsSound(boolean pNeeds) {
		}

		public void setNeedsMusic(boolean pNeeds) {
		}
	}

	public static class TouchOptions {
		public void setNeedsMultiTouch(boolean pNeeds) {
		}
	}

	public static class RenderOptions {
		public void setDithering(boolean pDithering) {
		}

		public void setMultiSampling(boolean pMultiSampling) {
		}
	}
}
