/*
 * Handles the MENU_AUTOMATE_INTROCOLUMNS command by passing this action's name to the active query
 * panel's handleMenuAction, with a wait cursor shown while that call runs.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

public final class AutomateIntroColumnsAction extends AppAction {

  public AutomateIntroColumnsAction() {
    super("MENU_AUTOMATE_INTROCOLUMNS");
  }
  
  @Override
  public void performAction(WorkspaceFrame parentFrame, ActionEvent e) {
    
    CPanelView panelView = parentFrame.getActiveDocument();
    
    // With no active document the action does nothing, and a document of any type other than the
    // two checked here is ignored.
    if(panelView!=null) {
      
      if (panelView instanceof QueryPanel) {
        QueryPanel queryPanel = (QueryPanel) parentFrame.getActiveDocument();
        parentFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        queryPanel.handleMenuAction(getName());
        parentFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      } else if (panelView instanceof ProcedureEditorPanel) {
        ProcedureEditorPanel procedureEditor = (ProcedureEditorPanel) parentFrame.getActiveDocument();
        parentFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        parentFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      }

    }
    
  }

}
