/*
 * Reacts to selection changes in the print dialog's choice list by comparing the item with the
 * keys defined on AbstractDropPanel. Keys One, Three and Six, and any unmatched item, hide the
 * fit-width checkbox and disable the options. Key Two only hides the checkbox and leaves the
 * options' enabled state as it was. Keys Four, Five, Seven, Eight, Nine and Eleven show the
 * checkbox and enable the options.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Shows the fit-width option and enables or disables the print query options,
 * based on the selected item.
 */
class PrintQueryItemListener implements ItemListener {

	final PrintQueryDialog owner;
	
	PrintQueryItemListener(PrintQueryDialog owner) {
		this.owner = owner;
	}
	
	public void itemStateChanged(ItemEvent evnt) {
		// The item must be a String, or the cast fails.
		String headers = (String) evnt.getItem();
		// The state change isn't checked, so deselect events run too. With JComboBox the deselect
		// of the old item fires before the select of the new one, so the new item's settings are
		// applied last.
		if (headers.equals(AbstractDropPanel.settingKeyOne)) {
			owner.fitWidthCheck.setVisible(false);
			owner.setOptionsEnabled(false);
		} else if (headers.equals(AbstractDropPanel.settingKeyTwo)) {
			owner.fitWidthCheck.setVisible(false);
		} else if (headers.equals(AbstractDropPanel.settingKeyThree)) {
			owner.fitWidthCheck.setVisible(false);
			owner.setOptionsEnabled(false);
		} else if (headers.equals(AbstractDropPanel.settingKeySix)) {
			owner.fitWidthCheck.setVisible(false);
			owner.setOptionsEnabled(false);
		} else if (headers.equals(AbstractDropPanel.settingKeyFive)) {
			owner.fitWidthCheck.setVisible(true);
			owner.setOptionsEnabled(true);
		} else if (headers.equals(AbstractDropPanel.settingKeyEleven)) {
			owner.fitWidthCheck.setVisible(true);
			owner.setOptionsEnabled(true);
		} else if (headers.equals(AbstractDropPanel.settingKeySeven)) {
			owner.fitWidthCheck.setVisible(true);
			owner.setOptionsEnabled(true);
		} else if (headers.equals(AbstractDropPanel.settingKeyNine)) {
			owner.fitWidthCheck.setVisible(true);
			owner.setOptionsEnabled(true);
		} else if (headers.equals(AbstractDropPanel.settingKeyEight)) {
			owner.fitWidthCheck.setVisible(true);
			owner.setOptionsEnabled(true);
		} else if (headers.equals(AbstractDropPanel.settingKeyFour)) {
			owner.fitWidthCheck.setVisible(true);
			owner.setOptionsEnabled(true);
		} else {
			owner.fitWidthCheck.setVisible(false);
			owner.setOptionsEnabled(false);
		}
	}
	
}
