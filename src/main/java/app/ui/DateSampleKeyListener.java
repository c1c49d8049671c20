/*
 * Refreshes the owning import dialog's date sample preview whenever a key is released in the
 * watched text field.
 */
package app.ui;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;

class DateSampleKeyListener implements KeyListener {
  final JTextField textField;

  final ImportDialog owner;

  DateSampleKeyListener(ImportDialog w, JTextField field) {
    owner = w; textField = field;
  }

  @Override
  public void keyPressed(KeyEvent e) { }

  @Override
  public void keyReleased(KeyEvent e) {
    // On key release the field already holds the typed character, so the preview is built from the
    // current text.
    owner.updateDateSample(textField.getText(), owner.timeSampleLabel);
  }

  @Override
  public void keyTyped(KeyEvent e) { }
}
