/*
 * Opens cell editing on a double click: when the click count is exactly two, it passes the owning
 * pane's frame and the clicked JTable to ResultsetTableActions.editCell.
 */
package com.torsalor.datastudio.queryanalyzer;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

class DoubleClickListener extends MouseAdapter {
	final ResultsetTablePane owner;

	DoubleClickListener(ResultsetTablePane owner) {
		this.owner = owner;
	}

	@Override
	public void mouseClicked(MouseEvent event) {
		if (event.getClickCount() == 2) {
			ResultsetTableActions.editCell(this.owner.ownerFrame, (JTable) event.getSource());
		}

	}
}
