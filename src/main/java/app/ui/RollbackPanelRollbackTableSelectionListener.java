/*
 * Watches the rollback table's selection and, once a change settles, has the owning RollbackPanel
 * run loadTransactionUsers, so its users view follows the settled row.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class RollbackPanelRollbackTableSelectionListener implements ListSelectionListener {
    /**
     * Panel told to reload, fixed at construction.
     */
    final RollbackPanel owner;

    RollbackPanelRollbackTableSelectionListener(RollbackPanel panel) {
        this.owner = panel;
    }

    @Override
    public void valueChanged(ListSelectionEvent listselectionevent) {
        // Ignores events while the selection is still adjusting, so users load once per final
        // selection.
        if (!listselectionevent.getValueIsAdjusting())
            this.owner.loadTransactionUsers();
    }
}
