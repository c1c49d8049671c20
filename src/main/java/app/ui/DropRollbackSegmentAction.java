/*
 * The parent action builds the rollback segment drop script first, and only then is script handed
 * to openInNewWindow.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class DropRollbackSegmentAction extends GenerateRollbackSegmentDropScriptAction
{

    public DropRollbackSegmentAction()
    {
        super("SCRIPT_ROLLBACKSEGMENT_DROP_NEWWIN"); //$NON-NLS-1$

    }

    @Override
    public void performAction(WorkspaceFrame dbRef2, ActionEvent evt)
    {
        super.performAction(dbRef2, evt);

        openInNewWindow(dbRef2, this.script);
    }
}
