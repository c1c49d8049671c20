/*
 * The role editor's counterpart of TableEditorOpenLegendListener: it passes true as the dialog's
 * second argument and makes a new dialog for each event.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each action event creates and shows a new dialog parented to the frame.
 */
class TableRoleEditorOpenLegendListener implements ActionListener {
	
	final TableRoleEditor frame;

	TableRoleEditorOpenLegendListener(TableRoleEditor frame)
	{
		this.frame = frame;
	}
	@Override
	public void actionPerformed(ActionEvent ev) {
		new LegendDialog(frame, true).setVisible(true);
	}

}
