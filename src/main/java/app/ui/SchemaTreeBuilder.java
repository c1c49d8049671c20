/*
 * Builds a two-level schema-to-table tree from rows of schema, table and tag. Each new schema
 * group is added to the caller's roots list in the order it first appears, and each table keeps
 * the non-null tags from its rows.
 */
package app.ui;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

final class SchemaTreeBuilder extends RowProcessor
{
    HashMap<String, EntryGroup> schemas;
    HashMap<String, NamedItem> tables;
    final ArrayList roots;

    SchemaTreeBuilder(ArrayList aRoots)
    {
        schemas = new HashMap<String, EntryGroup>();
        tables = new HashMap<String, NamedItem>();
        roots = aRoots;
    }

    @Override
    public void processRow(ResultSet rs) throws SQLException
    {
        String schema = rs.getString(1);
        String table = rs.getString(2);
        String tag = rs.getString(3);

        EntryGroup schemaNode = schemas.get(schema);
        if (schemaNode == null)
        {
            schemaNode = new EntryGroup(schema);
            schemas.put(schema, schemaNode);
            roots.add(schemaNode);
        }

        // Tables are keyed by schema and table name joined together, for example HR and EMP give
        // HREMP, so the same table name in two schemas gets two nodes.
        String tableKey = schema + table;
        NamedItem tableNode = tables.get(tableKey);
        if (tableNode == null)
        {
            tableNode = new NamedItem(table);
            tables.put(tableKey, tableNode);
            schemaNode.entries.add(tableNode);
        }

        // A null tag still creates the schema and table nodes, so a table with no tags still
        // appears.
        if (tag != null)
            tableNode.tags.add(tag);
    }
}
