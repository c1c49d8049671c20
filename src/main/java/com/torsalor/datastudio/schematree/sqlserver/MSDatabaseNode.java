/*
 * Represents one SQL Server database in the tree and builds its child folders. populate adds one
 * folder node per object kind in a fixed order, each only when the profile includes that kind and,
 * for some kinds, only when a version check also passes. Every child gets the same profile,
 * connection and database name. getObject wraps the database in a DatabaseInfo for
 * ServerObjectNode, and the node has no table view of its own.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.DatabaseInfo;
import app.ui.FrameActionListener;
import app.ui.ServerObjectNode;

public class MSDatabaseNode extends CachedListNode {

	/**
	 * Public and final, so callers can read it directly as well as through getContext.
	 */
	public final ConnectionProfile context;
	private String databaseName = "";
	private Connection _conn = null;

	public MSDatabaseNode(ConnectionProfile context, Connection conn, String databaseName) {
		super(databaseName, "TREE_CONN_DATABASE", "TREE_CONN_DATABASE");
		this.context = context;
		this.databaseName = databaseName;
		_conn = conn;
		setProperty("dbatools.database", DbaToolsDatabase.SQLSERVER);
	}
	
    public ConnectionProfile getContext() {
        return context;
    }
	
	public Connection getConnection() {
		return _conn;
	}
	
	public String getDatabase() {
		return databaseName;
	}
	
	public String getSchema() {
		return "";
	}
	
	public String getObjectName() {
		return databaseName;
	}

	@Override
	public String toString() {
		return databaseName;
	}

	/**
	 * The order of the add calls is the order of the folders in nodes, so moving a block moves
	 * that folder. The list is not cleared first, so any entries already in it stay ahead of
	 * these.
	 */
	@Override
	public void populate(ArrayList nodes) {
		if (context.isObjectIncluded(MSTablesNode.NAME)) {
			nodes.add(new MSTablesNode(context, _conn, databaseName));
		}
		if (context.isObjectIncluded(MSSystemTablesNode.NAME)) {
			nodes.add(new MSSystemTablesNode(context, _conn, databaseName));
		}
		if (context.isObjectIncluded(MSViewsNode.NAME)) {
			nodes.add(new MSViewsNode(context, _conn, databaseName));
		}
		// Folders gated on VERSION_9_0_C (system views, synonyms, assemblies, XML schema
		// collections, schemas, asymmetric keys, certificates and symmetric keys) are added only
		// when both the version check and the inclusion check pass.
		if (context.isSqlServerVersion(4, ConnectionProfile.VERSION_9_0_C) && context.isObjectIncluded(MSSystemViewsNode.NAME)) {
			nodes.add(new MSSystemViewsNode(context, _conn, databaseName));
		}
		if (context.isSqlServerVersion(4, ConnectionProfile.VERSION_9_0_C) && context.isObjectIncluded(MSSynonymsNode.NAME)) {
			nodes.add(new MSSynonymsNode(context, _conn, databaseName));
		}
		if (context.isObjectIncluded(MSIndexesNode.NAME)) {
			// Indexes and triggers use a different constructor, with a leading true flag and two
			// null trailing arguments, unlike the other folders.
			nodes.add(new MSIndexesNode(true, context, _conn, databaseName, null, null));
		}
		if (context.isObjectIncluded(MSTriggersNode.NAME)) {
			nodes.add(new MSTriggersNode(true, context, _conn, databaseName, null, null));
		}

		if (context.isObjectIncluded(MSProceduresNode.NAME)) {
			nodes.add(new MSProceduresNode(context, _conn, databaseName));
		}
		// This is an exact, case-sensitive match: a database named "Master" gets no extended
		// stored procedures folder.
		if (databaseName.equals("master")) {
			if (context.isObjectIncluded(MSExtStoredProceduresNode.NAME)) {
				nodes.add(new MSExtStoredProceduresNode(context, _conn, databaseName));
			}
		}
		// Functions are gated on VERSION_8_0_B rather than VERSION_9_0_C.
		if (context.isSqlServerVersion(4, ConnectionProfile.VERSION_8_0_B) && context.isObjectIncluded(MSFunctionsNode.NAME)) {
			nodes.add(new MSFunctionsNode(context, _conn, databaseName));
		}
		if (context.isObjectIncluded(MSUDDTsNode.NAME)) {
			nodes.add(new MSUDDTsNode(context, _conn, databaseName));
		}
		if (context.isSqlServerVersion(4, ConnectionProfile.VERSION_9_0_C) && context.isObjectIncluded(MSAssembliesNode.NAME)) {
			nodes.add(new MSAssembliesNode(context, _conn, databaseName));
		}
		if (context.isSqlServerVersion(4, ConnectionProfile.VERSION_9_0_C) && context.isObjectIncluded(MSXMLSchemaCollectionsNode.NAME)) {
			nodes.add(new MSXMLSchemaCollectionsNode(context, _conn, databaseName));
		}
		if (context.isObjectIncluded(MSDefaultsNode.NAME)) {
			nodes.add(new MSDefaultsNode(context, _conn, databaseName));
		}
		if (context.isObjectIncluded(MSRulesNode.NAME)) {
			nodes.add(new MSRulesNode(context, _conn, databaseName));
		}

		if (context.isObjectIncluded(MSUsersNode.NAME)) {
			nodes.add(new MSUsersNode(context, _conn, databaseName));
		}
		if (context.isObjectIncluded(MSRolesNode.NAME)) {
			nodes.add(new MSRolesNode(context, _conn, databaseName));
		}
		if (context.isSqlServerVersion(4, ConnectionProfile.VERSION_9_0_C) && context.isObjectIncluded(MSSchemasNode.NAME)) {
			nodes.add(new MSSchemasNode(context, _conn, databaseName));
		}
		
		if (context.isSqlServerVersion(4, ConnectionProfile.VERSION_9_0_C) && context.isObjectIncluded(MSAsymmetricKeysNode.NAME)) {
			nodes.add(new MSAsymmetricKeysNode(context, _conn, databaseName));
		}
		if (context.isSqlServerVersion(4, ConnectionProfile.VERSION_9_0_C) && context.isObjectIncluded(MSCertificatesNode.NAME)) {
			nodes.add(new MSCertificatesNode(context, _conn, databaseName));
		}
		if (context.isSqlServerVersion(4, ConnectionProfile.VERSION_9_0_C) && context.isObjectIncluded(MSSymmetricKeysNode.NAME)) {
			nodes.add(new MSSymmetricKeysNode(context, _conn, databaseName));
		}
	}

	@Override
	public Object getObject() {
		// Only the database name varies here; the other arguments are fixed, and the wrapper is
		// tagged "DATABASE".
		DatabaseInfo fs = new DatabaseInfo(databaseName, "", false, false, false);
		return ServerObjectNode.wrapObject(context, _conn, true, "DATABASE", fs);
	}

	@Override
	public TableModel createTableModel() {
		// Returns null, so this node offers no table view.
		return null;
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener sg) {
		return initPopupSchemaMenus.buildDatabaseMenu(sg, true, DbaToolsDatabase.SQLSERVER);
	}

}
