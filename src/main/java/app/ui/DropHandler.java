package app.ui;

import java.awt.dnd.DropTargetDropEvent;

class DropHandler extends FileDropAdapter {
    
    final WorkspaceFrame target;
    
    DropHandler(WorkspaceFrame target){
        this.target = target;
    }

    @Override
    public void drop(DropTargetDropEvent event) {
        // Drop handling is delegated to the frame; other drag callbacks come from FileDropAdapter.
        target.handleDrop(event);
    }
}
