/*
 * Builds the column-level permission rows for one table and one grantee. fetchColumns loads the
 * column privileges and indexes them by "schema.table.column". It then reads the table's columns
 * and pairs each column with its matching privilege, or with null when none matches. The row class
 * depends on the connection: PrivilegeRow4 for SQL Server versions up to 8.0 B, otherwise
 * ReferenceColumnModel when read-only, and PrivilegeRow3 in all other cases. createPermissionData
 * and createPermissionEntry apply the same rule.
 */
package app.ui;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JDialog;

public class ColumnsTable extends ColumnPermissionDialogBase
{
	private static final PrivilegeRow4 detailedColumnRow = new PrivilegeRow4("",false);
	private static final PrivilegeRow3 standardColumnRow = new PrivilegeRow3("",false);
	private static final ReferenceColumnModel readOnlyColumnRow = new ReferenceColumnModel("",false);


	/**
	 * Starts with empty column, item, map and change lists, two empty permission groups and no
	 * extra name.
	 */
	public ColumnsTable(JDialog dialog, int mode, ConnectionProfile profile, Connection connection, DbRole privileges, String database, String schema, String table, String objname, int granteeType, boolean ownerlessPriv, boolean readOnly)
	{
		this(dialog,mode, profile, connection, privileges, database,schema, table, new ArrayList<TableColumn2>(), objname, granteeType, new ArrayList(), new HashMap(), new ArrayList(), new ArrayList(), new ArrayList[]{new ArrayList(),new ArrayList()}, null, ownerlessPriv, readOnly);

	}

	public ColumnsTable(JDialog dialog, int mode, ConnectionProfile profile, Connection _conn, DbRole privileges, String database, String schema, String table, ArrayList<TableColumn2> columns, String objName, int granteeType, ArrayList items, HashMap itemMap, ArrayList addedItems, ArrayList removedItems, ArrayList[] pgroups, String extraName, boolean ownerlessPriv, boolean readOnly)
	{
		super(dialog,mode, profile, _conn, privileges, "",database,schema,table, columns, objName, granteeType, items, itemMap, addedItems, removedItems, pgroups, extraName, ownerlessPriv, readOnly);

	}

	/**
	 * Returns one of three shared static prototype rows rather than a new object, so every caller
	 * gets the same instance.
	 */
	public PrivilegeItem createPermissionData()
	{
		if(schemaObject.isSqlServerVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL,ConnectionProfile.VERSION_8_0_B))
			return detailedColumnRow;
		else if(readOnly)
			return readOnlyColumnRow;
		else
			return standardColumnRow;
	}

	public ArrayList fetchColumns(String objectFilter, String columnFilter, boolean refresh)
	{
		ArrayList entries = new ArrayList();
		ArrayList privileges = ColumnPrivilegeLoader.loadColumnPrivileges(this.schemaObject, this._conn, this._database, this._schema, this._table, this.objectName, this.granteeType, this.includeMetadata);
		HashMap privilegeMap = new HashMap();
		for(int i = 0; i < privileges.size(); ++i) {
			ColumnMetadata metadata = (ColumnMetadata)privileges.get(i);
			// For example, schema "dbo", table "Orders" and column "Id" give "dbo.Orders.Id". A
			// later entry with the same key replaces an earlier one.
			String key = metadata._schemaName + "." + metadata._tableName + "." + metadata._columnName;
			privilegeMap.put(key, metadata);
		}


		// The lookup key below uses the schema and name reported by this table info, so they must
		// match the names in the privilege list exactly for a privilege to be found.
		TableInfo2 tableInfo = ColumnReader.readColumnsChecked(this.schemaObject, this._conn, this._database, this._schema, this._table, false, true, true);
		tableInfo.getColumns().forEach((column) -> {
			String columnKey = tableInfo._schema + "." + tableInfo._name + "." + column._name;
			ColumnMetadata columnPrivilege = (ColumnMetadata)privilegeMap.get(columnKey);
			entries.add(createPermissionEntry(column, columnPrivilege));
		});
		return entries;
	}

	/**
	 * The read-only branch passes false where the other two branches pass includeMetadata.
	 */
	public PrivilegeItem createPermissionEntry(TableColumn2 column, ColumnMetadata privilege)
	{
		if(schemaObject.isSqlServerVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL,ConnectionProfile.VERSION_8_0_B))
			return new PrivilegeRow4(column,privilege,objectName,this.includeMetadata);
		else if(readOnly)
			return new ReferenceColumnModel(column,privilege,objectName,false);
		else
			return new PrivilegeRow3(column,privilege,objectName,this.includeMetadata);
	}
}
