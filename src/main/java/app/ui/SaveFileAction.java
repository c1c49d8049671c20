/*
 * Menu action for one repository file node. It asks the node's FileDialogHost to export the file
 * at its URL and repository path, then opens the result in the host's frame.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;

/**
 * Fetches the head revision of a repository file into a temporary file and opens it.
 */
class SaveFileAction extends AbstractAction {
	final SvnFileNode node;

	SaveFileAction(SvnFileNode node, String name) {
		super(name);
		this.node = node;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		FileDialogHost host = node.getProperties();
		// A null revision is HEAD; exportUrl gives null when the contents cannot be fetched.
		File file = host.exportUrl(node.getUrl(), node.getRepositoryPath(), null);
		if (file != null)
			AbstractFileOpener.openFileInWindow(host.getFrame(), file);
	}
}
