/*
 * A ColumnsTable variant that hides the all-columns and permitted-columns radios. onOk closes only
 * after validateChanges returns a ScriptInfo whose sequence is 1; it sets okPressed and calls
 * afterSave before dispose. loadColumns filters the current columnList when it has entries, and
 * otherwise fetches permissions for _schema and _table.
 */
package app.ui;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JDialog;

public class SchemaFilterDialog extends ColumnsTable
{
  public SchemaFilterDialog(JDialog parent, int dialogType
       , ConnectionProfile profile
       , Connection conn, DbRole privs
       , String parentName_, String tableName_, String catalogName_
       , ArrayList<TableColumn2> columns_, String ownerName
       , int otype, ArrayList selectedUsers, HashMap selectedUsersMap
       , ArrayList selectedRoles, ArrayList item3, ArrayList[] item4
       , String dialogTitle, boolean loadSelected, boolean protectScroll)
  {
    super(parent, dialogType, profile
       , conn, privs, parentName_
       , tableName_, catalogName_, columns_, ownerName, otype
       , selectedUsers, selectedUsersMap, selectedRoles, item3, item4
       , dialogTitle, loadSelected, protectScroll);

    allColumnsRadio.setVisible(false);
    permittedColumnsRadio.setVisible(false);
  }

  @Override
  public void onOk()
  {
    ScriptInfo si = validateChanges();

    // A null result or any other sequence keeps the dialog open.
    if (si != null && si.sequence == 1)
    {
      okPressed = true;
      afterSave();

      dispose();
    }
  }

  @Override
  protected void loadColumns(boolean b)
  {
    if (columnList != null && !columnList.isEmpty())
    {
      // filterPermissions gets a new ArrayList built from columnList rather than the field itself.
      columnList = filterPermissions(selectedColumns
          , new ArrayList<PrivilegeItem>(columnList), b);
    }
    else
    {
      columnList = fetchPermissions(_schema, _table, selectedColumns, b);
    }
  }
}
