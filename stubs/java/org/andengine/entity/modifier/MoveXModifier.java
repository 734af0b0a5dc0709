// Stand-in for AndEngine's MoveXModifier: held, never run.
package org.andengine.entity.modifier;

public class MoveXModifier implements IEntityModifier {
	public MoveXModifier(float pDuration, float pFromX, float pToX) {
	}
}
