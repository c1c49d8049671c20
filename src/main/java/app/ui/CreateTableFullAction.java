package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/**
 * Action for generating full table script.
 */
public class CreateTableFullAction extends GenerateTableCreateFullScriptAction {
  /**
   * Constructor.
   */
  public CreateTableFullAction() {
    super("SCRIPT_TABLE_CREATEFULL");
  }

  /**
   * Performs this action.
   *
   * @param win  the workspace window
   * @param evt  the event associated with triggering of this action
   */
  @Override
  public void performAction(WorkspaceFrame win, ActionEvent evt) {
    super.performAction(win, evt);
    // A null script means nothing was generated, so no window opens. A null panel drops the
    // script.
    if (script != null) {
      QueryPanel pnl = ScriptUtils.openQueryWindow(win, owner, 
                                                   false);
      if (pnl != null)
        pnl.setText(script);
    }
  }
}
