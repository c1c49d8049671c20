package app.ui;

import javax.swing.JLabel;

class CenteredLabelEditor extends DiffTableCellRenderer
{
	final TabPanel editor;

	CenteredLabelEditor(TabPanel paramUniqueConstraintEditor)
	{
		this.editor = paramUniqueConstraintEditor;
	}

	protected void setValue(Object paramObject)
	{
		// Alignment 0 is SwingConstants.CENTER. It is reapplied on every set because the delegate
		// is assumed to be a JLabel.
		super.setValue(paramObject);
		((JLabel) getDelegate()).setHorizontalAlignment(0);
	}
}
