/*
 * Rolls back the active document when it is a query panel. With no active document, or one of
 * another kind, it does nothing.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

final public class RollbackAction
    extends AppAction
{
    public RollbackAction()
    {
        super("ROLLBACK");
    }

    public void performAction(WorkspaceFrame context, ActionEvent e)
    {
        CPanelView activeDoc = context.getActiveDocument();
        if (activeDoc != null) {
            if (activeDoc instanceof QueryPanel) {
                ((QueryPanel)context.getActiveDocument()).rollback();
            }
        }
    }
}
