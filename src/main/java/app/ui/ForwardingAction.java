package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Opens revision files for the rows in the shared selection state. The rows are read when the
 * action fires, not when it is built.
 */
class ForwardingAction extends AbstractAction {
	final SelectionState item;
	final SvnHistoryPanel handler;
	
	ForwardingAction(final SvnHistoryPanel handler, final String s, final Icon i, final SelectionState state) {
		super(s, i);
		this.handler = handler;
		this.item = state;
	}
	
	@Override
	public void actionPerformed(final ActionEvent e) {
		this.handler.openRevisionFile(this.item.selectedRows);
	}
}
