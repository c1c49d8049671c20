package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * When this listener is notified it simply disposes
 * the dialog.
 */
class DialogDisposeListener implements ActionListener
{
  final ServerCertificateDialog dialog;
  
  /**
   * Constructor.
   */
  DialogDisposeListener(ServerCertificateDialog dialog)
  {
    this.dialog = dialog;
  }
  
  /**
   * Called when user invokes action.
   */
  @Override
  public void actionPerformed(ActionEvent event)
  {
    // Any action routed here only closes the dialog; nothing else is done.
    dialog.dispose();
  }
}
