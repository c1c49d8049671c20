/*
 * Redoes the last edit when the workspace's active document is a file editor; with no active
 * document, or any other kind of view, the action does nothing.
 */
package app.ui;

import java.awt.event.ActionEvent;

//-----------------------------------------------------------------------------
public final class RedoAction extends AppAction {
//-----------------------------------------------------------------------------

  //---------------------------------------------------------------------------
  public RedoAction() {
  //---------------------------------------------------------------------------
    super( "REDO" );
  }

  //---------------------------------------------------------------------------
  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent e) {
  //---------------------------------------------------------------------------
    CPanelView doc = frame.getActiveDocument();
    if( doc != null ){
      if( doc instanceof FileEditorPanel ){
        ((FileEditorPanel)frame.getActiveDocument()).redo( );
      }
    }
  }
}
