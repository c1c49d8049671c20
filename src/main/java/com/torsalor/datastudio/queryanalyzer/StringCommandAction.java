package com.torsalor.datastudio.queryanalyzer;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/*
 * An {@link AbstractAction} with the given name that delegates its events to a
 * {@link QueryPanel}.
 */
class StringCommandAction extends AbstractAction {

	/*
	 * The event handling delegate.
	 */
	final QueryPanel delegate;

	/*
	 * Creates a new {@link StringCommandAction} with the {@link QueryPanel} that
	 * will be responsible for handling action events for this action and
	 * with the given action name.
	 * 
	 * @param delegate The responsible delegate.
	 * 
	 * @param command The action name.
	 */
	StringCommandAction(QueryPanel delegate, String command) {
		// The command string becomes the action's NAME, which is shown as its button or menu text.
		super(command);
		this.delegate = delegate;
	}

	/*
	 * Callback method called when the action is performed.
	 * 
	 * @param ev The event received; it is not passed on.
	 */
	@Override
	public void actionPerformed(ActionEvent ev) {
		// The event is ignored; every invocation only returns focus to the editor.
		delegate.focusEditorAfterDbMenu();
	}
}
