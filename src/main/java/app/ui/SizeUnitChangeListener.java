/*
 * Converts a size field's text when the user picks a new unit, keeping a byte value so repeated
 * unit switches do not lose precision.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SizeUnitChangeListener implements ItemListener {

	SizeUnitChangeListener(SizeTextField owner) {
		this.owner = owner;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// Combo boxes also fire DESELECTED for the old unit, and that event is ignored.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			SizeUnit newUnit = (SizeUnit) e.getItem();
			String size = owner.textField.getText();

			String newValue = null;
			// If no byte value is cached or the text was edited since the last conversion, the
			// bytes are recomputed from the text. Otherwise the cached bytes are reformatted, so
			// that switching back and forth does not compound rounding.
			if (owner.currentValue == null || !GuiUtils.equals(owner.originalText, size)) {
				owner.currentValue = SizeUnit.convert(owner.unit, size, SizeUnit.SIZE_BYTES, owner.baseValue);
				newValue = SizeUnit.format(owner.unit, size, newUnit, owner.baseValue);
			} else {
				newValue = SizeUnit.format(SizeUnit.SIZE_BYTES, owner.currentValue, newUnit, owner.baseValue);
			}

			owner.textField.setText(newValue);
			// Recording the shown text lets the next switch tell whether the user has edited it.
			owner.originalText = newValue;
			owner.unit = newUnit;
		}
	}


	final SizeTextField owner;

}
