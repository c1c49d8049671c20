/*
 * Change listener that calls updateEngineStatus on the stored StoragePanel for every change event,
 * with no filtering, unlike the selection handler, which skips adjusting events.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class StoragePanelRefreshOnChangeListener implements ChangeListener {

    final StoragePanel chartModel;

    StoragePanelRefreshOnChangeListener(final StoragePanel chartModel)
    {
        this.chartModel = chartModel;
    }

    public void stateChanged(ChangeEvent e)
    {
        chartModel.updateEngineStatus();
    }
}
