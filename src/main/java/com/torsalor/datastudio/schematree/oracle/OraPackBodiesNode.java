/*
 * Folder node listing a schema's package bodies. getQuery selects rows from the prefixed _OBJECTS
 * view whose owner is the schema and whose upper-cased OBJECT_TYPE is PACKAGE BODY, ordered by
 * name. mapRow turns each admitted OBJECT_NAME into an OraPackBodyNode, which expands into
 * function and procedure folders. createTableModel fills the detail table from
 * PackageBodyQueries.listPackageBodies.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.PackageBodiesTableModel;
import app.ui.PackageBodyQueries;

public class OraPackBodiesNode extends SchemaFolderList
{
    public static final String NAME = SchemaStrings.packageBodies;
    private String _schema = null;

    public OraPackBodiesNode(ConnectionProfile context, Connection conn, String schema)
    {
        super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, conn, context.getDatabase());
        this._schema = schema;
    }

    @Override
    public String toString()
    {
        return NAME;
    }

    @Override
    public String getQuery()
    {
        // Comparing UPPER(OBJECT_TYPE) with PACKAGE BODY matches the type whatever its stored
        // case. The schema is quoted with single quotes doubled.
        return ("SELECT OBJECT_NAME, OWNER, OBJECT_TYPE, STATUS FROM "
                + getPrefix()
                + "_OBJECTS WHERE OWNER = '"
                + String.valueOf(_schema).replace("'", "''")
                + "' AND UPPER(OBJECT_TYPE) = 'PACKAGE BODY' ORDER BY OBJECT_NAME");
    }

    @Override
    public BaseTreeNode mapRow(ResultSet rs)
    {
        String pkgName = null;
        try
        {
            // getString reads the name directly. Any SQL error leaves pkgName null, and the row
            // maps to null.
            pkgName = rs.getString(1);
        }
        catch (Exception e)
        {
        }

        if (pkgName != null)
        {
            // check filter vs. name
            if (connProps.isFilteredIn(NAME, _schema, pkgName))
                return new OraPackBodyNode(connProps, sqlConnection, _database, _schema, pkgName);
        }
        return null;
    }

    @Override
    public TableModel createTableModel()
    {
        ArrayList v = null;

        v = PackageBodyQueries.listPackageBodies(connProps, sqlConnection, _database, _schema);

        return new PackageBodiesTableModel(v);
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener actionListener)
    {
        return initPopupSchemaFolderMenus.buildPackageBodyFolderMenu(actionListener,
                                                                     DbaToolsDatabase.ORACLE);
    }
}
