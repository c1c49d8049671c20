package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DelegatingAction29 extends AbstractAction {
   final EditorValueListener editorHost;

   DelegatingAction29(final EditorValueListener editorHost) {
      super();
      this.editorHost = editorHost;
   }

   /**
    * handler must be set on the host before this action fires.
    */
   public void actionPerformed(final ActionEvent e) {
      editorHost.handler.handleAction();
   }
}
