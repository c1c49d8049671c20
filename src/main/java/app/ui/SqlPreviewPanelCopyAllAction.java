/*
 * Action that copies the whole preview to the clipboard by selecting all of editorPane and then
 * copying it. The selection remains afterwards.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SqlPreviewPanelCopyAllAction extends AbstractAction {
	final SqlPreviewPanel panel;

	SqlPreviewPanelCopyAllAction(SqlPreviewPanel dialog, String str) {
		super(str);
		panel = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.editorPane.selectAll();
		panel.editorPane.copy();
	}
}
