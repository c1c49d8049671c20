package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddTableAction
  implements ActionListener
{
  final ImportDialog owner;

  AddTableAction(ImportDialog paramImportDialog)
  {
    this.owner = paramImportDialog;
  }

  @Override
  public void actionPerformed(ActionEvent paramActionEvent)
  {
    // The new table starts with the selected database and schema and an empty name.
    TableInfo2 localTableInfo2 = new TableInfo2((String)this.owner.databaseCombo.getSelectedItem(), (String)this.owner.schemaCombo.getSelectedItem(), "");
    int i = this.owner.generalSampleTable.getColumnCount();
    // Adds one column per sample column, named after its header, with this connection's varchar
    // type, size "150" and nullable "YES".
    for (int j = 0; j < i; j++)
    {
      String str1 = PrivilegeFlags.getVarcharTypeName(this.owner.connectionInfo);
      String str2 = this.owner.generalSampleTable.getColumnName(j);
      TableColumn2 localTableColumn2 = new TableColumn2(null, str2, str1, "150", "", "", "YES", "", "", "", "", "", "", "", "");
      localTableInfo2.columns.add(localTableColumn2);
    }
    TableDialog localTableDialog = new TableDialog(this.owner, this.owner.connectionInfo, this.owner._conn, localTableInfo2, 4);
    localTableDialog.setVisible(true);
    if (localTableDialog.isOk())
    {
      Object localObject = localTableDialog.getObject();
      if ((localObject != null) && ((localObject instanceof TableInfo2)))
      {
        TableInfo2 localTableInfo21 = (TableInfo2)localObject;
        // The cache key is database.schema.name; a table with the same key replaces the earlier
        // entry.
        this.owner.tableCache.put(localTableInfo21._database + "." + localTableInfo21._schema + "." + localTableInfo21._name, localTableInfo21);
        this.owner.tableCombo.addItem(localTableInfo21._name);
        this.owner.tableCombo.repaint();
      }
      // These selections are applied whenever the dialog ends with OK, even if it returned no
      // TableInfo2.
      this.owner.databaseCombo.setSelectedItem(localTableDialog.getDatabase());
      this.owner.schemaCombo.setSelectedItem(localTableDialog.getSchema());
      this.owner.tableCombo.setSelectedItem(localTableDialog.getTable());
    }
  }
}
