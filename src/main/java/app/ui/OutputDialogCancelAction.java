/*
 * Swing action bound to an output dialog and shown under the given name. Performing it from any
 * source calls confirmCancel; the event is not read.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action whose only effect is to ask the delegate to confirm a cancel.
 */
class OutputDialogCancelAction extends AbstractAction {

	final OutputDialog delegate;

	OutputDialogCancelAction(OutputDialog delegate, String name) {
		super(name);
		this.delegate = delegate;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		delegate.confirmCancel();
	}
	
}
