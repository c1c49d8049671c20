/*
 * When the add-table dialog switches tabs, reloads the list on the new tab (tables at index 0,
 * views at index 1) and gives it a default selection. The selected row is read before reloading.
 * Only when nothing was selected and the list is not empty does it select the first row across all
 * columns, then move to the row equal to the frame's query document if the list contains it. Other
 * tab indexes are ignored.
 */
package com.torsalor.datastudio.tools.querybuilder;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import app.ui.DbObjectInfo2;

class TabSelectionSyncListener implements ChangeListener
{

    TabSelectionSyncListener(AddTableDialog columnchooser2)
    {
        super();
        owner = columnchooser2;
    }

    @Override
    public void stateChanged(ChangeEvent changeevent)
    {
        if(owner.tabs.getSelectedIndex() == 0)
        {
            int i = owner.tablesTable.getSelectedRow();
            owner.tableModel.load();
            if(owner.tableModel.getRowCount() > 0 && i < 0)
            {
                owner.tablesTable.setColumnSelectionInterval(0, owner.tablesTable.getColumnCount() - 1);
                owner.tablesTable.setRowSelectionInterval(0, 0);
                DbObjectInfo2 schemaobjectnode = owner.queryBuilderFrame.getQueryDocument();
                if(schemaobjectnode != null)
                {
                    // Example: nothing selected, five rows loaded, document found at index 3: row
                    // 0 is selected first, then row 3.
                    int j = owner.tableModel.getList().indexOf(schemaobjectnode);
                    if(j >= 0)
                        owner.tablesTable.setRowSelectionInterval(j, j);
                }
            }
        } else
        if(owner.tabs.getSelectedIndex() == 1)
        {
            int k = owner.viewsTable.getSelectedRow();
            owner.viewModel.load();
            if(owner.viewModel.getRowCount() > 0 && k < 0)
            {
                owner.viewsTable.setColumnSelectionInterval(0, owner.viewsTable.getColumnCount() - 1);
                owner.viewsTable.setRowSelectionInterval(0, 0);
                DbObjectInfo2 schemaobjectnode1 = owner.queryBuilderFrame.getQueryDocument();
                if(schemaobjectnode1 != null)
                {
                    int l = owner.viewModel.getList().indexOf(schemaobjectnode1);
                    if(l >= 0)
                        owner.viewsTable.setRowSelectionInterval(l, l);
                }
            }
        }
    }

    final AddTableDialog owner;
}
