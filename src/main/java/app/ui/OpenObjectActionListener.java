/*
 * Handles the Open command: it closes the open dialog, asks the editor whether its current content
 * may be replaced, and loads the chosen procedure or function into the editor.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenObjectActionListener implements ActionListener {
   final ProcedureEditorPanel owner;

   OpenObjectActionListener(ProcedureEditorPanel owner) {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      if (event.getActionCommand().equals("Open")) {
         this.owner.openDialog.dispose();
         // Only results 1 and 2 continue; any other answer leaves the editor unchanged.
         int result = this.owner.confirmClose(false, false, false);
         if (result == 1 || result == 2) {
            DbObjectInfo2 selected = this.owner.openDialog.getSelectedObject();
            StoredProcedure procedure;
            FunctionDefinition function;
            // Objects whose type is neither PROCEDURE nor FUNCTION are ignored, and both lookups
            // pass an empty string as the last argument.
            if (selected.getType().equals("PROCEDURE")) {
               procedure = ProcedureQueries.findProcedureDefault(this.owner.connSettings, this.owner.conn, this.owner.getCurrentDatabase(), selected.getSchema(), selected.getName(), "");
               this.owner.loadProcedure(procedure);
            } else if (selected.getType().equals("FUNCTION")) {
               function = RoutineFinder.findFunctionByName(this.owner.connSettings, this.owner.conn, this.owner.getCurrentDatabase(), selected.getSchema(), selected.getName(), "");
               this.owner.loadFunction(function);
            }
         }
      }

   }
}
