/*
 * Lets the superclass build the replace script, then opens that script in a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

/**
 * Generates the replace script for the selected table and opens it in a new window.
 */
public class ReplaceTableNewWindowAction extends GenerateTableReplaceScriptAction
{
  public ReplaceTableNewWindowAction()
  {
    super("SCRIPT_TABLE_REPLACE_NEWWIN");
  }

  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent evt)
  {
    // Must run first, because it sets the script field that openInNewWindow reads.
    super.performAction(frame, evt);
    openInNewWindow(frame, script);
  }
}
