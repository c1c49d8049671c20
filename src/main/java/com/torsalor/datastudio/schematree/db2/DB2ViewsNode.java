package com.torsalor.datastudio.schematree.db2;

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
import app.ui.DB2ViewsTableModel;
import app.ui.FrameActionListener;
import app.ui.SchemaGroup;
import app.ui.SchemaTableLister;

/**
 * Folder listing the views of one DB2 schema.
 */
public final class DB2ViewsNode extends SchemaFolderList
{

    // <editor-fold desc="Constants">

    public static final String NAME = SchemaStrings.views;

    // </editor-fold>


    // <editor-fold desc="Fields">

    private String _schema = "";

    // </editor-fold>


    // <editor-fold desc="Constructors">

    /**
     * Create a views folder node.
     *
     * @param ctxt
     *          the connection
     *
     * @param conn
     *          the conn object
     */
    public DB2ViewsNode(ConnectionProfile ctxt, Connection conn, String schema)
    {
        super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", ctxt, conn,
                                                ctxt.getDatabase());
        // The schema is quoted into getQuery and used as the filter key. A null schema becomes the
        // literal 'null'.
        _schema = schema;
        setProperty("dbatools.database", DbaToolsDatabase.DB2);
    }

    // </editor-fold>


    // <editor-fold desc="Overrides of SchemaFolderList">

    /**
     * Get the display name.
     *
     * @return the display name
     */
    @Override
    public String toString()
    {
        return (NAME);
    }

    /**
     * Get the query.
     *
     * @return the query
     */
    @Override
    public String getQuery()
    {
        // single quotes are doubled for the SQL literal
        return ("select TABNAME, TABSCHEMA, TYPE from syscat.tables " +
                "where type = 'V' and TABSCHEMA = '" + String.valueOf(_schema).replace("'", "''")
                + "' ORDER BY TABNAME");
    }

    /**
     * Map a row to a tree.
     *
     * @param rawRS
     *          the tree's source
     *
     * @return the node
     */
    @Override
    public BaseTreeNode mapRow(ResultSet rawRS)
    {
        String schema = "";
        String name = "";
        String bigname = null;

        try
        {
            // Only TABNAME is used, trimmed of padding. A null TABNAME throws on trim and ends in
            // the catch, the same as a read error.
            bigname = rawRS.getString(1).trim();
        }
        catch (Exception ex)
        {
            bigname = null;
        }

        if (bigname == null)
        {
            return (null);
        }

        // Names the filter rejects give null instead of a node.
        if (connProps.isFilteredIn(NAME, _schema, bigname))
        {
            // The child gets the profile's database, the same value this folder received in its
            // constructor.
            return (new DB2ViewNode(connProps, sqlConnection, connProps.getDatabase(), _schema, bigname));
        }
        else
        {
            return (null);
        }
    }

    /**
     * Create the table to show for table list.
     *
     * @return the table model
     */
    @Override
    public TableModel createTableModel()
    {
        SchemaGroup group = null;
        ArrayList viewMembers = null;

        // The table view lists views through SchemaTableLister. getTables() is copied into a new
        // list before it is handed to the model.
        group = SchemaTableLister.listViews(connProps, sqlConnection, _database,
                                                        _schema, true, false);
        viewMembers = new ArrayList<>(group.getTables());
        return (new DB2ViewsTableModel(viewMembers));
    }

    /**
     * Create the popup menu.
     *
     * @param lstnr
     *          the listener to use
     *
     * @return the popup menus
     */
    @Override
    public JPopupMenu createPopupMenu(FrameActionListener lstnr)
    {
        return (initPopupSchemaFolderMenus.buildViewFolderMenu(lstnr, DbaToolsDatabase.DB2));
    }

    // </editor-fold>
}
