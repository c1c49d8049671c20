/*
 * Forwards every change event to the statistics panel's refresh and ignores the event's contents,
 * so any ChangeListener source can trigger a reload.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class DataRefreshListener
    implements ChangeListener
{
    final OracleStatisticsPanel dataSource;

    DataRefreshListener(OracleStatisticsPanel oraclestatisticspanel)
    {
        dataSource = oraclestatisticspanel;
    }

    @Override
    public void stateChanged(ChangeEvent changeevent)
    {
        dataSource.refresh();
    }
}
