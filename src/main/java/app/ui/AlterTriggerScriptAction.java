/*
 * Generates a trigger ALTER script through the parent action and, when one was produced, inserts
 * it into a query window opened for the owner.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class AlterTriggerScriptAction extends GenerateTriggerAlterScriptAction
  {
    public AlterTriggerScriptAction()
      {
        super("SCRIPT_TRIGGER_ALTER");
      }
    
    @Override
    public void performAction(WorkspaceFrame context, ActionEvent event)
      {
        super.performAction(context, event);
        
        if (scriptText != null)
          {
            QueryPanel connection = ScriptUtils.openQueryWindow(context, owner, false);
            
            // If no window is returned, nothing is inserted and the script text is dropped.
            if (connection != null)
              {
                connection.insertText(scriptText);
                connection = null;
              }
          }
      }
  }
