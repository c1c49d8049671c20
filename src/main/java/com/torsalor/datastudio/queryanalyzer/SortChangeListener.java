package com.torsalor.datastudio.queryanalyzer;

import com.jidesoft.grid.SortEvent;
import com.jidesoft.grid.SortListener;

class SortChangeListener implements SortListener {
	final ResultsetTablePane owner;

	SortChangeListener(ResultsetTablePane pane) {
		owner = pane;
	}

	/**
	 * Sort state is saved on every change. A refresh is scheduled only when a view state exists
	 * and charts its data in sorted order.
	 */
	public void sortChanged(com.jidesoft.grid.SortEvent sortEvent) {
		owner.saveSortState();
		if (owner.viewState != null)
			if (owner.viewState.isSorted())
				owner.scheduleUpdate();
	}

	public void sortChanging(com.jidesoft.grid.SortEvent sortEvent) {
	}
}
