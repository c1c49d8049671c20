/*
 * Item listener that reads the selected entry of the owning PrivilegesPanel's userCombo and asks
 * the panel to load grants for it. It ignores the event's own item and state, so it always works
 * from the combo's current selection at the moment the event is handled.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * This class is a simple listener that changes the grant list of permissions to the selected user in the combo box.
 */
class PrivilegesPanelUserComboListener implements ItemListener
{
    /** Our containing panel, so we can manipulate it. */
    final PrivilegesPanel owner;

    /**
     * Simple constructor to save a reference to the absolute parent PrivilegePanel so we can manipulate it.
     * 
     * @param owner a non-null PrivilegesPanel object.
     */
    PrivilegesPanelUserComboListener(PrivilegesPanel owner)
    {
        this.owner = owner;
    }

    /**
     * Event which loads the permissions for the currently selected user in the combo box.
     * 
     * @param e an ItemEvent.
     */
    @Override
    public void itemStateChanged(ItemEvent e)
    {
        // Swing sends an item event on both deselection and selection, so one combo change can
        // load grants twice. The selected item must be a String for this cast and may be null when
        // nothing is selected.
        String newSel = (String) owner.userCombo.getSelectedItem();
        // loadGrantsFor receives the selection unchanged, including null.
        owner.loadGrantsFor(newSel);
    }
}
