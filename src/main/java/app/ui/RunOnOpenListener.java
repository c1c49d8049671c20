/*
 * Window listener that runs the given Runnable on the thread delivering windowOpened, which AWT
 * sends when the window is first shown.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class RunOnOpenListener extends WindowAdapter {
    final Runnable runnable;
    final BaseDialog2 owner;
    
    RunOnOpenListener(BaseDialog2 owner, Runnable runnable) {
        this.owner = owner;
        this.runnable = runnable;
    }
    
    @Override
    public void windowOpened(WindowEvent e) {
        runnable.run();
    }
}
