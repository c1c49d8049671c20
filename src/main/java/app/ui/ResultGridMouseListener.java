/*
 * Mouse handler for a breakpoint panel's table: a popup trigger opens the panel's context menu
 * unless the executor reports RUNNING, and a double-click with exactly one selected row shows that
 * breakpoint's file and line in the source viewer.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ResultGridMouseListener extends MouseAdapter
{
    final ScriptExecutor runState;
    final BreakpointPanel owner;
    
    ResultGridMouseListener(BreakpointPanel owner, ScriptExecutor runState1)
    {
        this.owner = owner;
        this.runState = runState1;
    }
    
    @Override
    public void mouseReleased(MouseEvent e)
    {
        if(PlatformUtils.isPopupTrigger(e))
        {
            if(runState.getStatementInfo() != JobStatus.RUNNING)
                owner.buildContextMenu().show(e.getComponent(), e.getX(), e.getY());
        }
    }

    @Override
    public void mouseClicked(MouseEvent e)
    {
        if(e.getClickCount() == 2 && owner.table.getSelectedRows().length == 1)
        {
            Breakpoint2 bean = owner.model.getItem(owner.table.getSelectedRow());
            owner.sourceViewer.setBreakpointLine(bean.getSourceFile(), bean.getLineNumber());
        }
    }
}
