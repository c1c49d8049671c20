package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action whose only effect is to ask the delegate to confirm a cancel.
 */
class DelegatingAction23 extends AbstractAction {

	final OutputDialog delegate;

	DelegatingAction23(OutputDialog delegate, String name) {
		super(name);
		this.delegate = delegate;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		delegate.confirmCancel();
	}
	
}
