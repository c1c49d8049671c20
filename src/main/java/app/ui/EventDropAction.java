/*
 * Runs the parent action to build the event-drop script, then opens the resulting script text in a
 * new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class EventDropAction extends GenerateEventDropScriptAction {
    public EventDropAction() {
        super("SCRIPT_EVENT_DROP_NEWWIN");
    }

    @Override
    public void performAction(WorkspaceFrame activeWorkspace, ActionEvent event) {
        super.performAction(activeWorkspace, event);
        openInNewWindow(activeWorkspace, this.script);
    }
}
