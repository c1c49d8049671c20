/*
 * An action that applies to a filesystem node only when it was built with recursive set to true;
 * performing it asks the host panel to show properties for the panel's own file in the frame from
 * getFrame.
 */
package app.ui;

import com.common.ui.tree.filesystem.FilesystemNode;

class FileOperationNode extends CompareWithAction {
   final boolean recursive;
   final FileDialogHost panel;

   FileOperationNode(FileDialogHost panel, FileTreeController mgr, boolean recursive) {
      super(mgr);
      this.panel = panel;
      this.recursive = recursive;
   }

   @Override
   public boolean isApplicable(FilesystemNode node) {
      return this.recursive;
   }

   @Override
   public void perform() {
      this.panel.showProperties(this.getFrame(), this.panel.getFile());
   }
}
