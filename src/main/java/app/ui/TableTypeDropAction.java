/*
 * Action that lets the base class generate the table type drop script and then, when a script was
 * produced and a query window could be opened, puts the script text into that window.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/**
 * <p>Opens the generated table type drop script in a query window.</p>
 */
public class TableTypeDropAction extends GenerateTableTypeDropScriptAction {
   public TableTypeDropAction() {
      super("SCRIPT_TABLETYPE_DROP");
   }

   @Override
   public void performAction(WorkspaceFrame owner, ActionEvent ae) {

      super.performAction(owner, ae);

      if(generatedScript != null) {
         QueryPanel qe = ScriptUtils.openQueryWindow(owner, this.owner, false);
         if(qe != null) {
            qe.setText(generatedScript);
            Object c = null;
         }
      }
   }
}
