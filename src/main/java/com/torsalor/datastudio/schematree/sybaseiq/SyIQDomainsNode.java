/*
 * Folder that lists user-defined types owned by users other than SYS, one child node per row of
 * its SQL query. getQuery supplies that SQL, and mapRow turns one result row into a
 * SyIQDomainNode, or into null when the row cannot be read or is filtered out. The table view
 * loads types separately through DataTypeQuery for the database and schema given to the
 * constructor.
 */
package com.torsalor.datastudio.schematree.sybaseiq;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.DataTypeQuery;
import app.ui.DomainTableModel;
import app.ui.FrameActionListener;
import app.ui.SqlStatementUtil;

public class SyIQDomainsNode extends SchemaFolderList {
    public static final String NAME;

    static {
        NAME = SchemaStrings.domains;
    }

    private String _database;
    private String _schema;

    public SyIQDomainsNode(final ConnectionProfile connectionProfile, final Connection sqlConnection,
                           final String database, final String schema) {
        super(SyIQDomainsNode.NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER",
                connectionProfile, sqlConnection, database);
        this._database = database;
        this._schema = schema;
    }

    @Override
    public String toString() {
        return SyIQDomainsNode.NAME;
    }

    @Override
    public String getQuery() {
        // The query joins each type to its creator and to its base domain. The SYS owner is
        // excluded case-insensitively through UPPER, and rows come back sorted by type name.
        // mapRow depends on this column order, reading column 1 as the type name, 2 as the width,
        // 4 as the owner and 5 as the domain name.
        return "select type_name, width, scale, sysusers.name, domain_name from sysusertype, sysusers, sysdomain where sysusertype.creator = sysusers.uid and sysusertype.domain_id = sysdomain.domain_id and (UPPER(sysusers.name) !='SYS') order by type_name";
    }

    @Override
    public BaseTreeNode mapRow(final ResultSet rs) {
        String typeName = "";
        String typeDesc = "";
        String schemaName = "";
        int width = 0;
        // Any failure while reading the row sets the type name to null, so this row yields no node
        // instead of propagating the exception.
        try {
            typeName = SqlStatementUtil.trimNullBytes(rs.getString(1));
            width = rs.getInt(2);
            schemaName = SqlStatementUtil.trimNullBytes(rs.getString(4));
            typeDesc = SqlStatementUtil.trimNullBytes(rs.getString(5));
        } catch (Exception e) {
            typeName = null;
        }
        if (typeName == null) {
            return null;
        }
        SyIQDomainNode node = null;
        // A node is made only when the profile's filter accepts the owner and type name under this
        // folder's NAME. The description is the base domain followed by the width in parentheses.
        // For example, domain "char" with width 10 gives "char(10)". A SQL NULL width reads as 0
        // from getInt.
        if (this.connProps.isFilteredIn(NAME, schemaName, typeName)) {
            node = new SyIQDomainNode(this.connProps, this.sqlConnection, this._database, schemaName, typeName, typeDesc + "(" + width + ")");
        }
        return node;
    }

    @Override
    public TableModel createTableModel() {
        ArrayList domains = null;
        domains = DataTypeQuery.listTypes(this.connProps, this.sqlConnection, this._database,
                this._schema);
        return new DomainTableModel(domains);
    }

    @Override
    public JPopupMenu createPopupMenu(final FrameActionListener frameActionListener) {
        return initPopupSchemaFolderMenus.buildDataTypeFolderMenu(frameActionListener,
                DbaToolsDatabase.NONE);
    }
}
