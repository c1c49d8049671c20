/*
 * Handles the dialog's cancel button: a label equal to the worker's close label, ignoring case,
 * closes the frame; any other label cancels or closes; a null label does nothing.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogButtonListener implements ActionListener {
  final MultipleObjectsDialog pdialog;
  DialogButtonListener(MultipleObjectsDialog pdialog1) {
    super();
    pdialog = pdialog1;
  }
  public void actionPerformed(ActionEvent actionevent) {
    String s = pdialog.cancelButton.getText();
    if(s != null)
      if(s.equalsIgnoreCase(MultiObjectWorker.closeLabel))
        pdialog.closeFrame();
      else
        pdialog.cancelOrClose();
  }
}
