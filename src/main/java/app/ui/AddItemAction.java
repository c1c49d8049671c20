package app.ui;

import com.common.ui.tree.filesystem.FilesystemNode;

class AddItemAction extends VersionControlAddAction {
   final FileDialogHost owner;

   AddItemAction(FileDialogHost fileActions, FileTreeController controller) {
      super(controller);
      this.owner = fileActions;
   }

   /**
    * Offered for every node; perform() delegates the add to the owning FileDialogHost.
    */
   @Override
   public boolean isApplicable(FilesystemNode node) {
      return true;
   }

   @Override
   public void perform() {
      this.owner.add();
   }
}
