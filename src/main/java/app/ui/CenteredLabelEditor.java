package app.ui;

import javax.swing.JLabel;

class CenteredLabelEditor extends DiffTableCellRenderer
{
	final TabPanel editor;

	CenteredLabelEditor(TabPanel panel)
	{
		this.editor = panel;
	}

	protected void setValue(Object value)
	{
		// Alignment 0 is SwingConstants.CENTER. It is reapplied on every set because the delegate
		// is assumed to be a JLabel.
		super.setValue(value);
		((JLabel) getDelegate()).setHorizontalAlignment(0);
	}
}
