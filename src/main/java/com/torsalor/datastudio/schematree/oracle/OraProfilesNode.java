/*
 * Lists every profile defined in the Oracle database under one folder, independent of any schema.
 * getQuery reads the distinct profile names from SYS.DBA_PROFILES, and mapRow turns each into an
 * OraProfileNode sharing this folder's profile and connection. The grid view comes from
 * ProfileLoader rather than that query, and the popup is the Oracle profile folder menu.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.ConnectionProfilesTableModel;
import app.ui.FrameActionListener;
import app.ui.ProfileLoader;

public class OraProfilesNode extends SchemaFolderList {

    public OraProfilesNode(ConnectionProfile context, Connection conn) {
        super(SchemaStrings.profiles, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, conn, context
                .getDatabase());
    }

    @Override
    public boolean printStackTrace() {
        return false;
    }

    @Override
    public String toString() {
        return SchemaStrings.profiles;
    }

    @Override
    public String getQuery() {
        // DISTINCT is needed because DBA_PROFILES holds one row per resource limit of each
        // profile, so every profile name repeats; reading it requires access to the SYS dictionary
        // view.
        return "SELECT DISTINCT PROFILE FROM SYS.DBA_PROFILES ORDER BY PROFILE";
    }

    @Override
    public BaseTreeNode mapRow(ResultSet rs) {
        String type = null;
        // A read error or a non-String value leaves type null, and mapRow then returns null for
        // that row.
        try {
            type = (String) rs.getObject(1);
        } catch (Exception e) {
            type = null;
        }
        if (type == null)
            return null;
        return new OraProfileNode(connProps, sqlConnection, type);
    }

    @Override
    public TableModel createTableModel() {
        ArrayList _lst = null;
        _lst = ProfileLoader.listProfiles (connProps, sqlConnection);
        ConnectionProfilesTableModel model = new ConnectionProfilesTableModel (_lst);
        return model;
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener parent) {
        return initPopupManageFolderMenus.buildProfileMenu(parent, DbaToolsDatabase.ORACLE);
    }

}
