/*
 * Represents one Oracle user profile in the tree. Its only child, built in populate, is an
 * OraUserAssignedNode for the same profile name, and getObject hands the profile to actions as a
 * PROFILE object. It has no grid view of its own, since createTableModel returns null.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.ServerObjectNode;
import app.ui.ServerProfile;

public class OraProfileNode extends CachedListNode {

    public final ConnectionProfile context;

    private String profileName = "";
    private Connection _conn = null;

    public OraProfileNode(ConnectionProfile context, Connection conn, String profileName) {
        // The profile name serves as base label, display text and key for both the child node and
        // the wrapped object.
        super(profileName, "TREE_CONN_PROFILES", "TREE_CONN_PROFILES");
        this.context = context;
        this.profileName = profileName;
        _conn = conn;
    }

    public ConnectionProfile getContext() {
        return context;
    }

    public Connection getConnection() {
        return _conn;
    }

    public String getObjectName() {
        return profileName;
    }

    @Override
    public String toString() {
        return profileName;
    }

    @Override
    public void populate(ArrayList list) {
        list.add(new OraUserAssignedNode(context, _conn, profileName));

    }

    @Override
    public Object getObject() {
        // The profile travels as a ServerProfile with only its name set, wrapped under the type
        // PROFILE.
        ServerProfile _def = new ServerProfile();
        _def.name = profileName;

        return ServerObjectNode.wrapObject(context, _conn, true, "PROFILE", _def);
    }

    @Override
    public TableModel createTableModel() {
        return null;
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener parent) {
        return initPopupManageMenus.buildProfileMenu(parent, DbaToolsDatabase.ORACLE);
    }

}
