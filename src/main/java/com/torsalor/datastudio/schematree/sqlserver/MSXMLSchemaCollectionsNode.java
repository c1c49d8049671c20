/*
 * Lists the XML schema collections of one database as a tree folder. getQuery builds one batch
 * that switches to the database and selects each collection's schema and name. mapRow turns each
 * row into an MSXMLSchemaCollectionNode when the profile's filter admits it. createTableModel
 * loads its rows separately through BackupQueries2 and sorts them for the table view.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.table.TableModel;

import app.ui.BackupQueries2;
import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.SchemaCollectionsTableModel;
import app.ui.XmlSchemaCollection;

public final class MSXMLSchemaCollectionsNode extends SchemaFolderList {
	public static final String NAME = SchemaStrings.xmlSchemaCollections;
	private String _database;

	public MSXMLSchemaCollectionsNode(ConnectionProfile context, Connection conn, String database) {
		super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, conn, database);
		_database = database;
		setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
	}

	@Override
	public String toString() {
		return NAME;
	}

	@Override
	public String getQuery() {
		// The use statement and the select travel in one string, separated by a semicolon, so the
		// select runs against the quoted database.
		return new StringBuilder().append(new StringBuilder().append(new StringBuilder().append(new StringBuilder()
				.append("use ").append(connProps.quoteIdentifier(_database))
				.append("; ").toString())
				.append("select schema_name(schema_id) schemaname, name ")
				.toString())
				.append("from sys.xml_schema_collections ").toString()).append("where xml_collection_id > 65535 ")
						.toString();
	}

	@Override
	public BaseTreeNode mapRow(ResultSet rs) {
		String dp = "";
		String u = "";
		// Column 1 is the schema and column 2 the name; a read failure nulls the name, so the row
		// yields no node.
		try {
			u = rs.getString(1);
			dp = rs.getString(2);
		} catch (Exception e) {
			dp = null;
		}
		if (dp == null)
			return null;
		return connProps.isFilteredIn(NAME, u, dp)
				? new MSXMLSchemaCollectionNode(connProps, sqlConnection, _database, u, dp)
				: null;
	}

	@Override
	public TableModel createTableModel() {
		// The list returned by listXmlSchemas is sorted in place, not copied.
		ArrayList xml = BackupQueries2.listXmlSchemas(connProps, sqlConnection, _database);
		// dbo first, then by schema and name
		Collections.sort(xml, new Comparator() {

			public int compare(Object o1, Object o2) {
				XmlSchemaCollection xsc1 = (XmlSchemaCollection) o1;
				XmlSchemaCollection xsc2 = (XmlSchemaCollection) o2;
				// Returns -1 or 1 only when exactly one side is dbo; two dbo entries fall through
				// to the name comparison because their schemas compare equal.
				if (xsc1._schema.equals("dbo") && !xsc2._schema.equals("dbo"))
					return -1;
				if (xsc2._schema.equals("dbo") && !xsc1._schema.equals("dbo"))
					return 1;
				int compareSchema = xsc1._schema.compareTo(xsc2._schema);
				if (compareSchema == 0)
					return xsc1._name.compareTo(xsc2._name);
				else
					return compareSchema;
			}

		});

		return new SchemaCollectionsTableModel(xml);
	}

}
