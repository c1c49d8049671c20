/*
 * Swing action whose name is the caption it is built with; it keeps a reference to one
 * RepositoryFolder and holds no other state.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RepositoryFolderOpenAction extends AbstractAction {

	final RepositoryFolder owner;
	
	RepositoryFolderOpenAction(RepositoryFolder owner, String caption) {
		super(caption);
		this.owner = owner;
	}
	
	/**
	 * Forwards every invocation to the owning folder.
	 */
	public void actionPerformed(ActionEvent e) {
		owner.openRepository();
	}

}
