/*
 * Selection dialog over RepositoryFolder that places an ObjectSelectionHandler, bound to the
 * target's frame, in its content and then browses the given schema.
 */
package app.ui;

import javax.swing.JFrame;

final class DetailDialog extends ObjectSelectionDialog<RepositoryFolder> {
   private FrameListenerBase panel;
   final CvsManager target;
   final String schemaName;

   DetailDialog(JFrame frame, String title, boolean modal, CvsManager target, String schemaName) {
      super(frame, title, modal);
      this.target = target;
      this.schemaName = schemaName;
      this.panel = new ObjectSelectionHandler(this, target.getFrame());
      // The handler is added to the dialog before browse is called, so it is already in place when
      // browsing starts.
      this.addContent(this.panel, null);
      this.panel.browse(target, schemaName);
   }
}
