/*
 * Closes the revisions dialog after opening a comparison when a table row is double-clicked.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DoubleClickCloseListener extends MouseAdapter {
    final SvnFileRevisionsDialog window;

    DoubleClickCloseListener(SvnFileRevisionsDialog owner) {
        this.window = owner;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // rowAtPoint returns -1 for a click below the last row, so a double-click on empty space
        // does nothing.
        if (e.getClickCount() == 2 && this.window.mainTable.rowAtPoint(e.getPoint()) != -1) {
            this.window.openCompare();
            this.window.closeWindow();
        }
    }
}
