/*
 * Calls revealSelectedFile on the commit dialog and passes the dialog's own frame field along.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AbstractCommitDialogRevealFileListener implements ActionListener {
	final AbstractCommitDialog target;

	AbstractCommitDialogRevealFileListener( AbstractCommitDialog target ) {
		this.target = target;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		target.revealSelectedFile( target.frame );
	}
}
