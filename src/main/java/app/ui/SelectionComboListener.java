/*
 * When the database combo's item state changes, it refills the table combo with the selected
 * item's tags and enables it only when there is at least one tag.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SelectionComboListener implements ItemListener
{

    final AlertDefinitionPanel owner;

    SelectionComboListener(AlertDefinitionPanel owner)
    {
        super();

        this.owner = owner;

    }

    @Override
    public void itemStateChanged(ItemEvent e)
    {
        // Both combos are reached through the owner's own owner; the handler runs on both deselect
        // and select events.
        NamedItem selectedType = (NamedItem) owner.owner.databaseCombo.getSelectedItem();

        owner.owner.tableCombo.setItemList(selectedType.tags);
        owner.owner.tableCombo.setEnabled(selectedType.tags.size() > 0);
    }
}
