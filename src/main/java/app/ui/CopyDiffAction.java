/*
 * Asks the user for two items in a DiffCopyDialog and, if confirmed, opens a copy-mode diff view
 * that compares them as plain text under the titles Copy1 and Copy2.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class CopyDiffAction extends AppAction 
{
  public CopyDiffAction() 
  {
    super("TOOLS_COPY_DIFF");
  }
  
  @Override
  public void performAction(WorkspaceFrame owner, ActionEvent event) 
  {
    DiffCopyDialog diffUI = new DiffCopyDialog(owner);
    
    diffUI.setVisible(true);
    
    // If the dialog is not confirmed, nothing is opened.
    if (diffUI.isOk()) 
    {
      StreamSource2 source 
        = new StreamSource2
        (
          Messages.get("DiffCopyAction.titleCopy1","Copy1"),
          Messages.get("DiffCopyAction.titleCopy2","Copy2"),
          "text/plain",
          diffUI.getFirstItem(), 
          diffUI.getSecondItem()
        );
      
      DiffPanelView.openRequest(owner, source, DiffPanelView.MODE_COPY);
    }
  }
}
