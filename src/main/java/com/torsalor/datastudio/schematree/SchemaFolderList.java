package com.torsalor.datastudio.schematree;

import java.io.File;
import java.io.FilenameFilter;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collections;

import app.ui.ConnectionProfile;
import app.ui.FileTreeUtils;
import app.ui.MountPoint;
import app.ui.ResultsetTreeList;

/**
 * Tree list that carries connection context, plus optional schema and object names, for the
 * folders beneath it.
 */
public abstract class SchemaFolderList extends ResultsetTreeList {

	protected ConnectionProfile connProps;

	protected Connection sqlConnection;

	protected String _database;

	protected String objectName;
	
	protected String schemaName;
	
	public SchemaFolderList(String label, String command,
		String id, ConnectionProfile connProps,
		Connection sqlConnection, String database, String schema2, String objectName) {
		super(label, command, id, connProps, sqlConnection);
		this.connProps = connProps;
		this.sqlConnection = sqlConnection;
		this._database = database;
		this.schemaName = schema2;
		this.objectName = objectName;
	}

	/**
	 * This constructor leaves schemaName and objectName null.
	 */
	public SchemaFolderList(String label, String command,
		String id, ConnectionProfile connProps,
		Connection sqlConnection, String database) {
		super(label, command, id, connProps, sqlConnection);
		this.connProps = connProps;
		this.sqlConnection = sqlConnection;
		this._database = database;
	}

	/**
	 * Gets the connection info for this node.
	 *
	 * @return The connection info for this node.
	 */
	public ConnectionProfile getConnectionInfo() {
		return connProps;
	}

	/**
	 * Gets the sql connection.
	 *
	 * @return The sql connection.
	 */
	public Connection getConnection() {
		return sqlConnection;
	}

	/**
	 * Gets the database context for this node.
	 *
	 * @return The database name context for this node.
	 */
	public String getDatabase() {
		return _database;
	}
	
	/** Gets for what particular object this folder was created.*/
	public String getObjectName() {
		return objectName;
	}

	/** Gets for what particular schema2 this folder was created.*/
	public String getSchema2() {
		return this.schemaName;
	}

	// get a prefix to use for the data dictionary reference.
	// For Oracle it will either be "ALL" or "DBA", otherwise empty
	public String getPrefix() {
		String prefix = "";
		// connProps must be non-null here.
		if(connProps.isOracle()) {
			boolean useDBA = connProps.getPropertyBool("property.usedba", false);
			if(useDBA) {
				prefix = "DBA";
			} else {
				prefix = "ALL";
			}
		}
		return prefix;
	}

	/**
	 * Includes files the node's filter accepts and directories other than working-copy ones.
	 * Entries that are neither are skipped, and a null listing gives an empty list.
	 */
	public ArrayList listChildNodes(File dirFile) {
		ArrayList kids = new ArrayList();
		FilenameFilter filter = MountPoint.getFilterForNode(this);
		File[] files = dirFile.listFiles();
		if(files != null) {
			for(int i = 0; i < files.length; i++) {
				File file = files[i];
				if(file.isFile()) {
					if(filter.accept(dirFile, file.getName())) {
						kids.add(new DirScriptFileNode(file));
					}
				} else {
					// it's directory
					if(file.isDirectory() && !FileTreeUtils.isWorkingCopyDir(file)) {
						kids.add(new DirScriptFolderNode(file));
					}
				}
			}
		}
		// Uses natural ordering, so script file and folder nodes must be mutually Comparable.
		Collections.sort(kids);
		return kids;
	}

}
