/*
 * Swing action with a label and an icon that, when fired, asks the given DerbyServiceManagerFrame
 * to show its alter dialog.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class TabButtonAction extends AbstractAction {
	final DerbyServiceManagerFrame panel;

	TabButtonAction(final DerbyServiceManagerFrame  panel,
					final String name,
					final Icon icon) {
		super(name, icon);
		this.panel = panel;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		panel.showAlterDialog();
	}
}
