/*
 * Action registered under WINDOW_CLOSE_ALL_BUT_TAB whose only work is calling the frame's
 * closeDocuments with true, false, false.
 */
package app.ui;

import java.awt.event.ActionEvent;

public final class CloseOtherWindowsAction extends AppAction
{
   public CloseOtherWindowsAction()
   {
      super("WINDOW_CLOSE_ALL_BUT_TAB");
   }
   @Override
   public void performAction(final WorkspaceFrame f,final ActionEvent e)
   {
      f.closeDocuments(true,false,false);
   }
}
