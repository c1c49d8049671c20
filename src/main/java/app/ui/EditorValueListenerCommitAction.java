/*
 * Swing action that reaches through EditorValueListener's _editorHost to call commitAndMoveNext;
 * the event is not read.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EditorValueListenerCommitAction extends AbstractAction {
   final EditorValueListener editorHost;

   EditorValueListenerCommitAction(final EditorValueListener editorHost) {
      // super() leaves the action without a name, so it carries no label of its own.
      super();
      this.editorHost = editorHost;
   }

   /**
    * Enter in the cell editor commits the cell and moves to the next row.
    */
   public void actionPerformed(final ActionEvent e) {
      editorHost._editorHost.commitAndMoveNext();
   }
}
