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
import app.ui.DataTypeQuery;
import app.ui.Db2UddtsTableModel;
import app.ui.FrameActionListener;

/**
 * User-defined Distinct Data Types list node.
 */
public class DB2UDDTsNode extends SchemaFolderList
{

    // <editor-fold desc="Constants">

    public static final String NAME = SchemaStrings.userDefinedDistinctDatatypes;

    // </editor-fold>


    // <editor-fold desc="Fields">

    private String _schema = "";

    // </editor-fold>


    // <editor-fold desc="Constructors">

    /**
     *
     * @param ctxt
     *          the connection
     *
     * @param conn
     *          the conn object
     */
    public DB2UDDTsNode(ConnectionProfile ctxt, Connection conn, String schema)
    {
        // The folder's database is read from the profile here, and mapRow passes that same value
        // to every child node.
        super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", ctxt, conn,
                                                ctxt.getDatabase());
        // The schema is quoted into getQuery and is also the filter key in mapRow, so it must
        // match the catalog spelling. A null schema becomes the literal 'null' through
        // String.valueOf.
        _schema = schema;
        // Records the DB2 dialect under the dbatools.database property key.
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
        return ("select typeschema, typename, sourcename from syscat.datatypes "
                    +    "where metatype = 'T' and typeschema = '"
                    +    String.valueOf(_schema).replace("'", "''") + "' ORDER BY TYPENAME");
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
        String typename = null;
        String sourcename = "";

        try
        {
            // Columns are read by position, 2 as typename and 3 as sourcename, in the select order
            // of getQuery. Reordering that select list breaks this mapping.
            typename = (String) rawRS.getObject(2);
            sourcename = (String) rawRS.getObject(3);
        }
        catch (Exception ex)
        {
            // Any read or cast failure is treated like a missing name, and the row gives null.
            typename = null;
        }

        if (typename == null)
        {
            return (null);
        }

        // Names the connection filter rejects give null instead of a node. The filter key is the
        // folder NAME and this folder's schema, not the row's typeschema.
        if (connProps.isFilteredIn(NAME, _schema, typename))
        {
            return (new DB2UDDTNode(connProps, sqlConnection, _database, _schema, typename,
                                                    sourcename));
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
        ArrayList dtypes = null;

        // The table view gets its rows from DataTypeQuery, not from the tree query above.
        dtypes = DataTypeQuery.listTypes(connProps, sqlConnection, _database,
                                                                _schema);

        return (new Db2UddtsTableModel(dtypes));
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
        return (initPopupSchemaFolderMenus.buildDataTypeFolderMenu(lstnr, DbaToolsDatabase.DB2));
    }

    // </editor-fold>

}
