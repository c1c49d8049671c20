/*
 * Check-all panel whose select, deselect and invert actions change the controller's filter table
 * rather than the table passed in.
 */
package app.ui;

import javax.swing.JComponent;
import javax.swing.JTable;

class FilterCheckAllPanel extends CheckAllPanel
{
    final JTable table;
    final SchemaDiffFilterDialog controller;

    FilterCheckAllPanel(SchemaDiffFilterDialog controller, String name, JComponent component, JTable table)
    {
        super(name, component);
        this.controller = controller;
        this.table = table;
    }

    public void selectAll()
    {
        controller.filterTable.setAllSelected(true);
    }

    public void deselectAll()
    {
        controller.filterTable.setAllSelected(false);
    }

    public void reverseSelection()
    {
        // The passed table is used only here, to stop editing before the filter table's selection
        // is inverted.
        GuiUtils.stopTableEditing(table);
        controller.filterTable.invertSelection();
    }
}
