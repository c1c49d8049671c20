/*
 * Three watch kinds, with a copied value array and lookup by exact constant name.
 */
package app.ui;

public enum WatchKind2 {
	BREAKPOINT, WHERE, VARIABLE;

	public static WatchKind2[] copyValues() {
		return values().clone();
	}

	public static WatchKind2 fromName(String str) {
		return Enum.valueOf(WatchKind2.class, str);
	}
}
