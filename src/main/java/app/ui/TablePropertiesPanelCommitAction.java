/*
 * An action bound to one TablePropertiesPanel: whatever triggers it, the event is ignored and the
 * panel's commit runs directly on the thread that dispatched the event.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class TablePropertiesPanelCommitAction extends AbstractAction
{
    final TablePropertiesPanel owner;

    /**
     * AbstractAction uses the string as the action's display name.
     */
    TablePropertiesPanelCommitAction(TablePropertiesPanel tablePropertiesPanel, String string)
    {
        super(string);
        this.owner = tablePropertiesPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // The panel does the commit work.
        this.owner.commit();
    }
}
