/*
 * Represents one database in the schema tree and fills in its object folders. populate adds one
 * folder per object kind in a fixed order. It skips kinds the profile excludes and kinds the
 * server version rules out, and each folder gets the same profile, connection and database name.
 * getObject describes the database itself through a DatabaseInfo wrapped by ServerObjectNode;
 * there is no table model.
 */
package com.torsalor.datastudio.schematree.informix;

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

public class InfDatabaseNode extends CachedListNode {
	
	private String databaseName = "";

	private Connection _conn = null;

	public final ConnectionProfile context;

	public InfDatabaseNode(ConnectionProfile context, java.sql.Connection sqlConnection, String database) {
		super(database, "TREE_CONN_DATABASE", "TREE_CONN_DATABASE");
		this.context = context;
		this.databaseName = database;
		_conn = sqlConnection;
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

        /**
         * Returns an empty schema since the node carries none; getDatabase and getObjectName both
         * give the database name.
         */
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

	@Override
	public void populate(ArrayList objects) {

          // Read once per populate call and used only for the version 9 check further down.
          int majorVersion = context.getDatabaseMajorVersion();

          // Each folder is added only if isObjectIncluded accepts its NAME constant, and the order
          // of these blocks is the order of the children.
          if (context.isObjectIncluded(InfTablesNode.NAME)) {
			objects.add(new InfTablesNode(context, _conn, this.databaseName));
          }

          if (context.isObjectIncluded(InfSystemTablesNode.NAME)) {
                        objects.add(new InfSystemTablesNode(context, _conn, this.databaseName));
          }

          if (context.isObjectIncluded(InfViewsNode.NAME)) {
			objects.add(new InfViewsNode(context, _conn, this.databaseName));
          }

          if (context.isObjectIncluded(InfSynonymsNode.NAME)) {
                        objects.add(new InfSynonymsNode(context, _conn, this.databaseName));
          }

          // Sequences need a second test: isInformixVersion with 4 and VERSION_10_0_C must hold
          // before the inclusion check is even made.
          if (context.isInformixVersion(4, ConnectionProfile.VERSION_10_0_C)) {
                  if (context.isObjectIncluded(InfSequencesNode.NAME)) {
			objects.add(new InfSequencesNode(context, _conn, this.databaseName));
                  }
	  }

          if (context.isObjectIncluded(InfIndexesNode.NAME)) {
			// Unlike the other folders, the index and trigger folders take a leading true and null
			// for their last two arguments.
			objects.add(new InfIndexesNode(true, context, _conn, this.databaseName, null, null));
          }

          if (context.isObjectIncluded(InfTriggersNode.NAME)) {
			objects.add(new InfTriggersNode(true, context, _conn, this.databaseName, null, null));
          }

          if (context.isObjectIncluded(InfProceduresNode.NAME)) {
			objects.add(new InfProceduresNode(context, _conn, this.databaseName));
          }

          // Functions and data types are added only from major version 9 on; below that both are
          // left out even when the profile includes them.
          if (majorVersion >= 9) {
            if (context.isObjectIncluded(InfFunctionsNode.NAME)) {
			objects.add(new InfFunctionsNode(context, _conn, this.databaseName));
            }
            if (context.isObjectIncluded(InfDatatypesNode.NAME)) {
			objects.add(new InfDatatypesNode(context, _conn, this.databaseName));
            }
          }

          if (context.isObjectIncluded(InfUsersNode.NAME)) {
			objects.add(new InfUsersNode(context, _conn, this.databaseName));
          }

          if (context.isObjectIncluded(InfRolesNode.NAME)) {
			objects.add(new InfRolesNode(context, _conn, this.databaseName));
          }
	}

	@Override
	public Object getObject() {
		// The database name is passed with an empty string and three false flags as they stand.
		DatabaseInfo sfo = new DatabaseInfo(this.databaseName, "", false, false, false);
		return ServerObjectNode.wrapObject(context, _conn,
				true, "DATABASE", sfo);
	}

	@Override
	public TableModel createTableModel() {
		return null;
	}

	@Override
	public JPopupMenu createPopupMenu(FrameActionListener listener) {
		return initPopupSchemaMenus.buildDatabaseMenu(listener, true, DbaToolsDatabase.NONE);
	}

}
