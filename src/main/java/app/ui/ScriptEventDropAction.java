/*
 * Runs the inherited event drop step and, when it produced a script, inserts that text into a
 * query window opened for owner through ScriptUtils.openQueryWindow.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ScriptEventDropAction extends GenerateEventDropScriptAction
  {
    public ScriptEventDropAction()
      {
        super("SCRIPT_EVENT_DROP");
      }
    
    @Override
    public void performAction(WorkspaceFrame completed, ActionEvent ae)
      {
        super.performAction(completed, ae);

        // script is filled in by the base action. When it stays null, no query window is opened.
        if (script != null)
          {
            // Open a query window for the script.
            QueryPanel tp = ScriptUtils.openQueryWindow(completed, owner, false);
            
            // Add the script.
            if (tp != null)
              tp.insertText(script);
          }
      }
  }
