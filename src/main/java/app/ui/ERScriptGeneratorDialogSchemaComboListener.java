/*
 * Item listener that reloads the dialog's object list each time an item becomes selected in the
 * component it is attached to.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ERScriptGeneratorDialogSchemaComboListener
    implements ItemListener
{
    final ERScriptGeneratorDialog owner;

    ERScriptGeneratorDialogSchemaComboListener(ERScriptGeneratorDialog dialog)
    {
        owner = dialog;
    }

    public void itemStateChanged(ItemEvent event)
    {
        // Deselection events are ignored, so one change refreshes the list once, not twice.
        if (event.getStateChange() == ItemEvent.SELECTED)
        {
            owner.refreshObjectList();
        }
    }
}
