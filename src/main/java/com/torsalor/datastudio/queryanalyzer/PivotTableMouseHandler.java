/*
 * MouseAdapter bound to a pivot view. It reacts only to a click count of exactly two and passes
 * the view's frame and the clicked table to ResultsetTableActions.editCell.
 */
package com.torsalor.datastudio.queryanalyzer;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

/**
 * A double click on a pivot data cell opens it in the cell editor, as DoubleClickListener does for
 * the plain results grid.
 */
class PivotTableMouseHandler extends MouseAdapter {
	final PivotTableResultsView owner;

	PivotTableMouseHandler(PivotTableResultsView owner) {
		this.owner = owner;
	}

	@Override
	public void mouseClicked(MouseEvent event) {
		if (event.getClickCount() == 2) {
			// The cast requires the listener to sit on a JTable, since any other source throws
			// ClassCastException. A triple click reports a count of 3 and is skipped.
			ResultsetTableActions.editCell(this.owner.frame, (JTable) event.getSource());
		}
	}
}
