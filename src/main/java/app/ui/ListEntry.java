/*
 * Row with final fields for a name, folder flag, icon, indent level and validity flag; labels show
 * only the name, and entries sort by plain String comparison of names, so upper and lower case
 * order differently.
 */
package app.ui;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class ListEntry implements Comparable<ListEntry> {
	public final String name;
	public final boolean folder;
	public final ImageIcon icon;
	public final int indent;
	public final boolean valid;

	public ListEntry (String name, boolean folder, ImageIcon icon, int indent, boolean valid) {
		this.name = name;
		this.folder = folder;
		this.icon = icon;
		this.indent = indent;
		this.valid = valid;
	}

	public void applyToLabel (JLabel label) {
		label.setText(name);
	}

	@Override
	public String toString() {
		return name;
	}

	@Override
	public int compareTo (ListEntry o) {
		return name.compareTo(o.name);
	}
}
