/*
 * On a double-click in a JTable, reads the id in column 2 of the selected row and moves the editor
 * panel to that line, then gives it focus.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.TableModel;

class TableRowDoubleClickListener extends MouseAdapter
{
    final ProcedureEditorPanel target;
    private ProcedureEditorPanel rowTarget = null;

    public TableRowDoubleClickListener(final ProcedureEditorPanel target,
            final ProcedureEditorPanel rowTarget)
    {
        super();
        this.target = target;
        this.rowTarget = rowTarget;
    }

    public void mouseReleased(final MouseEvent ev)
    {

    }

    public void mouseClicked(final MouseEvent ev)
    {
        if (ev.getClickCount() == 2)
        {
            Object src = ev.getSource();
            if (src instanceof JTable)
            {
                JTable tableList = (JTable) src;
                // Uses the table's selected row, not the row under the pointer.
                int row = tableList.getSelectedRow();

                TableModel model = tableList.getModel();

                // Column 2 of the model must hold a Long, otherwise the cast fails.
                Long selectedId = (Long) model.getValueAt(row, 2);

                // The Long id is narrowed to an int line number for selectLine.
                this.rowTarget.selectLine(selectedId.intValue());

                this.rowTarget.requestFocus();
            }
        }
    }

}
