/*
 * Wraps ColumnListPanel.purgeColumn as a Swing action for use on menus and buttons.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ColumnListPanelPurgeColumnAction extends AbstractAction {
    final ColumnListPanel owner;

    /**
     * The string becomes the action's display name. Performing the action purges a column in the
     * owning panel.
     */
    ColumnListPanelPurgeColumnAction(ColumnListPanel columnListPanel, String string) {
        super(string);
        owner = columnListPanel;
    }

    /**
     * The event is ignored, so every trigger purges.
     */
    public void actionPerformed(ActionEvent ae) {
        owner.purgeColumn();
    }
}
