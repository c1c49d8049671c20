package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ArrayTypeReplaceScriptAction extends GenerateArrayTypeReplaceScriptAction {
   public ArrayTypeReplaceScriptAction() {
      super("SCRIPT_ARRAYTYPE_REPLACE");
   }

   @Override
   public void performAction(WorkspaceFrame frame, ActionEvent event) {
      // The superclass runs first and sets script. If it stays null, no query window
      // opens.
      super.performAction(frame, event);
      if (this.script != null) {
         QueryPanel panel = ScriptUtils.openQueryWindow(frame, this.owner, false);
         if (panel != null) {
            panel.setText(this.script);
            Object result = null;
         }
      }

   }
}
