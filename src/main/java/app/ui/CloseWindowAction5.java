package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that closes the owning compare dialog through its closeWindow method.
 */
class CloseWindowAction5 extends AbstractAction {
	final FileCompareDialog owner;
	
	CloseWindowAction5(FileCompareDialog owner) {
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent evt) {
		owner.closeWindow();
	}
	
}
