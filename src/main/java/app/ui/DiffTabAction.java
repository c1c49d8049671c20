/*
 * Compares two open editor tabs. With fewer than two tabs it shows a warning and stops. Otherwise
 * the user picks a source and a destination tab in a selection dialog, and the titles, text and
 * file types of both tabs go to the diff view in tab mode.
 */
package app.ui;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

public class DiffTabAction extends AppAction {

  public DiffTabAction() {
    super("TOOLS_TAB_DIFF");
  }
  
  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent ae) {
    
    int tabs = frame.getDocumentTabs().getDocumentCount();   
    
    if( tabs < 2 ) {
      DialogUtils.showOptionDialog(
        frame, 
        Messages.get("DiffTabAction.err", "Two or more tabs are required to perform a tab diff. Please open at least two tab windows."), 
        Messages.get("DiffTabAction.errTitle", "Tab Difference"), 
        JOptionPane.DEFAULT_OPTION, 
        JOptionPane.WARNING_MESSAGE
      );
      return;
    }
    
    TabSelectionDialog dlg = new TabSelectionDialog(frame);
    dlg.setVisible(true);
    
    
    // Nothing happens unless the selection dialog reports OK, so cancelling leaves the frame
    // unchanged.
    if( dlg.isOk() ) {
      
      EditorDocumentComponent source = dlg.getSourceDocument();
      EditorDocumentComponent destination = dlg.getDestinationDocument();
      
      // Each side is labelled with its tab title followed by its getText value in brackets, and
      // both are compared as plain text. The casts assume both tabs hold a FileEditorPanel, whose
      // file type name is passed along.
      StreamSource2 ss = new StreamSource2(
        source.getTabTitle() + " [" + source.getText() + "]", 
        destination.getTabTitle() + " [" + destination.getText() + "]", 
        "text/plain",
        ((FileEditorPanel)source.getComponent()).getFileTypeName(),
        ((FileEditorPanel)destination.getComponent()).getFileTypeName()
      );
      DiffPanelView.openRequest(frame, ss, DiffPanelView.MODE_TAB);
    }
    
  }
  
  
}
