/*
 * Two view modes; fromName throws IllegalArgumentException for unknown names.
 */
package app.ui;

public enum ViewMode {
	GRID, PIVOT;

	public static ViewMode[] copyValues() {
		return ViewMode.values().clone();
	}

	public static ViewMode fromName(String name) {
		return Enum.valueOf(ViewMode.class, name);
	}
}
