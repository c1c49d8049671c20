package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Listens for the appropriate context menu activation events.
 */

class PopupTriggerListener extends MouseAdapter {
    final ProcedureDebugPanel owner;
    
    PopupTriggerListener(ProcedureDebugPanel owner) {
        this.owner = owner;
    }
	
    /**
     * Only release events are checked. The menu is rebuilt each time and shown at the click point.
     */
    public void mouseReleased(MouseEvent evt) {
        if (PlatformUtils.isPopupTrigger(evt)) {
            owner.buildContextMenu().show(evt.getComponent(), evt.getX(), evt.getY());
        }
    }
}
