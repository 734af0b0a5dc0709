// Stand-in for AndEngine's IEntityModifier: modifiers are held by entities, never run.
package org.andengine.entity.modifier;

public interface IEntityModifier {
}
