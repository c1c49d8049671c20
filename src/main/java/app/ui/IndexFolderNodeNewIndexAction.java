/*
 * Popup menu action that calls ActionUtil.showDialog with the diagram editor and the table
 * returned by the folder node's owner.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The "New Index..." item of the index folder in the ER designer's table tree.
 */
class IndexFolderNodeNewIndexAction extends AbstractAction {
   final DiagramEditor target;
   final IndexFolderNode owner;

   IndexFolderNodeNewIndexAction(IndexFolderNode owner, String name, DiagramEditor target) {
      super (name);

      this.owner = owner;
      this.target = target;
   }

   @Override
   public void actionPerformed(ActionEvent ev) {
      // The new index goes to the folder's table, read at click time, which stays fixed in the dialog.
      ActionUtil.showDialog(target, owner.owner.getTable(), null, false);
   }
}
