/*
 * When the watched window opens, moves focus to the given component, selects all of its text if it
 * is an editable text field, then repaints the find dialog.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

class FocusAndRepaintListener
  extends WindowAdapter
{
  final JComponent component;
  final FindDialog owner;
  
  FocusAndRepaintListener(FindDialog dialog, JComponent c)
  {
    owner = dialog;
    this.component = c;
  }
  
  @Override
  public void windowOpened(WindowEvent e)
  {
    component.requestFocus();
    if (((component instanceof JTextField)) && (((JTextField)component).isEditable())) {
      ((JTextField)component).selectAll();
    }
    owner.repaint();
  }
}
