/*
 * Copies the value of the selected table cell into the editor's value text area on each selection
 * change, showing a null value as (null).
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectedRowTextListener implements ListSelectionListener {

    final TableDataEditor panel;

    SelectedRowTextListener(TableDataEditor editor) {
        panel = editor;
    }

    public void valueChanged(ListSelectionEvent event) {
        int selectionRow = panel.mainTable.getSelectedRow();
        int selectionCol = panel.mainTable.getSelectedColumn();
        // Both indexes are -1 when nothing is selected, and the text area then keeps its old text.
        if ((selectionRow > -1) && (selectionCol > -1)) {
            int row = panel.resultPane.getActualRowAt(selectionRow);
            // View indexes are mapped to model indexes, and one is subtracted because dataModel
            // columns sit one below the table's, so model column 3 reads dataModel column 2.
            int col = panel.mainTable.convertColumnIndexToModel(selectionCol) - 1;
            Object objVal = panel.dataModel.getValueAt(row, col);
            String valStr = "";
            if (objVal != null) {
                valStr = objVal.toString();
            } else {
                valStr = "(null)";
            }
            if ((panel.valueTextArea != null) && (valStr != null)) {
                panel.valueTextArea.setText(valStr);
                panel.valueTextArea.setCaretPosition(0);

            }
        }
    }
}
