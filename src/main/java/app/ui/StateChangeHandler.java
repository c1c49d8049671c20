/*
 * Change listener that makes its OracleStatisticsPanel save its options on every state change,
 * whatever the source of the event.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class StateChangeHandler implements ChangeListener
{
    final OracleStatisticsPanel view;
    
    StateChangeHandler(OracleStatisticsPanel view)
    {
        this.view = view;
    }
    
    public void stateChanged(ChangeEvent event)
    {
        view.saveOptions();
    }
}
