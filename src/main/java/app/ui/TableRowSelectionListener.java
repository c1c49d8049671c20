/*
 * Shows the file difference for a clicked row. On each settled selection change in the results
 * table it maps the view row to a model row, looks up that diff row in the owner's comparison
 * result, and passes its left and right files to the owner's diff view.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

/**
 *  The table row selection listener is called when a user has changed rows in the 
 *  results table.
 */
class TableRowSelectionListener
    implements ListSelectionListener
{

    //***************************************************************
    
    TableRowSelectionListener(DirDiffResultsPanel panel)
    {
        super();
        owner = panel;
    }

    //***************************************************************
    
    @Override
    public void valueChanged(ListSelectionEvent e)
    {
        int selectedRow = owner.resultTable.getSelectedRow();
        
        // getSelectedRow is -1 when nothing is selected, and adjusting events come during a drag,
        // so both are skipped to act once per final selection.
        if(selectedRow >= 0 && !e.getValueIsAdjusting())
        {
            TableModel m = owner.resultTable.getModel();
            
            // Under sorting, the view index differs from the model index; for example, view row 0
            // may be model row 5, so the sort model converts it before lookup.
            if(m instanceof SortedFilteredTableModel)
            {
                com.jidesoft.grid.SortableTableModel sm = ((SortedFilteredTableModel)m).getSortModel();
                selectedRow = sm.getActualRowAt(selectedRow);
            }
            
            // The diff result is indexed in model order, which is why the conversion above must
            // come first.
            DirDiffRow row = owner.dirCompare.diffResult.getRow(selectedRow);
            
            owner.showFileDiff(row.getLeftFile(), row.getRightFile());
        }
    }

    //***************************************************************
    
    final DirDiffResultsPanel owner;
}
