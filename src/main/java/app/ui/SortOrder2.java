/*
 * Single-constant enum. copyValues returns a separate array copy, and fromName throws
 * IllegalArgumentException for unknown names.
 */
package app.ui;

public enum SortOrder2 {
    SET;

    public static SortOrder2[] copyValues() {
        return SortOrder2.values().clone();
    }

    public static SortOrder2 fromName(String name) {
        return Enum.valueOf(SortOrder2.class, name);
    }
}
