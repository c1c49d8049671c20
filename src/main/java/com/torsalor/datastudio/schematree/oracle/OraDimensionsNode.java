/*
 * Lists the dimensions owned by one schema as OraDimensionNode children and supplies a
 * DimensionTableModel for the folder's table view. getQuery selects dimension names from the
 * prefixed dimensions view. mapRow turns each name that passes the profile's filter into a child
 * node. createTableModel loads its rows through DimensionQuery instead of through that query.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.DimensionQuery;
import app.ui.ConnectionProfile;
import app.ui.DimensionTableModel;
import app.ui.BaseTreeNode;

public final class OraDimensionsNode
    extends SchemaFolderList
{
    public static final String NAME = SchemaStrings.dimensions;
    
    private String _schema;

    public OraDimensionsNode(final ConnectionProfile connSpec,
        final Connection conn, final String schema)
    {
        super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", 
            connSpec, conn, connSpec.getDatabase());

        _schema = schema;
    }

    @Override
    public String toString() { return(NAME); }

    @Override
    public String getQuery()
    {
        final String sql =
            "SELECT DIMENSION_NAME" +
            " FROM " + getPrefix() + "_DIMENSIONS" +
            " WHERE OWNER = '" + String.valueOf(_schema).replace("'", "''") + "'";
        return(sql);
    }

    @Override
    public BaseTreeNode mapRow(final ResultSet rs)
    {
        String name;
        try
        { name = (String)rs.getObject(1); }
        catch (final Exception e)
        { name = null; }
        if (name == null) return(null);

        // Names that the profile filters out for this folder and schema yield null, so they get no
        // node.
        if (connProps.isFilteredIn(NAME, _schema, name))
        {
            return(new OraDimensionNode(connProps, sqlConnection, _schema, name));
        }
        return(null);
    }

    @Override
    public TableModel createTableModel()
    {
        final DimensionTableModel model = null;
        // This list is fetched separately from getQuery and mapRow, so changing the query does not
        // change this table.
        final ArrayList dimensions =
            DimensionQuery.queryDimensions(connProps, sqlConnection,
            _database, _schema);

        return(new DimensionTableModel(dimensions));
    }
}
