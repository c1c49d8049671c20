/*
 * Wraps another Action for an ActionBinding. actionPerformed passes the same event object straight
 * to the wrapped action, and the binding is stored in owner.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * Forwards every event to delegate. The enabled state and properties of this action are not taken
 * from delegate.
 */
class ActionBindingDelegatingAction extends AbstractAction {

	final Action delegate;
    final ActionBinding owner;

	ActionBindingDelegatingAction(ActionBinding binding, Action delegate) {
		super();
		owner = binding;
		this.delegate = delegate;
	}

	@Override
	public void actionPerformed(ActionEvent actionevent) {
		delegate.actionPerformed(actionevent);
	}
}
