/*
 * Swing action built from a ListPanel, label and icon, whose only behavior is to call
 * openCreateDatabase on that panel.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ListPanelRegisterConnectionAction extends AbstractAction {
    final ListPanel handler;

    ListPanelRegisterConnectionAction(ListPanel handler, String label, Icon icon) {
        super(label, icon);
        this.handler = handler;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Label and icon only set what the action displays. Any trigger opens the create-database
        // flow.
        handler.openCreateDatabase();
    }
}
