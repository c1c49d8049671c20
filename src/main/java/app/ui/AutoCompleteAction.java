/*
 * Toggles auto-completion in the workspace's active editor panel. performAction tests the active
 * document against the three editor types in turn and calls toggleAutoComplete on the first match.
 * Any other document type, or no active document at all, leaves everything unchanged.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/**
 * Action that forwards the auto-complete command to the active editor.
 */
public final class AutoCompleteAction extends AppAction {

   /**
    * Constructor for the AutoCompleteAction object
    */
   public AutoCompleteAction() {
      super( "AUTOCOMPLETE" );
   }

   @Override
   public void performAction( WorkspaceFrame appFrame, ActionEvent evt ) {
      CPanelView doc = appFrame.getActiveDocument();
      if( doc != null ) {
         if( doc instanceof QueryPanel ) {
            ( (QueryPanel)appFrame.getActiveDocument() )
                  .toggleAutoComplete();
         }
         else if( doc instanceof ProcedureEditorPanel ) {
            ( (ProcedureEditorPanel)appFrame.getActiveDocument() )
                  .toggleAutoComplete();
         }
         else if( doc instanceof PackageEditorPanel ) {
            ( (PackageEditorPanel)appFrame.getActiveDocument() )
                  .toggleAutoComplete();
         }
      }
   }
}
