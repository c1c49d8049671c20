/*
 * On every selection event it queues a DeferredSelectionRefreshTask on the event thread, so the
 * panel refresh runs after the current event has been handled.
 */
package app.ui;

import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Refreshes the security manager panel later on the event thread when its tree table's selection
 * changes.
 */
class DeferredSelectionListener implements ListSelectionListener
{
    /**
     * Read by the queued task, which reaches the panel through this listener.
     */
    final OracleSecurityManagerPanel panel;

    DeferredSelectionListener(OracleSecurityManagerPanel panel)
    {
        this.panel = panel;
    }

    public void valueChanged(ListSelectionEvent e)
    {
        SwingUtilities.invokeLater(new DeferredSelectionRefreshTask(this));
    }
}
