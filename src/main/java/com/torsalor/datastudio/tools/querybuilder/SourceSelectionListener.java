/*
 * When a new source is selected, clears both the table and view models of the add-table dialog and
 * loads the model for the current tab. It then selects a row in that tab's table: the entry equal
 * to the frame's query document if found, otherwise the first row.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JTable;

import app.ui.DbObjectInfo2;

class SourceSelectionListener implements ItemListener
{

    final AddTableDialog		owner;

    SourceSelectionListener(AddTableDialog owner)
    {
        this.owner = owner;
    }

    public void itemStateChanged(ItemEvent e)
    {
        // Deselection events are ignored, so each switch reloads only once, on the newly selected
        // item.
        if(e.getStateChange() == ItemEvent.SELECTED)
        {
            owner.tableModel.reset();
            owner.viewModel.reset();
            DbObjectInfo2 entry = owner.queryBuilderFrame.getQueryDocument();
            TableListModel tlm = owner.getModel(owner.tabs.getSelectedIndex());
            // load fetches only when the model is not already loaded; the reset calls above clear
            // that state for the table and view models.
            tlm.load();

            //Select the 1st row in the tablelist.
            JTable t = owner.getTable(owner.tabs.getSelectedIndex());
            // Selecting every column makes the later row selection highlight whole rows.
            t.setColumnSelectionInterval(0, t.getColumnCount() - 1);
            if(t.getRowCount() > 0)
            {
                t.setRowSelectionInterval(0, 0);
            }

            //Find the correct entry in the list and select it.
            if(entry != null)
            {
                // indexOf compares with equals; a result of -1 leaves the first row selected.
                int index = tlm.getList().indexOf(entry);

                if(index >= 0)
                {
                    t.setRowSelectionInterval(index, index);
                }
            }
        }
    }

}
