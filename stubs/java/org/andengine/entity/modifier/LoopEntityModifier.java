// Stand-in for AndEngine's LoopEntityModifier: held, never run.
package org.andengine.entity.modifier;

public class LoopEntityModifier implements IEntityModifier {
	public LoopEntityModifier(IEntityModifier pModifier) {
	}
}
