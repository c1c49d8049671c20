/*
 * On each mouse drag, turns owner.syncEnabled off, clears the row-header table's selection, turns
 * syncEnabled back on and repaints the owner; plain mouse moves do nothing.
 */
package app.ui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

class SelectionDragListener implements MouseMotionListener {
            
        SelectionDragListener(final DataTablePanel owner) {
            this.owner = owner;
        }
        
        public void mouseDragged(MouseEvent e) {
            owner.syncEnabled = false;
            owner.rowHeaderTable.getSelectionModel().clearSelection();
            owner.syncEnabled = true;
            owner.repaint();
        }

        public void mouseMoved(MouseEvent e) {
        }
        
        final DataTablePanel owner;
    }
