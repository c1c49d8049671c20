/*
 * Lists the groups of one Sybase database as a folder of SybaseGroupNode children. getQueries
 * yields three statements to run in order: switch to the database, select the groups, then switch
 * back to master. mapRow turns each result row into a child node, keeping only names the profile's
 * filter admits. The table view instead lists principals through PrincipalQuery, and the popup is
 * the role folder menu labelled for groups.
 */
package com.torsalor.datastudio.schematree.sybase;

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
import app.ui.FrameActionListener;
import app.ui.PrincipalQuery;
import app.ui.SybaseRolesTableModel;

public class SybaseGroupsNode extends SchemaFolderList
{
    public static final String NAME;
    private String _database;
    private String[] scripts;
    
    static {
        NAME = SchemaStrings.groups;
    }
    
    public SybaseGroupsNode(final ConnectionProfile ctx, final Connection conn, final String database) {
        super(SybaseGroupsNode.NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", ctx, conn, database);
        // One array is reused: each getQueries call overwrites its three slots and returns the
        // same instance.
        this.scripts = new String[3];
        this._database = database;
        this.setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
    }
    
    @Override
    public String toString() {
        return SybaseGroupsNode.NAME;
    }
    
    @Override
    public String[] getQueries() {
        this.scripts[0] = "USE " + this.connProps.quoteIdentifier(this._database) + "";
        final StringBuilder sb = new StringBuilder();
        // Groups are sysusers rows whose uid equals gid and whose environ is set, minus any whose
        // uid appears as lrid in master.dbo.sysroles.
        String string = "select u.gid, u.name from dbo.sysusers u where u.uid = u.gid and u.environ is not null ";
        string += "and not exists (select id from master.dbo.sysroles r where r.lrid = u.uid) ";
        // When the profile's version check passes, the query also drops rows whose name matches a
        // role name and rows whose gid equals the negated suid.
        if (this.connProps.isSybaseAseVersion(4, ConnectionProfile.VERSION_12_0_B)) {
            string += "and not exists (select id from master.dbo.sysroles r where role_name(r.id) = u.name) ";
            string += "and NOT(gid = -suid) ";
        }
        sb.append(string);
        // A fixed row named public is unioned in, and the final order by name sorts it among the
        // selected groups.
        sb.append("union select -100 as gid, 'public' as name  ");
        sb.append("order by name ");
        this.scripts[1] = sb.toString();
        this.scripts[2] = "USE master";
        return this.scripts;
    }
    
    @Override
    public String getQuery() {
        return "";
    }
    
    @Override
    public BaseTreeNode mapRow(final ResultSet rs) {
        String string;
        int n;
        try {
            // Column 2 holds the group name. If reading fails, the name becomes null and the row
            // yields no child.
            string = (String)rs.getObject(2);
            n = rs.getInt(1);
        }
        catch (Exception ex) {
            string = null;
        }
        if (string == null) {
            return null;
        }
        if (this.connProps.isFilteredIn(SybaseGroupsNode.NAME, "", string)) {
            // Children built here always get an empty schema string.
            return new SybaseGroupNode(this.connProps, this.sqlConnection, this._database, "", string);
        }
        return null;
    }
    
    @Override
    public TableModel createTableModel() {
        ArrayList list = null;
        list = PrincipalQuery.listPrincipalsFiltered(this.connProps, this.sqlConnection, this._database, this.schemaName, true);
        return new SybaseRolesTableModel(list);
    }
    
    @Override
    public JPopupMenu createPopupMenu(final FrameActionListener actionListener) {
        return initPopupSchemaFolderMenus.buildRoleFolderMenu(actionListener, SchemaStrings.group, DbaToolsDatabase.SYBASE);
    }
}
