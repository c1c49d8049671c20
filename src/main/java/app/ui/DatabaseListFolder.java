/*
 * Schema-tree folder that lists databases. getQuery reads every name from DBC.Databases in name
 * order, mapRow turns each result row into a DatabaseNode, and createTableModel wraps the rows
 * from SchemaTableLister in a TDSchemasModel. toString returns SchemaStrings.schema.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

/**
 * Generates a Schema folder containing the SCHEMA objects for a Teradata
 * database.
 */
public final class DatabaseListFolder extends SchemaFolderList
{
	public DatabaseListFolder(ConnectionProfile connProps, Connection client)
	{
		super(SchemaStrings.schema, "TREE_CONN_SCHEMAS", "TREE_CONN_SCHEMAS", connProps, client, connProps //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				.getDatabase());
	}

	@Override
	public String toString()
	{
		return SchemaStrings.schema;
	}

	@Override
	public String getQuery()
	{
		String sql = "select DatabaseName from DBC.Databases ORDER BY DatabaseName"; //$NON-NLS-1$
		return sql;
	}

	@Override
	public BaseTreeNode mapRow(ResultSet tempOutput)
	{
		String schema = null;
		try
		{
			// A read or cast failure is swallowed and leaves schema null. A padded name such as
			// "SALES   " is trimmed to "SALES" before the inclusion check.
			String schemaName = (String) tempOutput.getObject(1);

			schema = (schemaName == null) ? null : schemaName.trim();
		}
		catch (Exception ex)
		{
		}

		BaseTreeNode node = null;
		if (schema != null && connProps.isSchemaIncluded(schema) == true)
		{
			node = new DatabaseNode(connProps, sqlConnection, schema);
		}
		// Null when the read fails, the name is null, or the profile excludes the schema.
		return node;
	}

	@Override
	public TableModel createTableModel()
	{

		TableModel model = null;

		ArrayList rows = SchemaTableLister.listSchemas(connProps, sqlConnection, _database, false);

		model = new TDSchemasModel(rows);

		return model;
	}
}
