/*
 * Action registered as WINDOW_NEXT_TAB that calls navigateDocuments(0) on the workspace frame.
 */
package app.ui;

import java.awt.event.ActionEvent;

public final class NextTabAction extends AppAction {

    public NextTabAction() {
        super("WINDOW_NEXT_TAB");
    }

    @Override
    public void performAction(WorkspaceFrame actionContext, ActionEvent actionEvent) {
        actionContext.navigateDocuments(0);
    }
}
