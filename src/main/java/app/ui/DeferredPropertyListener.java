/*
 * Reacts to any property change by queuing a SchemaRefreshTask, built with this listener, on the
 * Swing event thread, so the refresh runs after the firing call has returned.
 */
package app.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

class DeferredPropertyListener implements PropertyChangeListener
{

    final DiffColorProvider owner;

    DeferredPropertyListener(DiffColorProvider owner)
    {
        super();

        this.owner = owner;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        SwingUtilities.invokeLater(new SchemaRefreshTask(this));
    }
}
