/*
 * When the dialog first opens, moves keyboard focus to one chosen component, selects its text if
 * it is an editable text field, and repaints the dialog. Both references are fixed at construction
 * and are not null-checked, so both must be non-null by the time the window opens.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * A <{@link WindowAdapter} which forces focus to a
 * <{@link JComponent} when the parent <{@link JDialog} is
 * opened.
 */
class ERScriptGeneratorDialogFocusOnOpenListener extends WindowAdapter
{
  final JComponent focusComponent;
  final ERScriptGeneratorDialog parentWindow;

  ERScriptGeneratorDialogFocusOnOpenListener(ERScriptGeneratorDialog window, JComponent component)
  {
    parentWindow = window;
    focusComponent = component;
  }

  /**
   * Focus is requested only once the window is open, because requests made before it is shown do
   * not take effect.
   */
  public void windowOpened(WindowEvent ev)
  {
    focusComponent.requestFocus();
    // Selecting the text of an editable field makes typing replace the old value.
    if (focusComponent instanceof JTextField && ((JTextField)focusComponent).isEditable())
      ((JTextField)focusComponent).selectAll();
    // The repaint follows the focus and selection changes so the dialog shows them at once.
    parentWindow.repaint();
  }
}
