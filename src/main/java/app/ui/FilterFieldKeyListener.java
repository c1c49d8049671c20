/*
 * Key listener that, on each key release, passes the field's current text to the export dialog's
 * showFormattedDate together with its date value label; typed and pressed events are ignored.
 */
package app.ui;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;

class FilterFieldKeyListener implements KeyListener
{
	final JTextField textField;
	final ExportDialog panel;

	FilterFieldKeyListener(ExportDialog dialog, JTextField field)
	{
		this.panel = dialog;
		this.textField = field;
	}

	@Override
	public void keyTyped(KeyEvent e)
	{
	}

	@Override
	public void keyPressed(KeyEvent e)
	{
	}

	@Override
	public void keyReleased(KeyEvent e)
	{
		this.panel.showFormattedDate(this.textField.getText(), this.panel.dateValueLabel);
	}
}
