package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OpenObjectAction extends AbstractAction {
	final CvsManager node;

	OpenObjectAction(CvsManager profile, String title) {
		super(title);
		node = profile;
	}

	/**
	 * Each invocation opens a new merge dialog for the CvsManager given at construction.
	 */
	public void actionPerformed(ActionEvent e) {
		CvsMergeDialog cmd = new CvsMergeDialog(node);
		cmd.open();
	}
}//end class OpenObjectAction
