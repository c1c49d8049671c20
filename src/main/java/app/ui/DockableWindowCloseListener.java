/*
 * Window adapter that turns a window-closing request into a call of DockableWindow.closeWindow;
 * the other window events keep WindowAdapter's empty handlers.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DockableWindowCloseListener extends WindowAdapter
{
     final DockableWindow owner;
     DockableWindowCloseListener(DockableWindow window)
     {
          this.owner = window;
     }

     public void windowClosing(WindowEvent e)
     {
          // Closing the frame runs the window's own close handling.
          owner.closeWindow();
     }
}
