/*
 * Each spinner change is forwarded at once to setRefreshInterval; the cast requires the spinner's
 * model to hold Integer values.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Applies the SGA panel's refresh spinner (whole seconds) as its refresh interval. */
class SGAManagerPanelRefreshIntervalListener implements ChangeListener
{
    final SGAManagerPanel panel;

    SGAManagerPanelRefreshIntervalListener(SGAManagerPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void stateChanged(ChangeEvent e)
    {
        panel.setRefreshInterval((Integer) panel.refreshSpinner.getValue());
    }
}
