/*
 * Window listener that MssqlDBCCDialog registers at the end of initComponents. It reaches into the
 * dialog's package-private operationChooser when the window first opens.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class MssqlDBCCDialogFocusOnOpenListener extends WindowAdapter
{
    final MssqlDBCCDialog owner;

    MssqlDBCCDialogFocusOnOpenListener(MssqlDBCCDialog dialog){
        owner = dialog;
    }

    public void windowOpened(WindowEvent e)
    {
        // Focus is requested once the window is showing, so the operation chooser is the first to
        // take keystrokes.
        owner.operationChooser.requestFocusInWindow();
    }
}
