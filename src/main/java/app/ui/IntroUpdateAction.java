package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

/**
 * Automate menu action that is forwarded to the active editor panel.
 */
public final class IntroUpdateAction extends AppAction
{
  /**
   * Constructor
   *
   */
  public IntroUpdateAction()
  {
    super("MENU_AUTOMATE_INTROUPDATE");
  }

  /**
   * Passes this action's name to the active query, procedure or package
   * editor, showing a wait cursor while it runs.
   *
   * @param parent parent frame
   * @param event event that triggered this
   */
  @Override
  public void performAction(WorkspaceFrame parent, ActionEvent event)
  {
    // With no active document the action does nothing.
    CPanelView activeComponent = parent.getActiveDocument();
    if (activeComponent == null)
    {
      return;
    }
    else if(activeComponent instanceof QueryPanel)
    {
      QueryPanel queryPanel = (QueryPanel) parent.getActiveDocument();
      // The wait cursor is set before the synchronous call and the default is restored after it
      // returns.
      Cursor cursor = new Cursor(Cursor.WAIT_CURSOR);
      parent.setCursor(cursor);
      queryPanel.handleMenuAction(getName());
      cursor = new Cursor(Cursor.DEFAULT_CURSOR);
      parent.setCursor(cursor);
    }
    else if(activeComponent instanceof ProcedureEditorPanel)
    {
      ProcedureEditorPanel procedurePanel = (ProcedureEditorPanel) parent.getActiveDocument();
      Cursor cursor = new Cursor(Cursor.WAIT_CURSOR);
      parent.setCursor(cursor);
      procedurePanel.handleAutomateMenu(getName());
      cursor = new Cursor(Cursor.DEFAULT_CURSOR);
      parent.setCursor(cursor);
    }
    else if(activeComponent instanceof PackageEditorPanel)
    {
      PackageEditorPanel packagePanel = (PackageEditorPanel) parent.getActiveDocument();
      Cursor cursor = new Cursor(Cursor.WAIT_CURSOR);
      parent.setCursor(cursor);
      packagePanel.handleMenuAction(getName());
      cursor = new Cursor(Cursor.DEFAULT_CURSOR);
      parent.setCursor(cursor);      
    }
    return;
  }
}
