/*
 * Folder listing the foreign keys of one table. The keys are read through the standard JDBC
 * DatabaseMetaData.getImportedKeys rather than through a SQL query. Each row adds a GenKeyNode
 * named by the key. The catalog, schema and table name passed to the metadata call come from the
 * constructor.
 */
package com.torsalor.datastudio.schematree.sybaseiq;

import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.generic.GenKeyNode;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.ForeignKeyTableModel;

public final class SyIQForeignKeysNode extends CachedListNode {
    public final ConnectionProfile context;
    private Connection _conn;
    private String _catalog;
    private String _schema;
    private String _tableName;

    public SyIQForeignKeysNode(final ConnectionProfile connectionProfile, final Connection connection,
                               final String catalog, final String schema, final String tableName) {
        super(SchemaStrings.foreignKeys, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER");
        this._conn = null;
        this._catalog = "";
        this._schema = "";
        this._tableName = "";
        this.context = connectionProfile;
        this._conn = connection;
        this._tableName = tableName;
        this._catalog = catalog;
        this._schema = schema;
    }

    @Override
    public String toString() {
        return SchemaStrings.foreignKeys;
    }

    /**
     * When the metadata call throws, it is repeated once, but only if the connection reports
     * itself closed; otherwise the exception is rethrown to the outer catch. Either failure path
     * leaves rs null, so no children are added.
     */
    @Override
    public void populate(final ArrayList children) {
        ResultSet rs = null;
        try {
            try {
                rs = this._conn.getMetaData().getImportedKeys(this._catalog, this._schema, this._tableName);
            } catch (SQLException ee) {
                if (this._conn.isClosed()) {
                    rs = this._conn.getMetaData().getImportedKeys(this._catalog, this._schema, this._tableName);
                } else {
                    throw ee;
                }
            }
        } catch (SQLException sqle) {
            rs = null;
        }
        // An error while stepping through the rows ends the loop but keeps any children already
        // added. The result set is closed in finally, and a failure to close is ignored.
        if (rs != null) {
            try {
                while (rs.next()) {
                    // Column 12 of a JDBC getImportedKeys result is FK_NAME. There is one row per
                    // key column, so a key over two columns adds two children with the same name.
                    final String keyname = rs.getString(12);
                    children.add(new GenKeyNode(this.context, keyname));
                }
            } catch (SQLException ee2) {
            } finally {
                try {
                    rs.close();
                } catch (SQLException sqle2) {
                }
            }
        }
    }

    /**
     * The table model is built with null rather than with the loaded keys.
     */
    @Override
    public TableModel createTableModel() {
        return new ForeignKeyTableModel(null);
    }
}
