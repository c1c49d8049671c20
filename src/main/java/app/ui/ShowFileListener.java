/*
 * Adds the source's file to the CVS ignore list, using the window containing the clicked component
 * as dialog parent, then refreshes the selected tree nodes.
 */
package app.ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class ShowFileListener implements ActionListener {
	final CvsManager fileSource;

	ShowFileListener(CvsManager source) {
		fileSource = source;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		CvsStatusUtil.addToCvsIgnore(SwingUtilities.getWindowAncestor((Component) e.getSource()),
				this.fileSource.getFile());
		TreeRefresher.refreshNodes(this.fileSource.getSelection(), false, true);
	}
}
