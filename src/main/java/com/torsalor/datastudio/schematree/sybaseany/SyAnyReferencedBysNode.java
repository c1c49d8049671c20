/*
 * Tree folder that lists the objects linked to one object through sysdepends in either direction,
 * and turns each result row into a dependency child node. getQuery builds the SQL from the
 * database name and object id given at construction. mapRow reads only the object name from each
 * row. createTableModel gives a referenced-by table model with no rows passed in.
 */
package com.torsalor.datastudio.schematree.sybaseany;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.sqlserver.MSDependancyNode;

import java.sql.Connection;
import java.sql.ResultSet;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.ReferencedByTableModel;
import app.ui.SqlStatementUtil;

final
public class SyAnyReferencedBysNode extends SchemaFolderList
{
	private String _database;
	/**
	 * Object id matched against both sysdepends columns in getQuery; it stays 0 unless the
	 * constructor sets it.
	 */
	private int objectId = 0;
	
	public SyAnyReferencedBysNode(ConnectionProfile pConnProps, Connection pSqlConnection, String pDatabase, String owner, String name, int pObjectId)
	{
		super(SchemaStrings.referencedBy, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", pConnProps, pSqlConnection, pDatabase);
		this.objectId = pObjectId;
		_database = pDatabase;
	}
	
	@Override
	public String toString()
	{
		return SchemaStrings.referencedBy;
	}
	
	@Override
	public String getQuery()
	{
		String sql = "";
		
		sql += "select distinct owner = user_name(o.uid), o.name, o.type, d.id ";
		// The database name prefixes each catalog table, so the query reads that database's
		// sysdepends and sysobjects whatever the connection's current database is.
		sql += "from " + _database + ".dbo.sysdepends d, " + _database + ".dbo.sysobjects o ";
		// The first half takes rows whose depid is this object and returns the object in d.id. The
		// second half returns the objects this one points to through depid, and union drops rows
		// that both halves find.
		sql += "where d.depid = " + objectId + " and d.id = o.id ";
		sql += "union ";
		sql += "select distinct owner = user_name(o.uid), o.name, o.type, o.id ";
		sql += "from " + _database + ".dbo.sysobjects o, " + _database + ".dbo.sysdepends d ";
		sql += "where d.id = " + objectId + " and o.id = d.depid";
		
		return sql;
	}
	
	@Override
	public BaseTreeNode mapRow(ResultSet row)
	{
		String oType = "";
		String oSubType = "";
		String oName = null;
		
		try
		{
			// Column 2 is o.name. Only the name and the connection profile reach the child node;
			// owner, type and id are not passed on.
			oName = SqlStatementUtil.trimNullBytes(row.getString(2));
			oSubType = SqlStatementUtil.trimNullBytes(row.getString(3));
		}
		catch (Exception e)
		{
			// A failed read clears the name, so the row gives null instead of a node.
			oName = null;
		}
			
		if (oName == null)
			return null;
		else
			return new MSDependancyNode(connProps, oName);	
	}

	@Override
	public TableModel createTableModel()
	{
		return new ReferencedByTableModel(null);
	}
}
