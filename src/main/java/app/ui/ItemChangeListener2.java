package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemChangeListener2 implements ItemListener {
	private final TableSelectorPanel tp;

	ItemChangeListener2(TableSelectorPanel p) {
		this.tp = p;
	}

	/**
	 * Any state change, whether selected or deselected, asks the panel to reload.
	 */
	@Override
	public void itemStateChanged(ItemEvent e) {
		tp.reloadTablesIfIdle();
	}
}
