/*
 * Result scroll pane whose row header is the owning panel's existing treeTable rather than a newly
 * built table.
 */
package app.ui;

import com.jidesoft.grid.MultiTableModel;

class FilterTableModelPane extends ResultScrollPane {
   final SybaseStorageManagerPanel owner;

   FilterTableModelPane(SybaseStorageManagerPanel owner, MultiTableModel model) {
      super(model);
      this.owner = owner;
   }

   @Override
   public TreeGrid createRowHeaderTable() {
      return this.owner.treeTable;
   }
}
