/*
 * Lists, under a dependencies folder, the Oracle objects linked to one owner and object name in
 * either direction, and turns each row into a typed tree node. getQuery builds a two-part union
 * over the prefixed dependencies view. mapRow maps each result row to a node according to its
 * object type. createTableModel passes the same rows, fetched through fetchRows, into a general
 * table model. The owner and name given to the constructor drive both the query and the trigger
 * nodes.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.GeneralNodeModel;
import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.ConnParameterNode2;
import app.ui.BaseTreeNode;

public final class  OraDependenciesNode
    extends SchemaFolderList
{
    private String _tableName;
    private String owner;
    
    private String[] extraFields;
    
    public OraDependenciesNode(final ConnectionProfile connSpec,
        final Connection conn, final String owner, final String tableName)
    {
        // An empty string is passed as the database argument here, while the sibling folders pass
        // the profile's database.
        super(SchemaStrings.dependencies, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", connSpec, conn, "");
        this.extraFields = new String[3];

        _tableName = tableName;
        this.owner = owner;

        // Tags the node as Oracle under the "dbatools.database" property.
        setProperty("dbatools.database", DbaToolsDatabase.ORACLE);
    }
    
    @Override
    public String toString() { return(SchemaStrings.dependencies); }
    
    @Override
    public String getQuery()
    {
        // The first branch finds objects that reference this one, and the second finds objects
        // this one references. The second branch swaps its columns so that columns 1 to 3 always
        // describe the other object and columns 4 and 5 the object it is linked to. UNION also
        // drops rows that occur in both branches. Single quotes in owner and name are doubled so
        // they stay inside the literals, and a null owner or name becomes the text 'null' through
        // String.valueOf.
        final String sql =
        	"select distinct OWNER, NAME, TYPE, REFERENCED_OWNER, REFERENCED_NAME" +
        	" from "  + getPrefix() + "_dependencies " +
        	"where REFERENCED_OWNER = '" + String.valueOf(owner).replace("'", "''") +
        	"' and REFERENCED_NAME = '" + String.valueOf(_tableName).replace("'", "''") + "' " +
        	"\nunion\n" +
        	"select distinct REFERENCED_OWNER, REFERENCED_NAME, REFERENCED_TYPE, OWNER, NAME "+
        	"from " + getPrefix() + "_dependencies " +
        	"where OWNER = '" + String.valueOf(owner).replace("'", "''") +
        	"' and NAME = '" + String.valueOf(_tableName).replace("'", "''") + "' ";
        return(sql);
    }

    @Override
    public BaseTreeNode mapRow(final ResultSet rs)
    {
        String objType = "";
        String refOwner = "";
        String type = "";
        String refType = "";
        String ownerName = "";
        String name;
        try
        {
            refOwner = rs.getString(1);
            name = rs.getString(2);
            // A NULL type makes trim throw; the catch then clears name, so the row is dropped
            // instead of being mapped.
            type = rs.getString(3).trim();

            refType = rs.getString(4);
        }
        catch (final Exception e)
        {
            name = null;
        }
        if (name == null)
        {
            return(null);
        }

        BaseTreeNode node;

        // Types are compared exactly, so a value such as "PACKAGE BODY" matches none of these
        // branches and ends up as a plain ConnParameterNode2 that carries only the name.
        if (type.equals("PROCEDURE"))
        {
            node = new OraProcedureNode(connProps, _conn, _database, refOwner, null, name);
        }
        else if (type.equals("FUNCTION"))
        {
            node = new OraFunctionNode(connProps, _conn, _database, refOwner, null, name);
        }
        else if (type.equals("SYNONYM"))
        {
            node = new OraSynonymNode(connProps, sqlConnection, _database, refOwner, name, "", "");
        }
        else if (type.equals("TRIGGER"))
        {
            // Trigger nodes also receive the owner and name this folder was built for, in addition
            // to the trigger's own owner and name.
            node = new OraTriggerNode(false, connProps, _conn, _database, refOwner, name, this.owner, _tableName);
        }
        else if (type.equals("VIEW"))
        {
            node = new OraViewNode(connProps, _conn, _database, refOwner, name);
        }
        else if (type.equals("PACKAGE"))
        {
            node = new OraPackageNode(connProps, _conn, _database, refOwner, name);
        }
        else if (type.equals("TABLE"))
        {
            node = new OraTableNode(connProps, _conn, _database, refOwner, name, -1);
        }
        else
        {
            node = new ConnParameterNode2(connProps, name);
        }

        return(node);
    }

    @Override
    public TableModel createTableModel()
    {
        ArrayList list = null;
        try {
            // On failure the stack trace is printed and list stays null, and that null is still
            // handed to GeneralNodeModel.
            list = fetchRows();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return(new GeneralNodeModel(list)); 
    }
}
