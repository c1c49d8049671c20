/*
 * Item listener that rebinds the SGA manager's models when an item is chosen; the deselect event
 * for the old item is ignored, so each change rebinds only once.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * The SGA manager's size unit combo: the tables show their sizes again in the chosen unit.
 */
class ComboSelectionHandler implements ItemListener {
	final SGAManagerPanel owner;

	ComboSelectionHandler(SGAManagerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED)
			owner.bindModels();
	}
}
