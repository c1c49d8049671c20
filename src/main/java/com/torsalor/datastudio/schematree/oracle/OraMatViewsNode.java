/*
 * Folder node that lists the materialized views owned by one schema. getQuery reads MVIEW_NAME
 * from the prefixed _MVIEWS view, ordered by name, and mapRow wraps each admitted name in an
 * OraMatViewNode. createTableModel fills a MaterializedViewTableModel from
 * CatalogQuery.listTableInfos, and the popup is the plain folder menu for Oracle.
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
import app.ui.CatalogQuery;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.MaterializedViewTableModel;

public final class OraMatViewsNode extends SchemaFolderList
{
    public static final String NAME = SchemaStrings.materializedViews;
    private String _schema = null;

    public OraMatViewsNode(ConnectionProfile context, Connection conn, String schema)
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
        // The owner value is quoted with single quotes doubled, so a schema such as A'B is sent as
        // 'A''B'.
        return ("SELECT MVIEW_NAME FROM " + getPrefix() + "_MVIEWS WHERE OWNER = '" + String.valueOf(_schema).replace("'", "''") + "' ORDER BY MVIEW_NAME");
    }

    @Override
    public BaseTreeNode mapRow(ResultSet rs)
    {
        String logTable = null;
        try
        {
            // The first column holds the view name. A read or cast failure is swallowed and leaves
            // it null.
            logTable = (String) rs.getObject(1);
        }
        catch (Exception e)
        {
        }

        if (logTable != null)
        {
            // check filter vs. name
            if (connProps.isFilteredIn(NAME, _schema, logTable))
                return new OraMatViewNode(connProps, sqlConnection, _schema, logTable);
        }
        return null;
    }

    @Override
    public TableModel createTableModel()
    {
        ArrayList v = null;
        v = CatalogQuery.listTableInfos(connProps, sqlConnection, _database, _schema);
        return new MaterializedViewTableModel(v);
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener actionListener)
    {
        return initPopupSchemaFolderMenus.buildPlainFolderMenu(actionListener,
                                                               true,
                                                               true,
                                                               true,
                                                               DbaToolsDatabase.ORACLE);
    }
}
