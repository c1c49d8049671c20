/*
 * Listens to the result table's selection and shows the chosen row's source and target definitions
 * in the results panel's diff pane.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Shows the source and target definitions of the schema diff row picked in the result table.
 */
class SchemaDiffResultsPanelRowSelectionHandler implements ListSelectionListener
{
    final SchemaDiffResultsPanel owner;

    SchemaDiffResultsPanelRowSelectionHandler(SchemaDiffResultsPanel owner)
    {
        this.owner = owner;
    }

    public void valueChanged(ListSelectionEvent e)
    {
        // Skips events while the selection is still being dragged and when it is cleared, so
        // getSelectedItem is never asked to map row -1.
        if (e.getValueIsAdjusting() || owner.getResultTable().getSelectedRow() < 0)
            return;
        SchemaDiffRow row = owner.getSelectedItem();
        if (row != null)
            owner.showDiff(row.getSourceDef(), row.getTargetDef());
    }
}
