/*
 * Lets the superclass generate the alert alter script. If a script was produced, it is inserted
 * into a query window opened through ScriptUtils.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/**
 * Action to generate an alter.
 * 
 */
public class ScriptAlertAlterAction extends GenerateAlertAlterScriptAction
{
  public ScriptAlertAlterAction()
  {
    super("SCRIPT_ALERT_ALTER");
  }

  @Override
  public void performAction(WorkspaceFrame DStudio, ActionEvent ae)
  {
    super.performAction(DStudio, ae);
    if (script != null)
    {
      QueryPanel qp = ScriptUtils.openQueryWindow(DStudio, owner, false);
      if (qp != null)
      {
        qp.insertText(script);
      }
    }
  }
}
