/*
 * Passes each change of the session panel's interval spinner on to the panel's setRefreshInterval.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Applies the MySQL session panel's interval spinner (whole seconds) as its refresh interval. */
class MySqlSessionPanelRefreshIntervalListener implements ChangeListener
{
    final MySqlSessionPanel panel;

    MySqlSessionPanelRefreshIntervalListener(MySqlSessionPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void stateChanged(ChangeEvent e)
    {
        // The cast expects the spinner's model to produce Integer values, and any other type
        // throws ClassCastException. The Integer is then unboxed for the call.
        panel.setRefreshInterval((Integer) panel.refreshIntervalSpinner.getValue());
    }
}
