package com.torsalor.datastudio.queryanalyzer;

import java.awt.Font;

import javax.swing.JTable;

import app.ui.FirstColumnWidthCustomizer;

/**
 * A {@link FirstColumnWidthCustomizer} that also sets the font of the
 * customized table and its header.
 */
class FontTableCustomizer extends FirstColumnWidthCustomizer {

	/**
	 * The font to set.
	 */
	final Font font;

	/**
	 * The {@link ResultsetTablePane} that owns this instance.
	 */
	final ResultsetTablePane target;

	/**
	 * Creates a new {@link FontTableCustomizer} with the {@link
	 * ResultsetTablePane} which will own the instance and the font to set.
	 *
	 * @param target The {@link ResultsetTablePane} which will own the instance.
	 * @param font   The font to set on customized tables.
	 */
	FontTableCustomizer(ResultsetTablePane target, Font font) {
		super();
		this.target = target;
		this.font = font;
	}

	/**
	 * Customizes the font of the given {@link JTable}.
	 *
	 * @param table The table to set the font on.
	 */
	@Override
	public void customize(JTable table) {
		// The base customization runs first, so the font set below is applied last.
		super.customize(table);
		table.setFont(font);
		// JTable.setFont does not change the header, so the header gets the font separately. A
		// table without a header would throw here.
		table.getTableHeader().setFont(font);
	}
}
