package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Applies the SGA panel's refresh spinner (whole seconds) as its refresh interval. */
class RefreshIntervalListener2 implements ChangeListener
{
    final SGAManagerPanel panel;

    RefreshIntervalListener2(SGAManagerPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void stateChanged(ChangeEvent e)
    {
        panel.setRefreshInterval((Integer) panel.refreshSpinner.getValue());
    }
}
