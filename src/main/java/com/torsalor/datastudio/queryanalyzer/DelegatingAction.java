package com.torsalor.datastudio.queryanalyzer;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/*
 * An {@link AbstractAction} that delegates its events to a {@link
 * PivotOptionsDialog} instance. Simply asks the delegate to close itself.
 */
class DelegatingAction extends AbstractAction {

	/*
	 * The event handling delegate to close.
	 */
	final PivotOptionsDialog delegate;

	/*
	 * Creates a new {@link DelegatingAction} with the {@link
	 * PivotOptionsDialog} that will own this action and the given label as a
	 * name for this action.
	 * 
	 * @param delegate The delegate to own this action.
	 * 
	 * @param label The label to display in the action's button/component.
	 */
	DelegatingAction(PivotOptionsDialog delegate, String label) {
		// The label becomes the action's NAME, which is shown on the bound button or menu item.
		super(label);
		this.delegate = delegate;
	}

	/*
	 * Executes the action by asking the delegate to close itself.
	 * 
	 * @param ev The {@link ActionEvent} received by this action.
	 */
	@Override
	public void actionPerformed(ActionEvent ev) {
		// Every invocation calls close2 on the dialog; the event is ignored.
		delegate.close2();
	}
}
