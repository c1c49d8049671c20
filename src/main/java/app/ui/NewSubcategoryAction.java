/*
 * Action that opens the subcategory dialog for a diagram editor. When the dialog returns edits, it
 * reports the new relation and then applies the change. A parent table can be set in advance and
 * is passed as the dialog's parent; actionPerformed always passes a null child.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class NewSubcategoryAction extends AbstractAction {
   private DiagramEditor context;
   private Table parentCategory;

   public NewSubcategoryAction(DiagramEditor context) {
      super(Messages.get("NewSubcategoryAction.name", "New Subcategory..."), SubcategoryRelationship.SUBCAT_ICON);
      this.context = context;
   }

   public NewSubcategoryAction(DiagramEditor context, Table parentCategory) {
      this(context);
      this.setParentCategory(parentCategory);
   }

   public void actionPerformed(ActionEvent event) {
      // Does nothing on a diagram that has no tables.
      if (this.context.getDiagram().getTables().size() > 0) {
         showCreateDialog(this.context, this.parentCategory, null);
      }

   }

   public static void showCreateDialog(DiagramEditor editor, Table parent, Table child) {
      // Starts from a fresh relation tied to the editor's diagram; the dialog fills it in.
      SubcategoryRelationship relationship = new SubcategoryRelationship(null, false);
      relationship.setDiagram(editor.getDiagram());
      ItemCollection items = SubcategoryPropertyPanel.showDialog(editor, relationship, parent, child);
      // A null result from the dialog skips both editor calls.
      if (items != null) {
         ERelation relation = (ERelation)items.getOwner();
         // The edited relation is reported before applyChange applies the item collection.
         editor.onObjectEdited(relation);
         editor.applyChange(items);
      }

   }

   public void setParentCategory(Table parentCategory) {
      this.parentCategory = parentCategory;
   }
}
