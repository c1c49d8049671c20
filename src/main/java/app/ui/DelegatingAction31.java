package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class DelegatingAction31 extends AbstractAction {
	final ProcedureDebugPanel handler;
    
	DelegatingAction31(ProcedureDebugPanel handler, String name, Icon icon) {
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
