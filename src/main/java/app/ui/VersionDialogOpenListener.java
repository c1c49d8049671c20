/*
 * When the version control properties dialog first opens, moves focus within that window to its
 * version panel's header component.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class VersionDialogOpenListener extends WindowAdapter {
	final VersionControlPropertiesDialog owner;

	VersionDialogOpenListener(VersionControlPropertiesDialog owner) {
		this.owner = owner;
	}

	public void windowOpened(WindowEvent event) {
		this.owner.versionPanel.getHeaderComponent().requestFocusInWindow();
	}
	
}
