package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FocusOnOpenListener14 extends WindowAdapter
{
    final DbccDialog2 owner;

    FocusOnOpenListener14(DbccDialog2 dialog){
        owner = dialog;
    }

    public void windowOpened(WindowEvent e)
    {
        // Focus is requested once the window is showing, so the operation chooser is the first to
        // take keystrokes.
        owner.operationChooser.requestFocusInWindow();
    }
}
