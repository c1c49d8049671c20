/*
 * Action registered under the TOOLS_DIR_DIFF key that passes the workspace frame to
 * DirDiffDialog.showDirectorySelection when performed.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ToolsDirDiffAction extends AppAction
{
    public ToolsDirDiffAction() {
        super("TOOLS_DIR_DIFF");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e)
    {
        DirDiffDialog.showDirectorySelection(frame);
    }
}
