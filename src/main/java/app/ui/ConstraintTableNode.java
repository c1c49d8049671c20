/*
 * Tree node for one constraint. It takes its context and database from the parent, but its name
 * and schema come from the constraint itself. Its items come from a permission lookup under
 * "Constraints", and two methods build ALTER TABLE add and drop text from the current script
 * options.
 */
package app.ui;

public class ConstraintTableNode extends DatabaseObjectNode implements ItemEditorSource {
   private ConstraintInfo constraintOwner;

   public ConstraintTableNode(SchemaScopedObject parent, ConstraintInfo constraintOwner) {
      super(parent.getContext(), parent.getDatabaseName(), parent.getSchemaName(), constraintOwner._name);
      this.constraintOwner = constraintOwner;
   }

   public String getTypeName() {
      return ConstraintInfo.CONSTRAINT_TYPE_NAME;
   }
   public String getSchemaName() { return constraintOwner._schema; }

   public Options getEditor() { throw new NotImplementedYetException(); }

   public TextProvider[] getItems() {
      return findPermissions(getDatabaseName(),
                                   "Constraints",
                           constraintOwner._schema,
                                 constraintOwner._name,
                                                null);
   }

   /**
    * Builds the ALTER TABLE add text for the constraint on its table, using the line separator,
    * batch separator and quote characters from the current script options.
    */
   public String getSchemaName2() {
      ScriptOptions settings = getOptions();
      return AlterTableSql.alterTableAdd(getDatabaseInfo(), constraintOwner, constraintOwner.table,
            settings.getLineSeparator(), settings.getBatchSeparator(),
            settings.getOpenQuote(), settings.getCloseQuote(), true);
   }

   /**
    * Builds the drop form the same way, but it takes no batch separator.
    */
   public String getDatabaseName2() {
      ScriptOptions settings = getOptions();
      return AlterTableSql.alterTableDrop(getDatabaseInfo(), constraintOwner, constraintOwner.table,
            settings.getLineSeparator(),
            settings.getOpenQuote(), settings.getCloseQuote(), true, false);
   }

}
