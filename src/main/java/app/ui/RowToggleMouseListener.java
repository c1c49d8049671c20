/*
 * On mouse release, toggles the editor entry for the table row under the pointer, mapping the view
 * row to the model row through the sorter panel.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class RowToggleMouseListener extends MouseAdapter {
    final CustomizableTablePanel rowSorter;
    final PrimaryKeyConstraintEditor view;

    RowToggleMouseListener(PrimaryKeyConstraintEditor view, CustomizableTablePanel rowSorter) {
        this.view = view;
        this.rowSorter = rowSorter;
    }

    @Override
    public void mouseReleased(MouseEvent evt) {
        this.view.columnsEditor.toggle(this.rowSorter.getActualRowAt(this.view.columnTable.rowAtPoint(evt.getPoint())));
    }
}
