/*
 * Action with a label and icon, bound to one ProcedureDebugPanel held in handler; each firing
 * delegates to that panel's doStart.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ProcedureDebugPanelStartAction extends AbstractAction {
	final ProcedureDebugPanel handler;
    
	ProcedureDebugPanelStartAction(ProcedureDebugPanel handler, String name, Icon icon) {
		super(name, icon);
		this.handler = handler;
	}
    
    /**
     * Calls doStart on the panel and ignores the event.
     */
    public void actionPerformed(ActionEvent e) {
        handler.doStart();
    }
}
