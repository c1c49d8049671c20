/*
 * On mouse release, converts the clicked table row through the sorter to its model row and toggles
 * that row in the editor's columns panel.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class RowToggleListener extends MouseAdapter 
{
    final CustomizableTablePanel sorter;
    final UniqueConstraintEditor hl;

    RowToggleListener(UniqueConstraintEditor hl, CustomizableTablePanel sorter) 
    {
        this.hl = hl;
        this.sorter = sorter;
    }

    @Override
    public void mouseReleased(MouseEvent event) 
    {
        hl.columnsPanel.toggle(sorter.getActualRowAt(hl.columnsTable.rowAtPoint(event.getPoint())));
    }
}
