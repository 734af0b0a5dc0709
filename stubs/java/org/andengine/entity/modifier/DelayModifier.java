// Stand-in for AndEngine's DelayModifier: held, never run.
package org.andengine.entity.modifier;

public class DelayModifier implements IEntityModifier {
	public DelayModifier(float pDuration) {
	}
}
