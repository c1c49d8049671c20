/*
 * Check-all panel whose select, deselect and invert commands act on the owning diff panel's schema
 * selection.
 */
package app.ui;

import javax.swing.JComponent;

class TableRefreshTask extends CheckAllPanel
{
    final SchemaDiffPanel __owner;

    TableRefreshTask(SchemaDiffPanel panel, String label, JComponent content)
    {
        super(label, content);
        __owner = panel;
    }

    @Override
    public void selectAll()
    {
        __owner.diffSchema.setAllSelected(true);
    }

    @Override
    public void deselectAll()
    {
        __owner.diffSchema.setAllSelected(false);
    }

    @Override
    public void reverseSelection()
    {
        // Ends any open cell edit in the table first, so the inversion does not run under an
        // active editor.
        GuiUtils.stopTableEditing(__owner._table);
        __owner.diffSchema.invertSelection();
    }
}
