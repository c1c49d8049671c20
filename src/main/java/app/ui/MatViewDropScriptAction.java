/*
 * Runs the superclass to produce generatedScript. If a script results, it opens a query window for
 * this frame and owner and puts the script in it. A null script or a window that fails to open
 * does nothing.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class MatViewDropScriptAction extends GenerateMatViewDropScriptAction {
   public MatViewDropScriptAction() {
      super("SCRIPT_MATVIEW_DROP");
   }

   @Override
   public void performAction(WorkspaceFrame frame, ActionEvent event) {
      super.performAction(frame, event);
      if (this.generatedScript != null) {
         QueryPanel panel = ScriptUtils.openQueryWindow(frame, this.owner, false);
         if (panel != null) {
            panel.setText(this.generatedScript);
         }
      }

   }
}
