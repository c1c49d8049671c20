/*
 * Enables the mirror-related controls of a DatabaseDeviceDialog only while its mirror checkbox is
 * selected, and disables them otherwise.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*default*/ class EnableTogglingListener implements ActionListener {
	final DatabaseDeviceDialog owner;

	EnableTogglingListener(DatabaseDeviceDialog owner) {
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e) {
		// The sync checkbox, path field and browse button always change together. The browse
		// button may not exist, hence the null checks in both branches.
		if (owner.mirrorCheck.isSelected()) {
			owner.dataSyncCheck.setEnabled(true);
			owner.mirrorPathField.setEnabled(true);
			if (owner.mirrorBrowseButton != null) {
				owner.mirrorBrowseButton.setEnabled(true);
			}
		} else {
			owner.dataSyncCheck.setEnabled(false);
			owner.mirrorPathField.setEnabled(false);
			if (owner.mirrorBrowseButton != null) {
				owner.mirrorBrowseButton.setEnabled(false);
			}
		}	  	 
	}
}
