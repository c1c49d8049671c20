/*
 * Opens the browser frame through SvnBrowserFrame, passing the FileDialogHost given at
 * construction, each time the action fires.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenSvnBrowserListener implements ActionListener {

	final FileDialogHost actions;

	OpenSvnBrowserListener( FileDialogHost actions ) {
		this.actions = actions;
	}

	@Override
	public void actionPerformed( ActionEvent ae ) {
		SvnBrowserFrame.openBrowser( actions );
	}
}
