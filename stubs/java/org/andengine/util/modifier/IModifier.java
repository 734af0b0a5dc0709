// Stand-in for AndEngine's IModifier: only its DeepCopyNotSupportedException.
package org.andengine.util.modifier;

public interface IModifier {
	public static class DeepCopyNotSupportedException extends RuntimeException {
		private static final long serialVersionUID = 1L;
	}
}
