/*
 * Two constants with no fields or methods; FILE has ordinal 0 and CLIPBOARD has ordinal 1.
 */
package app.ui;

/**
 * Where exported results go: the save dialog's file and clipboard buttons.
 */
public enum ResultTarget {
	FILE, CLIPBOARD;
}
