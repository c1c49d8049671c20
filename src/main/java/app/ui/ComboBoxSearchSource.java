/*
 * Links a combo box to the incremental search in SearchSource: the search reads the combo's model
 * by index, matches items by their string form and moves the selection to a hit.
 */
package app.ui;

import javax.swing.JComboBox;

/**
 * Search source over the items of a combo box: a match selects the item, and opens the combo's
 * list while searching unless that is turned off.
 */
class ComboBoxSearchSource extends SearchSource {
	private final JComboBox comboBox;
	private boolean showPopupDuringSearching = true;

	ComboBoxSearchSource(JComboBox comboBox) {
		super(comboBox);
		this.comboBox = comboBox;
	}

	public void setShowPopupDuringSearching(boolean show) {
		showPopupDuringSearching = show;
	}

	@Override
	protected int getSelectedIndex() {
		return comboBox.getSelectedIndex();
	}

	@Override
	protected void setSelectedIndex(int index, boolean incremental) {
		// The popup opens only while the combo is on screen and closed, so repeated hits don't
		// reopen it; the incremental flag is not used here.
		if (showPopupDuringSearching && comboBox.isShowing() && !comboBox.isPopupVisible())
			comboBox.showPopup();
		comboBox.setSelectedIndex(index);
	}

	@Override
	protected int getElementCount() {
		return comboBox.getModel().getSize();
	}

	@Override
	protected Object getElementAt(int index) {
		return comboBox.getModel().getElementAt(index);
	}

	@Override
	protected String convertElementToString(Object element) {
		// String.valueOf turns a null item into the text "null" rather than throwing, so every
		// item can be matched.
		return String.valueOf(element);
	}
}
