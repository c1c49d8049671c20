package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each action event creates and shows a new dialog parented to the frame.
 */
class OpenDialogListener2 implements ActionListener {
	
	final TableRoleEditor frame;

	OpenDialogListener2(TableRoleEditor frame)
	{
		this.frame = frame;
	}
	@Override
	public void actionPerformed(ActionEvent ev) {
		new LegendDialog(frame, true).setVisible(true);
	}

}
