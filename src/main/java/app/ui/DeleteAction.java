/*
 * Menu action for file tree nodes that offers Delete for every node and calls the controller's
 * delete with no node, so the controller decides which files are removed.
 */
package app.ui;

import com.common.ui.tree.filesystem.FilesystemNode;

/**
 * Deletes the selected files from version control through the controller.
 */
class DeleteAction extends FilesystemNodeAction {
   final FileTreeController owner;

   DeleteAction(FileTreeController controller) {
      super(controller, Messages.get("VCDeleteAction.name", "&Delete"), EditorResources.getIcon("MENU_EMPTY"));
      this.owner = controller;
   }

   /**
    * Returns true for any node, whatever its kind.
    */
   public boolean isApplicable(FilesystemNode node) {
      return true;
   }

   public void perform() {
      this.owner.delete();
   }
}
