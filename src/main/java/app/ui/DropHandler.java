package app.ui;

import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;

class DropHandler extends DropTargetAdapter {
    
    final WorkspaceFrame target;
    
    DropHandler(WorkspaceFrame target){
        this.target = target;
    }

    @Override
    public void drop(DropTargetDropEvent event) {
        // Drop handling is delegated to the frame; other drag callbacks come from DropTargetAdapter.
        target.handleDrop(event);
    }
}
