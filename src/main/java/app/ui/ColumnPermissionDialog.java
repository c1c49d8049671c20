/*
 * Column-level privilege dialog built on ColumnPermissionDialogBase, whose constructors only
 * forward to the base, the short forms supplying empty collections, a null insert script or an
 * empty host. fetchColumns loads the stored column privileges and indexes them by schema, table
 * and column. It then reads the table's columns and pairs each one with its matching privilege, if
 * there is one, giving one ColumnPrivilegeRow per column. createPermissionData hands back one
 * shared empty row.
 */
package app.ui;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JDialog;

public class ColumnPermissionDialog extends ColumnPermissionDialogBase
{
	/** Empty row. */
	private static final ColumnPrivilegeRow EMPTY_ROW = new ColumnPrivilegeRow("", false);

	public ColumnPermissionDialog(JDialog pDialog, int iMode, ConnectionProfile pProfile, Connection connection, DbRole userName, String _schema, String name, String ownerName, String description, int databaseType, boolean showRights, boolean hasAccessTimePermissions)
	{
		// Delegates to the no-host full form with empty column, key and null lists, two empty
		// alternate-key lists and a null insert script; description and databaseType land in the
		// strSQL and iAutoInc positions, and the two flags fill the access and change permission
		// slots.
		this(pDialog, iMode, pProfile, connection, userName, _schema, name, ownerName, new ArrayList<TableColumn2>(), description, databaseType, new ArrayList(), new HashMap(), new ArrayList(), new ArrayList(), new ArrayList[] { new ArrayList(), new ArrayList() }, null, showRights, hasAccessTimePermissions);
	}

	/**
	 * For grantees qualified by a host, as MySQL users are.
	 */
	public ColumnPermissionDialog(JDialog pDialog, int iMode, ConnectionProfile pProfile, Connection connection, DbRole userName, String host, String _schema, String name, String ownerName, String description, int databaseType, boolean showRights, boolean hasAccessTimePermissions)
	{
		super(pDialog, iMode, pProfile, connection, userName, host, _schema, name, ownerName, description, databaseType, showRights, hasAccessTimePermissions);
	}

	public ColumnPermissionDialog(JDialog pDialog, int iMode, ConnectionProfile pProfile, Connection pConn, DbRole pRole, String _schema, String name, String ownerName, ArrayList<TableColumn2> fields, String strSQL, int iAutoInc, ArrayList pNoNulls, HashMap pMustValHash, ArrayList pPrimaryKey, ArrayList pForeignKey, ArrayList[] pAlternateKeys, String pszInsertDataScript, boolean bHasAccessTimePermissions, boolean bHasChangeTimePermissions)
	{
		// Supplies an empty string as the host.
		super(pDialog, iMode, pProfile, pConn, pRole, "", _schema, name, ownerName, fields, strSQL, iAutoInc, pNoNulls, pMustValHash, pPrimaryKey, pForeignKey, pAlternateKeys, pszInsertDataScript, bHasAccessTimePermissions, bHasChangeTimePermissions);
	}

	/**
	 * The full form for grantees qualified by a host, as MySQL users are.
	 */
	public ColumnPermissionDialog(JDialog pDialog, int iMode, ConnectionProfile pProfile, Connection pConn, DbRole pRole, String host, String _schema, String name, String ownerName, ArrayList<TableColumn2> fields, String strSQL, int iAutoInc, ArrayList pNoNulls, HashMap pMustValHash, ArrayList pPrimaryKey, ArrayList pForeignKey, ArrayList[] pAlternateKeys, String pszInsertDataScript, boolean bHasAccessTimePermissions, boolean bHasChangeTimePermissions)
	{
		super(pDialog, iMode, pProfile, pConn, pRole, host, _schema, name, ownerName, fields, strSQL, iAutoInc, pNoNulls, pMustValHash, pPrimaryKey, pForeignKey, pAlternateKeys, pszInsertDataScript, bHasAccessTimePermissions, bHasChangeTimePermissions);
	}

	@Override
	public PrivilegeItem createPermissionData()
	{
		return EMPTY_ROW;
	}

	@Override
	public ArrayList fetchColumns(String pszSchema, String pszTable, boolean showRights)
	{
		ArrayList result = new ArrayList();
		// The schema, table, object name and grantee settings come from inherited fields such as
		// _schema, _table and granteeType, not from this method's parameters.
		ArrayList privileges = ColumnPrivilegeLoader.loadColumnPrivileges(schemaObject, _conn, _database, _schema, _table, objectName, granteeType, includeMetadata);
		// Keys are schema.table.column; for example, a privilege on column ID of table EMP in
		// schema HR is stored under HR.EMP.ID, the same form built for each column below.
		HashMap colRightsLookup = new HashMap();
		for (int i = 0; i < privileges.size(); i++)
		{
			ColumnMetadata cri = (ColumnMetadata)privileges.get(i);
			String v = cri._schemaName + "." + cri._tableName + "." + cri._columnName;
			colRightsLookup.put(v, cri);
		}

		TableInfo2 ti = ColumnReader.readColumnsChecked(schemaObject, _conn, _database, _schema, _table, false, true, true);

		Iterator itCols = ti.getColumns().iterator();
		while (itCols.hasNext())
		{
			TableColumn2 di = (TableColumn2)itCols.next();
			// cri is null when no privilege was loaded for this column, and the row is still
			// added, so every table column yields exactly one entry.
			ColumnMetadata cri = (ColumnMetadata)colRightsLookup.get(ti._schema + "." + ti._name + "." + di._name);
			result.add(createPermissionEntry(di, cri));
		}
		return result;
	}

	@Override
	public PrivilegeItem createPermissionEntry(TableColumn2 col, ColumnMetadata cri)
	{
		// The row carries the column, its privilege data (possibly null), the object name and the
		// includeMetadata flag.
		return new ColumnPrivilegeRow(col, cri, objectName, includeMetadata);
	}
}
