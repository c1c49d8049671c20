/*
 * Column-level privilege editor built on ColumnPermissionDialogBase. It overrides the base
 * dialog's hooks to load the per-column permission records for the current object, match each
 * record to a column read from the database, and wrap each pair in a PrivilegeRow2 entry. The
 * short constructor fills every collection argument with a fresh empty list or map and passes a
 * null user name, so callers supply only the connection context. createPermissionData returns one
 * of two shared row editors, chosen by includeMetadata and enabled only for grantee type 0.
 */
package app.ui;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JDialog;

public class ColumnListEditor extends ColumnPermissionDialogBase
{
  /**
   * Both editors are shared by every instance of this class. Each call to createPermissionData
   * re-enables or disables the editor it returns, so that editor always reflects the grantee type
   * of the most recent call.
   */
  private static final PrivilegeRow2 ENABLED_ROW_EDITOR = new PrivilegeRow2("", true);
  private static final PrivilegeRow2 DISABLED_ROW_EDITOR = new PrivilegeRow2("", false);

  public ColumnListEditor(JDialog parentDialog, int granteeType, ConnectionProfile profile, Connection conn, DbRole user, String databaseName, String schemaName, String objectName, String level, int privilenge, boolean isIncludedColumn, boolean cate)
  {
    // collect gets a two-element array of empty lists, and userName is null.
    this(parentDialog, granteeType, profile, conn, user, databaseName, schemaName, objectName, new ArrayList<TableColumn2>(), level, privilenge, new ArrayList(), new HashMap(), new ArrayList(), new ArrayList(), new ArrayList[] { new ArrayList(), new ArrayList() }, null, isIncludedColumn, cate);
  }

  public ColumnListEditor(JDialog parentDialog, int granteeType, ConnectionProfile connProfile, Connection conn, DbRole user, String databaseName, String schemaName, String objectName, ArrayList<TableColumn2> columns, String level, int privilege, ArrayList sysPrivileges, HashMap entities, ArrayList granted, ArrayList denied, ArrayList[] collect, String userName, boolean isIncludedColumn, boolean cate)
  {
    // The empty string fills the base constructor's sixth argument, which sits between user and
    // databaseName.
    super(parentDialog, granteeType, connProfile, conn, user, "", databaseName, schemaName, objectName, columns, level, privilege, sysPrivileges, entities, granted, denied, collect, userName, isIncludedColumn, cate);
  }

  @Override
  public PrivilegeItem createPermissionData()
  {
    // Grantee type 0 is the only type for which the returned editor is enabled; any other value
    // leaves it disabled.
    boolean cate = false;
    if (granteeType == 0)
    {
      cate = true;
    }

    PrivilegeItem privilege;
    if (includeMetadata)
    {
      ENABLED_ROW_EDITOR.setEnabled(cate);
      privilege = ENABLED_ROW_EDITOR;
    }
    else
    {
      DISABLED_ROW_EDITOR.setEnabled(cate);
      privilege = DISABLED_ROW_EDITOR;
    }
    return privilege;
  }

  @Override
  public ArrayList fetchColumns(String schema, String table, boolean cate)
  {
    ArrayList columns = new ArrayList();

    // The schema, table and cate parameters are not used. The lookup relies on the base class's
    // _database, _schema and _table fields and on objectName instead.
    ArrayList permissions = ColumnPrivilegeLoader.loadColumnPrivileges(schemaObject, _conn, _database, _schema, _table, objectName, granteeType, includeMetadata);

    HashMap rtpMap = new HashMap();
    for (int i = 0; i < permissions.size(); i++)
    {
      ColumnMetadata permission = (ColumnMetadata)permissions.get(i);
      // Records are keyed as schema.table.column, for example dbo.Orders.Id. A later record with
      // the same key replaces an earlier one.
      rtpMap.put(permission._schemaName + "." + permission._tableName + "." + permission._columnName, permission);
    }

    TableInfo2 dbtable = ColumnReader.readColumnsChecked(schemaObject, _conn, _database, _schema, _table, false, true, true);
    for (TableColumn2 column : dbtable.getColumns())
    {
      // A column with no matching permission record gets null here and is still added. The result
      // therefore has one entry per column read, in the order getColumns returns them.
      ColumnMetadata rtp = (ColumnMetadata)rtpMap.get(dbtable._schema + "." + dbtable._name + "." + column._name);
      PrivilegeItem ce = createPermissionEntry(column, rtp);
      columns.add(ce);
    }

    return columns;
  }

  @Override
  public PrivilegeItem createPermissionEntry(TableColumn2 column, ColumnMetadata rtp)
  {
    return new PrivilegeRow2(column, rtp, objectName, includeMetadata);
  }
}
