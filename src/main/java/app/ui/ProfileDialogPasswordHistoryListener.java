/*
 * Item listener that ties the profile dialog's two password-history boxes to a toggled control, so
 * flipping it drops any limit chosen in them.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ProfileDialogPasswordHistoryListener implements ItemListener {
	final ProfileDialog dialog;

	ProfileDialogPasswordHistoryListener(ProfileDialog profileDialog) {
		this.dialog = profileDialog;
	}

	@Override
	public void itemStateChanged(ItemEvent ev) {
		// Every item state change, whether select or deselect, sets both boxes to "UNLIMITED".
		dialog.passwordKeepBox.selectText("UNLIMITED");
		dialog.passwordKeepForBox.selectText("UNLIMITED");
	}

}
