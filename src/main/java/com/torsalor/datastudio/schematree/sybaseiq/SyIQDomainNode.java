/*
 * Leaf tree node for one user-defined data type (domain), created with its database, owner schema,
 * type name and a ready-made description. Its label combines the profile's schema-qualified
 * display name with that description. getObject wraps the type as a "DATATYPE" object for actions
 * on it, and its popup is the data type menu. It has no table model.
 */
package com.torsalor.datastudio.schematree.sybaseiq;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.DbObjectInfo2;
import app.ui.SqlDataType;

public class SyIQDomainNode extends BaseTreeNode {
    public final ConnectionProfile context;
    private Connection _conn;
    private String _name;
    private String _database;
    private String _schema;
    private String typeDescription;

    public SyIQDomainNode(final ConnectionProfile connectionProfile, final Connection connection,
                          final String database, final String schema, final String name,
                          String typeDescription) {
        super(name, "TREE_CONN_UDDTS", "TREE_CONN_UDDTS");
        this._conn = null;
        this._name = null;
        this._database = null;
        this._schema = null;
        this.typeDescription = null;
        this.context = connectionProfile;
        this._conn = connection;
        this._name = name;
        this._database = database;
        this._schema = schema;
        this.typeDescription = typeDescription;
    }

    public ConnectionProfile getContext() {
        return this.context;
    }

    public Connection getConnection() {
        return this._conn;
    }

    public String getDatabase() {
        return this._database;
    }

    public String getSchema() {
        return this._schema;
    }

    public String getObjectName() {
        return this._name;
    }

    /**
     * Example: schema "dba", name "money_t" and description "numeric(19)" give the profile's
     * display name for dba and money_t followed by " [numeric(19)]". A null description shows as
     * "[null]" through string concatenation.
     */
    @Override
    public String toString() {
        return this.context.getSchemaDisplayName(this._schema, this._name) + " [" + this.typeDescription + "]";
    }

    /**
     * Only the database, schema and name identify the type; the remaining three SqlDataType fields
     * are passed as empty strings. The true flag, the profile and the connection go to
     * DbObjectInfo2.create.
     */
    @Override
    public Object getObject() {
        return DbObjectInfo2.create(true, "DATATYPE",
                new SqlDataType(this._database, this._schema, this._name, "", "", ""),
                this.context, this._conn);
    }

    @Override
    public TableModel createTableModel() {
        return null;
    }

    /**
     * The data type menu is built with true and DbaToolsDatabase.NONE.
     */
    @Override
    public JPopupMenu createPopupMenu(final FrameActionListener frameActionListener) {
        return initPopupSchemaMenus.buildDataTypeMenu(frameActionListener, true,
                DbaToolsDatabase.NONE);
    }
}
