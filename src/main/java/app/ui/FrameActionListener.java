/*
 * ActionListener that also carries a WorkspaceFrame through a setter and getter, so a listener can
 * be pointed at a frame before it handles events.
 */
package app.ui;

import java.awt.event.ActionListener;

/**
 * Listener for the commands of menus, tree popups and tool bars, bound to the workspace frame
 * whose windows the commands act on.
 */
public interface FrameActionListener extends ActionListener
{
    public void setFrame(WorkspaceFrame frm);

    public WorkspaceFrame getFrame();
}
