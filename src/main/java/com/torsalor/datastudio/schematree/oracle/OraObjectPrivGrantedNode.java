/*
 * Folder node listing the object privileges granted to one grantee. getQuery reads PRIVILEGE,
 * OWNER and TABLE_NAME from SYS.DBA_TAB_PRIVS for that grantee. mapRow turns each row into an
 * OraObjectPrivGrantNode whose label joins the three columns, and no profile filter is applied
 * there. createTableModel builds a separate detail table through PrivilegeReader.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initSchemaTreeSystem;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.PrivilegeReader;
import app.ui.ObjectPrivGrantedTableModel;

public final class OraObjectPrivGrantedNode extends SchemaFolderList
{
    private String _name;
    public final ConnectionProfile context;

    public OraObjectPrivGrantedNode(ConnectionProfile _context, Connection conn, String name)
    {
        super(SchemaStrings.objectPrivilegesGranted,
              "TREE_CONN_CLOSEDFOLDER",
              "TREE_CONN_OPENFOLDER",
              _context,
              conn,
              _context.getDatabase());
        this.context = _context;
        this._name = name;
    }

    @Override
    public String toString()
    {
        return SchemaStrings.objectPrivilegesGranted;
    }

    @Override
    public String getQuery()
    {
        // The view is named directly instead of through getPrefix, and the grantee is quoted with
        // single quotes doubled.
        return "select PRIVILEGE, OWNER, TABLE_NAME from SYS.DBA_TAB_PRIVS where GRANTEE = '" + String.valueOf(_name).replace("'", "''") + "'";
    }

    @Override
    public BaseTreeNode mapRow(ResultSet rs)
    {
        String privName = null;
        String privOwner = null;
        String tableName = null;

        try
        {
            privName = (String) rs.getObject(1);
            privOwner = (String) rs.getObject(2);
            tableName = (String) rs.getObject(3);
        }
        catch (Exception e)
        {
            // A failure on any column resets all three values to null, so a partly read row never
            // yields a node.
            privName = null;
            privOwner = null;
            tableName = null;
        }

        if (privName != null)
        {
            // A row of SELECT, HR, EMPLOYEES becomes SELECT ON HR.EMPLOYEES. A null owner or table
            // name would appear as the text null.
            return new OraObjectPrivGrantNode(context, privName + " ON " + privOwner + "." + tableName);
        }

        return null;
    }

    @Override
    public TableModel createTableModel()
    {
        ArrayList v = null;
        v = PrivilegeReader.listGranteePrivileges(context,
                                                  sqlConnection,
                                                  _name,
                                                  context.getPropertyBool("property.usedba", false));
        return new ObjectPrivGrantedTableModel(v);
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener actionListener)
    {
        return initSchemaTreeSystem.buildSchemaTreeMenu(actionListener, DbaToolsDatabase.ORACLE);
    }
}
