package com.torsalor.datastudio.queryanalyzer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*
 * An {@link ActionListener} that copies the values of selected table cells in
 * a {@link ResultsetTabs} instance.
 */
class TableActionListener implements ActionListener {

	/*
	 * The {@link ResultsetTabs} that owns the selected table cells to be
	 * copied.
	 */
	final ResultsetTabs owner;

	/*
	 * Creates a new {@link TableActionListener} with the {@link ResultsetTabs}
	 * that will own the listener.
	 * 
	 * @param owner The {@link ResultsetTabs} that will own this listener.
	 */
	TableActionListener(ResultsetTabs owner) {
		this.owner = owner;
	}

	/*
	 * Copies the values of the selected cells in the owner's main table.
	 * 
	 * @param ev The {@link ActionEvent} received.
	 */
	@Override
	public void actionPerformed(ActionEvent ev) {
		// The main table is fetched at each event, so whichever table is current gets copied. The
		// event itself is ignored.
		ResultsetTableActions.copySelection(owner.getMainTable(), true, true, true);
	}
}
