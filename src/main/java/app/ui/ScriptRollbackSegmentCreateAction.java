/*
 * Runs the inherited rollback-segment create action, then, if generatedScript is non-null, opens a
 * query window and inserts the script into it.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ScriptRollbackSegmentCreateAction extends GenerateRollbackSegmentCreateScriptAction {
   public ScriptRollbackSegmentCreateAction() {
      super("SCRIPT_ROLLBACKSEGMENT_CREATE");
   }

   @Override
   public void performAction(WorkspaceFrame frame, ActionEvent event) {
      // The superclass builds the script. A null script means nothing was produced, so no query
      // window opens.
      super.performAction(frame, event);
      if (generatedScript != null) {
         // If openQueryWindow returns null, the method ends without inserting anything and without
         // reporting it.
         QueryPanel qp = ScriptUtils.openQueryWindow(frame, owner, false);
         if (qp != null) {
            qp.insertText(generatedScript);
            qp = null;
         }
      }
   }
}
