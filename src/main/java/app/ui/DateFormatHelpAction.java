/*
 * Opens a dialog explaining the date and time format characters, owned by the window given at
 * construction.
 */
package app.ui;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class DateFormatHelpAction  extends AbstractAction {
  
  final Window window;

  DateFormatHelpAction(String name, Window window) {
    super(name);
    this.window = window;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Fixed 600 by 500 size; the title comes from the message key, with the English text as the
    // second argument.
    TextDialog.showText(window, 600, 500, Messages.get("LocalDateChars.explain.dialog.title", "Date and Time Format Characters"), DateFormatChars.getExplanation());
  }
}
