package com.torsalor.datastudio.queryanalyzer;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableModelChangeListener implements TableModelListener {

	final ResultsetTablePane synchronizer;

	TableModelChangeListener(ResultsetTablePane synchronizer) {
		this.synchronizer = synchronizer;
	}
	
	/**
	 * Updates are scheduled only while a view state exists and is active; otherwise the change is
	 * ignored.
	 */
	public void tableChanged(TableModelEvent evt)
    {
        if(synchronizer.viewState != null && synchronizer.viewState.isActive())
            synchronizer.scheduleUpdate();
    }

}
