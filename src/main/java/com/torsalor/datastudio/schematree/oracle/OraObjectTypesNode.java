/*
 * Folder node listing a schema's object types. getQuery selects TYPE_NAME and TYPECODE from the
 * prefixed _TYPES view, keeping only rows whose TYPECODE is OBJECT and whose owner is the schema.
 * mapRow turns each admitted TYPE_NAME into an OraObjectTypeNode. createTableModel builds the
 * detail table from TypeCatalogQueries.listTypes.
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
import app.ui.ObjectTypesTableModel;
import app.ui.TypeCatalogQueries;

public class OraObjectTypesNode extends SchemaFolderList
{
    public static final String NAME = SchemaStrings.objectTypes;
    private String _schema = null;

    public OraObjectTypesNode(ConnectionProfile context, Connection conn, String schema)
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
        // Rows with any other TYPECODE are excluded. The owner is quoted with single quotes
        // doubled, e.g. X'Y is sent as 'X''Y'.
        return ("SELECT TYPE_NAME, TYPECODE FROM " + getPrefix() + "_TYPES WHERE TYPECODE = 'OBJECT' AND OWNER = '" + String.valueOf(_schema).replace("'", "''") + "'");
    }

    @Override
    public BaseTreeNode mapRow(ResultSet rs)
    {
        String objectType = null;
        try
        {
            // A failed read or cast leaves objectType null, and the row then yields null.
            objectType = (String) rs.getObject(1);
        }
        catch (Exception e)
        {
        }

        if (objectType != null)
        {
            // check filter vs. name
            if (connProps.isFilteredIn(NAME, _schema, objectType))
                return new OraObjectTypeNode(connProps, sqlConnection, _database, _schema, objectType);
        }
        return null;
    }

    @Override
    public TableModel createTableModel()
    {
        ArrayList v = null;

        v = TypeCatalogQueries.listTypes(connProps, sqlConnection, _database, _schema);

        return new ObjectTypesTableModel(v);
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener actionListener)
    {
        return initPopupSchemaFolderMenus.buildCommonFolderMenu(actionListener,
                                                                DbaToolsDatabase.ORACLE);
    }
}
