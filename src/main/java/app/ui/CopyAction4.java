package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CopyAction4 extends AbstractAction {
	final SqlPreviewPanel panel;

	CopyAction4(SqlPreviewPanel dialog, String str) {
		super(str);
		panel = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.editorPane.selectAll();
		panel.editorPane.copy();
	}
}
