/*
 * Revert menu listener that pairs a history panel with a SelectionState. On a click it passes the
 * state's selectedRows and the panel's getRevision2 value to confirmRevert, and the panel takes it
 * from there.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Menu action listener which delegates the click event to a handler object.
 */
class SvnHistoryPanelRevertListener implements ActionListener {
	/** The state holding the selected rows. */
	final SelectionState info;
	
	/** The handler that receives the click event. */
	final SvnHistoryPanel owner;
	
	/**
	 * Constructor.
	 * 
	 * @param inHandler The handler to receive events.
	 * @param inInfo The state holding the selected rows.
	 */
	SvnHistoryPanelRevertListener(SvnHistoryPanel inHandler, SelectionState inInfo) {
		// Both references are kept as given. The SelectionState is shared, so rows changed after
		// construction are still seen.
		owner = inHandler;
		info = inInfo;
	}
	
	/**
	 * Passes the selected rows and the handler's revision to the handler.
	 * 
	 * @param inEvent The action event.
	 */
	public void actionPerformed(ActionEvent inEvent) {
		// Both the selected rows and the revision are read at click time, so they reflect the
		// state when the item is used.
		owner.confirmRevert(info.selectedRows, owner.getRevision2());
	}
}
