// Stand-in for AndEngine's RatioResolutionPolicy: accepted and ignored.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(float pWidth, float pHeight) {
	}
}
