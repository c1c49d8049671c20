/*
 * Window listener that ties the PrintDialog's saveSettings to both ways a window can close, so the
 * settings are stored either way.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class PrintDialogCloseAdapter extends WindowAdapter
{
  /**
   * Target of both callbacks below; it is set once and not checked for null.
   */
  final PrintDialog owner;

  PrintDialogCloseAdapter(PrintDialog owner)
  {
    this.owner = owner;
  }

  /**
   * Saves the owner's settings when the window is closed.
   *
   * @param e WindowEvent
   */
  @Override
  public void windowClosed(WindowEvent e)
  {
    // Covers a window disposed in code, where windowClosing is not fired.
    owner.saveSettings();
  }

  /**
   * Saves the owner's settings when the window is closing.
   *
   * @param e WindowEvent
   */
  @Override
  public void windowClosing(WindowEvent e)
  {
    // Covers the close box. If the window is then disposed, the settings are saved twice.
    owner.saveSettings();
  }
}
