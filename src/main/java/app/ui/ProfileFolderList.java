/*
 * Tree folder that lists connection profiles. getQuery supplies the SQL whose rows are listed.
 * mapRow turns each row's first column into a ConnectionProfileNode bound to the folder's profile
 * and connection. createTableModel builds its table from ProfileLoader's list.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

public class ProfileFolderList extends SchemaFolderList {

    public ProfileFolderList(ConnectionProfile ci, Connection con) {
        super(SchemaStrings.profiles, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", ci, con, ci.getDatabase());
    }

    @Override
    public String toString() {
        return SchemaStrings.profiles;
    }

    @Override
    public String getQuery() {
        return "SELECT ProfileName FROM DBC.ProfileInfo ORDER BY ProfileName";
    }

    @Override
    public BaseTreeNode mapRow(ResultSet rs) {
        String name = null;
        try {
            // Any exception while reading the column is swallowed. name stays null and mapRow
            // returns null for that row instead of failing.
            name = rs.getString(1);
        } catch(Exception e) {}
        ConnectionProfileNode node = null;
        if(name != null) {
            node = new ConnectionProfileNode(connProps, sqlConnection, name);
        }
        return node;
    }

    @Override
    public TableModel createTableModel() {
        ArrayList profiles = null;
        profiles = ProfileLoader.listProfiles(connProps, sqlConnection);
        return new ProfilesTableModel(profiles);
    }
}
