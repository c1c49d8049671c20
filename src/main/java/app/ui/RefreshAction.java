/*
 * Swing action that calls selectAll2 on the diagram editor it was created for when fired.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RefreshAction extends AbstractAction {
	final DiagramEditor editor;
	
	RefreshAction(DiagramEditor editor, String title) {
		super(title);
		this.editor = editor;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		editor.selectAll2();
	}
}
