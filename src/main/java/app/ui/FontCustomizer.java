/*
 * Runs the FirstColumnWidthCustomizer steps on the table first, then sets the given font on both
 * the table body and its header.
 */
package app.ui;

import java.awt.Font;

import javax.swing.JTable;

class FontCustomizer extends FirstColumnWidthCustomizer {
	final TableDataEditor owner;
	final Font font;
	FontCustomizer(final TableDataEditor owner, Font font) {
		this.owner=owner;
		this.font = font;
	}
	public void customize(JTable table) {
		super.customize(table);
		table.setFont(font);
		table.getTableHeader().setFont(font);
	}
	
}
