/*
 * Handles the row-number button in the index dialog's column table. It maps the edited view row to
 * a row of the working definition, asks the dialog to append that column to the sort sequence or
 * remove it, then stores the sequence number as the cell value and shows it one-based as the
 * button label.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The button associated with the row number editor was clicked.
 */
class RowNumberEditor implements ActionListener
{
    final ButtonCellEditor2 editor;
    final IndexDialog owner;
    
    RowNumberEditor(IndexDialog owner, ButtonCellEditor2 editor)
    {
        this.owner = owner;
        this.editor = editor;
    }
    
    @Override
    public void actionPerformed(ActionEvent event)
    {
        int editingRow = owner.columnTable.getEditingRow();
        // Maps the view row through columnsScroll to the index used to look up
        // workingDefinition.columns.
        int row = owner.columnsScroll.getActualRowAt(editingRow);
        IndexColumn indexColumn = owner.workingDefinition.columns.get(row);
        boolean update = false;
        
        // Stays -1 unless the column is appended, so a removal stores "-1" as the cell value.
        int seq = -1;
        
        if (indexColumn.sortDirection == -1)
        {
            seq = owner.appendColumnSequence(row);
        }
        else if (indexColumn.sortDirection > -1)
        {
            owner.removeColumnSequence(row);
            update = true;
        }
        
        String s = Integer.toString(seq);
        editor.setValue(s);
        
        // The label is one more than seq, e.g. sequence 0 shows 1; it is empty when sortDirection
        // is -1 at this point.
        if (indexColumn.sortDirection == -1)
        {
            editor.setLabel("");
        }
        else
        {
            String label = Integer.toString(seq + 1);
            editor.setLabel(label);
        }
        
        editor.stopCellEditing();
        
        // Only a removal repaints, and it marks rows 0 through the column count as updated.
        if (update)
        {
            owner.columnModel.fireTableRowsUpdated(0, owner.workingDefinition.columns.size());
        }
    }
}
