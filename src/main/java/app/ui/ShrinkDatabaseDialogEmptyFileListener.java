/*
 * Connects an action source to the shrink dialog: each event makes the dialog recompute its
 * shrink-to state. ShrinkDatabaseDialogReorganizePagesListener makes the same updateShrinkToState
 * call, so both sources refresh the same state.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener for callback events.
 */
class ShrinkDatabaseDialogEmptyFileListener implements ActionListener {

	/** The handler that receives the callback. */
	final ShrinkDatabaseDialog owner;
	
	/**
	 * Constructor.
	 * 
	 * @param inOwner The handler that receives the callback.
	 */
	ShrinkDatabaseDialogEmptyFileListener(ShrinkDatabaseDialog inOwner) {
		super();
		owner = inOwner;
	}
	
	/**
	 * Forwards the event to the owner.
	 * 
	 * @param inEvent The action event.
	 */
	public void actionPerformed(ActionEvent inEvent) {
		// The event details are ignored; every action triggers the owner's updateShrinkToState.
		owner.updateShrinkToState();
	}
}
