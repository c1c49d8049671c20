/*
 * Action keyed "SHOW_SERVER_TRACE"; its performAction body is empty, so running it changes
 * nothing.
 */
package app.ui;

import java.awt.event.ActionEvent;

public final class ShowServerTraceAction extends AppAction {

	public ShowServerTraceAction() {
		super("SHOW_SERVER_TRACE");
	}

    @Override
    public void performAction(WorkspaceFrame wf, ActionEvent e) {
	}
	
}
