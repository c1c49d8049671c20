/*
 * Lists Oracle directory objects, each with its name and file system path, as OraDirectoryNode
 * children, and supplies an OraDirectoriesModel for the table view. getQuery reads the prefixed
 * directories view and narrows it to one owner when one was given. mapRow builds a node from each
 * name and path. createTableModel loads its rows through DirectoryLister.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.BaseTreeNode;
import app.ui.OraDirectoriesModel;
import app.ui.DirectoryLister;

public class OraDirectoriesNode
    extends SchemaFolderList
{
    /**
     * Owner to filter by; null means directories of every owner are listed.
     */
    String owner;

    public OraDirectoriesNode(final ConnectionProfile connSpec,
        final Connection conn, final String owner)
    {
        super(SchemaStrings.directories, "TREE_CONN_CLOSEDFOLDER", 
            "TREE_CONN_OPENFOLDER", connSpec, conn, connSpec.getDatabase());

        this.owner = owner;
    }
    
    @Override
    public String getQuery()
    {
        String sql = null;
        if (owner != null)
        {
            sql =
                "select DIRECTORY_NAME, DIRECTORY_PATH from "  + getPrefix() + "_directories" +
                " where OWNER = '" + owner.replace("'", "''") + "'" +
                " order by DIRECTORY_NAME";
        }
        else
        {
            sql =
                "select DIRECTORY_NAME, DIRECTORY_PATH from "  + getPrefix() + "_directories" +
                " order by DIRECTORY_NAME";
        }
        return(sql);
    }

    @Override
    public String toString() { return(SchemaStrings.directories); }

    @Override
    public BaseTreeNode mapRow(final ResultSet rs)
    {
        String name = "";
        String path = "";
        try {
            name = rs.getString(1);
            // path may be NULL; only a missing name drops the row.
            path = rs.getString(2);
        }
        catch (final Exception e) {
            name = null;
        }
        if (name == null)
        {
            return(null);
        }
        return(new OraDirectoryNode(connProps, _conn, name, path));
    }

    @Override
    public boolean printStackTrace() { return(false); }

    @Override
    public TableModel createTableModel() {
        final OraDirectoriesModel model = null;

        // DirectoryLister is given no owner, so this table is not narrowed by the owner field the
        // way the tree query is.
        final ArrayList df = DirectoryLister.listDirectories(connProps, sqlConnection);

        return(new OraDirectoriesModel(df)); 
    }
}
