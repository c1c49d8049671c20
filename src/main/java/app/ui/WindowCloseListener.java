/*
 * Passes each window-closing event to the WorkspaceFrame's canClose; all other window events fall
 * to WindowAdapter's empty defaults.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListener extends WindowAdapter
{

    WindowCloseListener(WorkspaceFrame workspaceframe)
    {
        super();
        frame = workspaceframe;
    }

    @Override
    public void windowClosing(WindowEvent windowevent)
    {
        frame.canClose();
    }

    final WorkspaceFrame frame;
}
