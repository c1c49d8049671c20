/*
 * Runs the inherited package-body script generation, then opens its script in a new window;
 * generation must come first because it fills script.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ScriptPackageBodyNewWinAction extends DropAndCreateScriptAction {   
   public ScriptPackageBodyNewWinAction() {
      super( "SCRIPT_PACKAGEBODY_CREATE_NEWWIN" );
   }

   @Override
   public void performAction( WorkspaceFrame appFrame, ActionEvent evt ) {
      super.performAction( appFrame, evt );
      openInNewWindow( appFrame, script );
   }
}
