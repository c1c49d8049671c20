/*
 * Captures, for a schema tree node, the database name, connection profile and JDBC connection of
 * the connection node that owns it. fromNode finds these by climbing parents to the nearest
 * DirConnectionNode. resolveConnection then authenticates the profile and, when a connection was
 * held, opens a fresh one, returning a new NodeInfo.
 */
package com.torsalor.datastudio.schematree;

import com.torsalor.datastudio.schematree.generic.GenCatalogNode;
import com.torsalor.datastudio.schematree.informix.InfDatabaseNode;
import com.torsalor.datastudio.schematree.mysql.MyDatabaseNode;
import com.torsalor.datastudio.schematree.sqlserver.MSDatabaseNode;
import com.torsalor.datastudio.schematree.sybase.SybaseDatabaseNode;
import com.torsalor.datastudio.schematree.sybaseany.SyAnyDatabaseNode;

import java.sql.Connection;

import app.ui.WorkspaceFrame;
import app.ui.BaseTreeNode;
import app.ui.ConnectionHolder;
import app.ui.ConnectionProfile;

public class NodeInfo {
    public final String database;
    public final ConnectionProfile dbInfo;
    public final ConnectionProfile connectionInfo;
    public final Connection conn;

    protected NodeInfo(String database, ConnectionProfile dbInfo, ConnectionProfile connectionInfo,
            Connection conn) {
        this.database = database;
        this.dbInfo = dbInfo;
        this.connectionInfo = connectionInfo;
        this.conn = conn;
    }

    public static NodeInfo fromNode(BaseTreeNode node) {
        String b_database;
        ConnectionProfile b_dbInfo;
        ConnectionProfile b_connectionInfo;
        Connection b_conn;

        if (node == null) {
            return null;
        } else {
            // These are the defaults kept for a node with no connection ancestor: an empty
            // database name and null profiles and connection.
            b_database = "";
            b_dbInfo = null;
            b_connectionInfo = null;
            b_conn = null;

            if (! (node instanceof DirConnectionNode)) {
                BaseTreeNode currNode = node;
                boolean foundDBNode = false;
                // Climbs the parents. Each database-type node passed sets the name, so a higher
                // one overwrites a lower one. Example: for a table under MyDatabaseNode sales
                // under a connection node, the second pass sets sales and then stops, with node
                // replaced by the connection node. Without such an ancestor, the loop ends at the
                // root and node stays unchanged.
                while (currNode != null && (! foundDBNode)) {
                    if (currNode instanceof InfDatabaseNode) {
                        b_database = currNode.toString();
                    } else if (currNode instanceof MyDatabaseNode) {
                        b_database = currNode.toString();
                    } else if (currNode instanceof MSDatabaseNode) {
                        b_database = currNode.toString();
                    } else if (currNode instanceof SybaseDatabaseNode) {
                        b_database = currNode.toString();
                    } else if (currNode instanceof SyAnyDatabaseNode) {
                        b_database = currNode.toString();
                    } else if (currNode instanceof GenCatalogNode) {
                        b_database = currNode.toString();
                    }
                    currNode = (BaseTreeNode)currNode.getParent();
                    if (currNode != null && currNode instanceof DirConnectionNode) {
                        foundDBNode = true;
                        node = currNode;
                    }
                }
            }

            // Both profile fields receive the same profile from the connection node.
            if (node instanceof DirConnectionNode) {
                DirConnectionNode conn_node = (DirConnectionNode) node;
                b_connectionInfo = conn_node.getProfile();
                b_conn = conn_node.getConnection();
                b_dbInfo = b_connectionInfo;
            }
            return new NodeInfo(b_database, b_dbInfo, b_connectionInfo, b_conn);
        }
    }

    public static NodeInfo resolveConnection(WorkspaceFrame cp, NodeInfo nodeInfo) {
        char b_password[] = null;
        ConnectionProfile b_dbInfo = nodeInfo.dbInfo;
        ConnectionProfile b_connectionInfo = nodeInfo.connectionInfo;
        ConnectionProfile b_connectionInfoUpdate = null;
        // Authentication runs even when no connection is held. The authenticated profile is used
        // only for openConnection, while the result keeps the original profiles. nodeInfo must not
        // be null.
        ConnectionProfile profile = ConnectionHolder.authenticate(cp, b_connectionInfo);

        // A null result from openConnection makes this method return null, so callers must check
        // for null before using conn.
        if (nodeInfo.conn != null) {
            Connection c = ConnectionHolder.openConnection(cp, profile);
            if (c != null) {
                return new NodeInfo(nodeInfo.database, nodeInfo.dbInfo, nodeInfo.connectionInfo, c); 
            } else {
                return null;
            }
        } else {
            return new NodeInfo(nodeInfo.database, nodeInfo.dbInfo, nodeInfo.connectionInfo, null); 
        }
    }
}
