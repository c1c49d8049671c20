/*
 * Keyboard action that opens the schema tree's context menu for the selected row.
 */
package app.ui;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The schema tree's Alt+Down: shows the selection's popup menu just below the selected row, where
 * a right click on it would show it. Nothing happens without a selected row.
 */
class PositionPopupAction extends AbstractAction {
    final SchemaTree2 tree;

    PositionPopupAction(SchemaTree2 tree) {
        this.tree = tree;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // getPathBounds returns null when nothing is selected or the row is hidden under a
        // collapsed parent.
        Rectangle bounds = tree.getPathBounds(tree.getSelectionPath());
        if (bounds != null) {
            // For a row at x 20, y 40 and height 18, the menu opens at (20, 58), just under the
            // row.
            tree.showPopup(bounds.x, bounds.y + bounds.height);
        }
    }
}
