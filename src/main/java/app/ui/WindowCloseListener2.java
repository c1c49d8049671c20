package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListener2 extends WindowAdapter
{
     final DockableWindow owner;
     WindowCloseListener2(DockableWindow window)
     {
          this.owner = window;
     }

     public void windowClosing(WindowEvent e)
     {
          // Closing the frame runs the window's own close handling.
          owner.closeWindow();
     }
}
