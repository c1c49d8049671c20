/*
 * Runs the inherited table-drop script generation, then opens its script in a new window;
 * generation must come first because it fills script.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ScriptTableDropNewWinAction extends GenerateTableDropScriptAction {   
   public ScriptTableDropNewWinAction() {
      super( "SCRIPT_TABLE_DROP_NEWWIN" );
   }

   @Override
   public void performAction( WorkspaceFrame appFrame, ActionEvent evt ) {
      super.performAction( appFrame, evt );
      openInNewWindow( appFrame, script );
   }
}
