package com.torsalor.datastudio.queryanalyzer;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableModelChangeListener implements TableModelListener {

	final ResultsetTablePane synchronizer;

	TableModelChangeListener(ResultsetTablePane synchronizer) {
		this.synchronizer = synchronizer;
	}
	
	/**
	 * Updates are scheduled only while a view state exists and its chart is shown (the view state's
	 * sorted flag, as setChartVisible keeps it); otherwise the change is ignored.
	 */
	public void tableChanged(TableModelEvent evt)
    {
        if(synchronizer.viewState != null && synchronizer.viewState.isSorted())
            synchronizer.scheduleUpdate();
    }

}
