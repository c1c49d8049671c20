/*
 * Lists objects linked to one object through the dependency catalog, as leaf nodes under a folder.
 * getQuery builds a union over sysdepends and sysobjects in the given database. mapRow turns each
 * row's object name into an MSDependancyNode, and createTableModel returns a
 * ReferencedBysTableModel built with no data. Of the constructor's arguments, the query uses only
 * the database and objectId.
 */
package com.torsalor.datastudio.schematree.sybaseiq;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.sqlserver.MSDependancyNode;

import java.sql.Connection;
import java.sql.ResultSet;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.ReferencedBysTableModel;
import app.ui.SqlStatementUtil;

/**
 * A node for the folder containing referenced objects
 */
public final class SyIQReferencedBysNode extends SchemaFolderList
{
    /**
     * Id of the object whose dependencies are listed; it is placed in the SQL as a number.
     */
    private int objectId = 0;
    private String _database;
    public SyIQReferencedBysNode(ConnectionProfile connProps, Connection sqlConnection, String database, String schemaName, String objectName, int objectId)
    {
        super(SchemaStrings.referencedBy, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER",connProps, sqlConnection, database);
        this.objectId = objectId;
        _database = database;
    }//SyIQReferencedBysNode

    @Override
    public String toString()
    {
        return SchemaStrings.referencedBy;
    }//toString()

    @Override
    public String getQuery()
    {
        String sql = "";
        sql = sql +
            "select distinct owner = user_name(o.uid), o.name, o.type, d.id ";
        // The database name is prefixed to each catalog table, e.g. database sales gives
        // sales.dbo.sysdepends.
        sql = sql +
            "from " + _database + ".dbo.sysdepends d, " +
                      _database + ".dbo.sysobjects o ";
        // First half: objects whose dependency row points at objectId, that is, objects that
        // depend on it.
        sql = sql +
            "where d.depid = " + objectId + " " ;
        sql = sql +
            "and d.id = o.id ";
        sql = sql +
            "union ";
        sql = sql +
            "select distinct owner = user_name(o.uid), o.name, o.type, o.id ";
        sql = sql +
            "from " + _database + ".dbo.sysobjects o, " +
                      _database + ".dbo.sysdepends d ";
        // Second half: objects that objectId itself depends on. The union also removes duplicate
        // rows across the two halves.
        sql = sql +
            "where d.id = " + objectId + " " ;
        sql = sql +
            "and o.id = d.depid";
        return sql;
    }//getQuery()

    @Override
    public BaseTreeNode mapRow(ResultSet rs)
    {
        String name = "";
        String owner = "";
        String type = "";
        try {
            // Only the name is needed for the node; a failed read nulls it, and the row is
            // skipped.
            name = SqlStatementUtil.trimNullBytes(rs.getString(2));
            type = SqlStatementUtil.trimNullBytes(rs.getString(3));
        } catch (Exception e) {
            name = null;
        }

        if (name == null) {
            return null;
        }
        return new MSDependancyNode(connProps, name);

    }//mapRow()

    @Override
    public TableModel createTableModel()
    {
        ReferencedBysTableModel refsModel;

        refsModel = new ReferencedBysTableModel(
            null);

        return refsModel;
    }//createTableModel()

}//SyIQReferencedBysNode
