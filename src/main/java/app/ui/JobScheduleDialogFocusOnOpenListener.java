/*
 * Window listener for a schedule dialog that puts keyboard focus on one chosen component as the
 * dialog opens.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * When the schedule dialog opens, it focuses the given component and selects all of its text if it
 * is a text field, editable or not.
 */
class JobScheduleDialogFocusOnOpenListener
  extends WindowAdapter
{
  final JComponent component;
  final JobScheduleDialog owner;
  
  JobScheduleDialogFocusOnOpenListener(JobScheduleDialog dialog, JComponent c)
  {
    owner = dialog;
    component = c;
  }
  
  @Override
  public void windowOpened(WindowEvent we)
  {
    // windowOpened fires only the first time the window is shown, so showing a hidden dialog again
    // does not refocus.
    component.requestFocus();
    if ((component instanceof JTextField))
      ((JTextField)component).selectAll();
  }
}
