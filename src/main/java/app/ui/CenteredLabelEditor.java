package app.ui;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

class CenteredLabelEditor extends DiffTableCellRenderer
{
	final TabPanel editor;

	CenteredLabelEditor(TabPanel panel)
	{
		this.editor = panel;
	}

	protected void setValue(Object value)
	{
		// The alignment is reapplied on every set because the delegate is assumed to be a JLabel.
		super.setValue(value);
		((JLabel) getDelegate()).setHorizontalAlignment(SwingConstants.CENTER);
	}
}
