package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DelegatingAction9 extends AbstractAction {

	final RepositoryFolder owner;
	
	DelegatingAction9(RepositoryFolder owner, String caption) {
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
