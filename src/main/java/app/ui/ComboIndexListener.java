/*
 * Reloads the instance parameters panel when its scope combo box gets a new selection: it reads
 * the selected index, loads data for it, then saves the variable type.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ComboIndexListener
    implements ItemListener
{
    final InstanceParametersPanel panel;

    ComboIndexListener(
        final InstanceParametersPanel panel)
    {
        this.panel = panel;
    }

    public void itemStateChanged(
        final ItemEvent e)
    {
        // A combo selection change also fires DESELECTED for the old item, so checking for
        // SELECTED stops each change from reloading twice.
        if (e.getStateChange() == ItemEvent.SELECTED)
        {
            final int index = panel.scopeCombo.getSelectedIndex();

            panel.loadData(index);

            panel.saveVariableType();
        }
    }
}
