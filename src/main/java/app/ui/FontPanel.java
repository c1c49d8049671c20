/*
 * DefaultCellEditor over a plain text field; the one-argument constructor builds the default
 * editor and then sets the field's font.
 */
package app.ui;

import java.awt.Font;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

/**
 * Text cell editor of the table data editor, drawn in the font given.
 */
public class FontPanel extends DefaultCellEditor {

	public FontPanel() {
		super(new JTextField());
	}

	public FontPanel(Font font) {
		this();
		getComponent().setFont(font);
	}
}
