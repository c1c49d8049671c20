/*
 * Lets the inherited script action build the synonym script. If a script was produced, it opens a
 * query window for owner and inserts the script text there.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;
import java.awt.event.ActionEvent;

public class SynonymCreateAction extends DropCreateScriptAction {
   public SynonymCreateAction() {
      super("SCRIPT_SYNONYM_CREATE");
   }

   @Override
   public void performAction(WorkspaceFrame frame, ActionEvent event) {
      super.performAction(frame, event);
      if (script != null) {
         QueryPanel qp = ScriptUtils.openQueryWindow(frame, owner, false);
         if (qp != null) {
            qp.insertText(script);
         }
      }
   }
}
