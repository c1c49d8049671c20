/*
 * Schedules a refresh of the owning query panel bar when an editable combo box reports a committed
 * edit; other action commands are ignored.
 */
package com.torsalor.datastudio.queryanalyzer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ComboEditListener implements ActionListener {
	final QueryPanelBar owner;

	ComboEditListener(QueryPanelBar qpBar) {
		this.owner = qpBar;
	}

	public void actionPerformed(ActionEvent ae) {
		if ("comboBoxEdited".equals(ae.getActionCommand())) {
			owner.scheduleRefresh();
		}
	}
}
