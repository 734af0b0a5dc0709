// Stand-in for AndEngine's SequenceEntityModifier: held, never run.
package org.andengine.entity.modifier;

public class SequenceEntityModifier implements IEntityModifier {
	public SequenceEntityModifier(IEntityModifier... pModifiers) {
	}
}
