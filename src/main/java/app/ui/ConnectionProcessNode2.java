/*
 * A schema tree node that carries a connection profile, a JDBC Connection, an object name and a
 * display label, and passes the label and a fixed "TREE_CONN_PROCESS" key to the base node. It
 * offers no table model, and it builds its popup from the shared session menu builder with the
 * process menu selected.
 */
package app.ui;

import com.torsalor.datastudio.schematree.Menus;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

public class ConnectionProcessNode2
    extends BaseTreeNode
{
    public final ConnectionProfile session;
    private Connection _conn;
    private String objectName = "";
    private String label = "";

    public ConnectionProcessNode2(
        ConnectionProfile newSession,
        Connection conn,
        String newObjectName,
        String newLabel)
    {
        super(newLabel, "TREE_CONN_PROCESS", "TREE_CONN_PROCESS");

        session = newSession;
        _conn = conn;
        objectName = newObjectName;
        label = newLabel;
    }

    public ConnectionProfile getSession()
    {
        return session;
    }

    public Connection getConnection()
    {
        return _conn;
    }

    public String getObjectName()
    {
        return objectName;
    }

    @Override
    public String toString()
    {
        return label;
    }

    @Override
    public TableModel createTableModel()
    {
        // Callers receive null, so no table model is shown for this node.
        return null;
    }

    @Override
    public JPopupMenu createPopupMenu(FrameActionListener context)
    {
        // The false flag and the NONE database are fixed, so the menu depends only on the context
        // and never on this node's fields.
        return initPopupManageMenus.buildSessionMenu(
            context,
            Menus.PROCESS,
            false,
            DbaToolsDatabase.NONE);
    }
}
