/*
 * Watches tab switches: moving to the second tab disables the first tab, clears the preview pane
 * and calls rerunScript on the dialog.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class MultipleObjectsDialogTabChangeListener implements ChangeListener {
	final MultipleObjectsDialog owner;

	/** of MultipleObjectsDialog */
	MultipleObjectsDialogTabChangeListener(MultipleObjectsDialog dialog) {
		owner = dialog;
	}

	public void stateChanged(ChangeEvent evt) {
		if (owner.tabs.getTabCount() > 1
				&& owner.tabs.getSelectedIndex() == 1) {
			// A disabled tab cannot be selected, so once the second tab is shown the user cannot
			// return to tab 0.
			this.owner.tabs.setEnabledAt(0, false);
			this.owner.previewPane.setText(null);
			this.owner.rerunScript();
		}

	}
}
