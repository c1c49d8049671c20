package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Opens revision files for the rows in the shared selection state. The rows are read when the
 * action fires, not when it is built.
 *
 * Built for a HistoryDialog instead, it relays every event to the dialog, tagged with this
 * action's own name.
 */
class ForwardingAction extends AbstractAction {
	final SelectionState item;
	final SvnHistoryPanel handler;
	final HistoryDialog target;
	private String _name;
	
	ForwardingAction(final SvnHistoryPanel handler, final String s, final Icon i, final SelectionState state) {
		super(s, i);
		this.handler = handler;
		this.item = state;
		this.target = null;
	}

	public ForwardingAction(HistoryDialog target, String name) {
		super();
		this.handler = null;
		this.item = null;
		this.target = target;
		this._name = name;
	}
	
	@Override
	public void actionPerformed(final ActionEvent e) {
		if (this.target != null) {
			// Source and id are kept, but the action command is replaced by _name so the target
			// can tell the actions apart. Modifiers are not carried over.
			ActionEvent copy = new ActionEvent(e.getSource(), e.getID(), _name);
			target.actionPerformed(copy);
			return;
		}
		this.handler.openRevisionFile(this.item.selectedRows);
	}
}
