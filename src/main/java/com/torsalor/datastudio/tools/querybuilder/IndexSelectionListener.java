/*
 * On each selection change in the index panel's table, rebuilds the index column model from the
 * whole current selection and hands the selected QueryTableSpec entries to the frame.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Shows the columns of the selected indexes and passes them on as criteria.
 */

class IndexSelectionListener implements ListSelectionListener
{
    
    final IndexPanel panel;
    
    IndexSelectionListener(IndexPanel indexPanel)
    {
        super();
        this.panel = indexPanel;
    }

    public void valueChanged(ListSelectionEvent e)
    {
        int[] selectedRows = panel.indexTable.getSelectedRows();
        
        QueryTableSpec item;
		List l = new ArrayList();
        
        // Reset comes first so columns of indexes no longer selected disappear; the selection is
        // rebuilt in full rather than by delta.
        panel.indexColumnModel.reset();
        
        for (int i = 0; i < selectedRows.length; i++) {
            // Selected view rows index the model list directly, which holds only while the table
            // is neither sorted nor filtered.
            item = panel.indexModel._indexes.get(selectedRows[i]);
            panel.indexColumnModel.addIndexColumns(item);
            l.add(item);
        }
        panel.frame.setCriteriaItems(l);
        
    }
    
}
