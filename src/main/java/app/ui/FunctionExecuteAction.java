/*
 * Runs the inherited script generation and, if it produced a script, opens a query window for the
 * owner and fills it with that text; a null script or window means nothing is shown.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class FunctionExecuteAction extends GenerateScriptActionAlt {

   public FunctionExecuteAction() {
      super( "SCRIPT_FUNCTION_EXECUTE" );
   }

   @Override
   public void performAction( WorkspaceFrame appFrame, ActionEvent evt ) {
      super.performAction( appFrame, evt );
      if( this.generatedScript != null ) {
         final QueryPanel queryPanel = 
               ScriptUtils.openQueryWindow( 
               appFrame, this.owner, false );
         
         if( queryPanel != null ) {
            queryPanel.setText( generatedScript );
            Object editorComp = null;
         }
      }
   }
}
