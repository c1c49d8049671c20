/*
 * When the server combo selection changes, the listener fills the database combo with the selected
 * EntryGroup's entries, reaching both combos through the panel's owner.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class EntryGroupSelectionListener
    implements ItemListener
{
    EntryGroupSelectionListener(AlertDefinitionPanel alertdefinitionpanel)
    {
        owner = alertdefinitionpanel;
    }

    @Override
    public void itemStateChanged(ItemEvent itemevent)
    {
        EntryGroup entrygroup = (EntryGroup)owner.owner.serverCombo.getSelectedItem();
        owner.owner.databaseCombo.setItemList(entrygroup.entries);
    }

    final AlertDefinitionPanel owner;
}
