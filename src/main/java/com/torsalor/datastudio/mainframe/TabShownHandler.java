/*
 * A docking listener that reacts only to shown events. It reads the tree from the frame in the
 * event and hands the tree's selected path text and node to the main frame's selectNode.
 */
package com.torsalor.datastudio.mainframe;

import com.jidesoft.docking.event.DockableFrameEvent;
import com.jidesoft.docking.event.DockableFrameListener;

import app.ui.SchemaTree2;
import app.ui.TreeSelection;

/**
 * When the servers or scripts tree frame is shown, the detail view follows the node selected in
 * that tree, as TreeSelectionHandler does on a new selection. A tree without a selection leaves
 * the detail view as it was.
 */
class TabShownHandler implements DockableFrameListener {
    final MainFrame frame;

    TabShownHandler(MainFrame frame) {
        this.frame = frame;
    }

    public void dockableFrameShown(DockableFrameEvent e) {
        // Every frame this listener is registered on must implement TreeSelection, or the cast
        // throws ClassCastException.
        SchemaTree2 tree = ((TreeSelection) e.getDockableFrame()).getTable();
        if (tree.getSelectionPath() != null) {
            // Both values are read from the tree at the moment it is shown, so selectNode receives
            // the tree's current selection.
            frame.selectNode(tree.getSelectedPathText(true), tree.getSelectedNode());
        }
    }

    public void dockableFrameHidden(DockableFrameEvent e) {
    }

    public void dockableFrameActivated(DockableFrameEvent e) {
    }

    public void dockableFrameDeactivated(DockableFrameEvent e) {
    }
}
