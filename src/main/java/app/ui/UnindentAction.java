/*
 * A Swing action whose name is also its command: actionPerformed reads NAME and moves the owner
 * panel's editor by -1 or +1 difference.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Moves the file diff view to the previous difference for the command "prevdiff" and to the next
 * one for any other command, such as "nextdiff".
 */
class UnindentAction extends AbstractAction {
	final FileDiffPanel owner;

	UnindentAction(FileDiffPanel owner, String command) {
		super(command);
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.editorPane.moveToDifference("prevdiff".equals(getValue(NAME)) ? -1 : 1);
	}
}
