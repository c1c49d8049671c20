/*
 * Calls SqlHistory.attachStatusBar with the workspace frame whenever this HISTORY action runs.
 */
package app.ui;

import java.awt.event.ActionEvent;

public final class HistoryAction extends AppAction {
    public HistoryAction() {
        super("HISTORY");
    }
    @Override
    public void performAction(WorkspaceFrame wf, final ActionEvent e) {
        SqlHistory.attachStatusBar(wf);
    }
}
