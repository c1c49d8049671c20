/*
 * Application action bound to the TOOLS_EXPLAIN_WHITEBOARD key; performing it opens the explain
 * whiteboard window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ExplainWhiteboardAction
    extends AppAction
{
    public ExplainWhiteboardAction() {
        super("TOOLS_EXPLAIN_WHITEBOARD");
    }

    @Override
    public void performAction(WorkspaceFrame wnd, ActionEvent evt) {
        ExplainWhiteBoardFrame.showWindow();
    }
}
