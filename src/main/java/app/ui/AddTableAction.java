/*
 * Builds a draft table whose columns copy the headers of the owner's sample grid, then opens the
 * table editor in copy mode. If the user confirms, the created table is added to the owner's cache
 * and table combo. The database, schema and table combos are then moved to the editor's selection.
 * All state is read from and written to fields of the owning ImportDialog.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddTableAction
  implements ActionListener
{
  final ImportDialog owner;

  AddTableAction(ImportDialog importDialog)
  {
    this.owner = importDialog;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    // The draft takes the database and schema currently selected in the combos and has an empty
    // name, which the editor is expected to fill in.
    TableInfo2 table = new TableInfo2((String)this.owner.databaseCombo.getSelectedItem(), (String)this.owner.schemaCombo.getSelectedItem(), "");
    int i = this.owner.generalSampleTable.getColumnCount();
    for (int j = 0; j < i; j++)
    {
      // Every column gets the connection's varchar type name, length "150" and nullability "YES";
      // only the name differs, taken from header j.
      String varcharType = PrivilegeFlags.getVarcharTypeName(this.owner.connectionInfo);
      String columnName = this.owner.generalSampleTable.getColumnName(j);
      TableColumn2 column = new TableColumn2(null, columnName, varcharType, "150", "", "", "YES", "", "", "", "", "", "", "", "");
      table.columns.add(column);
    }
    TableDialog dialog = new TableDialog(this.owner, this.owner.connectionInfo, this.owner._conn, table, CommonSchemaDialog.MODE_COPY);
    dialog.setVisible(true);
    if (dialog.isOk())
    {
      Object result = dialog.getObject();
      if ((result != null) && ((result instanceof TableInfo2)))
      {
        TableInfo2 newTable = (TableInfo2)result;
        // The cache key is database.schema.name, for example "sales.dbo.orders".
        this.owner.tableCache.put(newTable._database + "." + newTable._schema + "." + newTable._name, newTable);
        this.owner.tableCombo.addItem(newTable._name);
        this.owner.tableCombo.repaint();
      }
      // The combos are reselected on every confirmed dialog, even when the result is not a
      // TableInfo2.
      this.owner.databaseCombo.setSelectedItem(dialog.getDatabase());
      this.owner.schemaCombo.setSelectedItem(dialog.getSchema());
      this.owner.tableCombo.setSelectedItem(dialog.getTable());
    }
  }
}
