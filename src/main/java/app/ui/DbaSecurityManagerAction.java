/*
 * Resolves a connection profile, either by walking up from the tree selection to its connection
 * node or from a connection dialog. It then checks the database type, obtains a connection and
 * opens that type's security panel as a document. A copy of the profile carries any typed
 * credentials. The node's profile keeps them only after a successful connect and loses them on
 * failure, which lets a later run skip the login dialog. Before a panel opens, canProceed checks
 * the panel's system objects; if no panel opens, a connection this run created is closed again.
 */
package app.ui;

import com.torsalor.datastudio.schematree.DirConnectionNode;

import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Opens the Security Manager for the connection of the node selected in the tree, logging in
 * with the credentials kept from an earlier run, or for a connection picked in a dialog.
 */
public final class DbaSecurityManagerAction extends AppAction {
    public DbaSecurityManagerAction() {
        super("DBATOOLS_SECURITY_MANAGER_CTX");
    }

    @Override
    public void performAction(WorkspaceFrame ow, ActionEvent event) {
        Connection conn = null;
        Connection nodeConn = null;
        ConnectionProfile cp = null;
        ConnectionProfile nodeProfile = null;
        // The tree selection is used only when getDocumentLimit returns 0; any other value goes
        // straight to the connection dialog.
        if (ow.getDocumentLimit() == 0) {
            BaseTreeNode node = ((TreeSelection) ow.getDockedFrame(0)).getTable().getSelectedNode();
            // Walks up to the connection node that holds the selection.
            while (node != null && !(node instanceof DirConnectionNode)) {
                node = (BaseTreeNode) node.getParent();
            }
            if (node != null) {
                DirConnectionNode connNode = (DirConnectionNode) node;
                nodeProfile = connNode.getProfile();
                nodeConn = connNode.getConnection();
                // Typed credentials go into a copy; the node's profile keeps them in its catalog,
                // schema and owner fields only once a connection succeeds.
                cp = (ConnectionProfile) nodeProfile.duplicate();
                // Without a saved password, a null catalog name means no earlier run connected, so
                // the login dialog asks. Otherwise user name, password and role are read back from
                // the catalog, schema and owner names.
                if (!cp.isPasswordSaved()) {
                    if (nodeProfile.getCatalogName() == null) {
                        AuthenticateDialog login = new AuthenticateDialog(ow, cp.getDecodedUsername(), false,
                                cp.isOracle() ? cp.getRole() : null);
                        login.setVisible(true);
                        // Cancelling the login ends the action with nothing opened.
                        if (!login.isOk()) {
                            return;
                        }
                        cp.setPassword(login.getPassword());
                        cp.setUsername(login.getLoginName());
                        if (cp.isOracle()) {
                            cp.setRole(login.getConnectAs());
                        }
                    } else {
                        cp.setUsername(nodeProfile.getCatalogName());
                        cp.setPassword(nodeProfile.getSchemaName());
                        cp.setRole(nodeProfile.getOwnerName());
                    }
                }
            }
        }
        // A null profile here means the tree supplied none, so the dialog offers a profile
        // together with its connection. Cancelling leaves cp null, and the next check returns.
        if (cp == null) {
            ConnectionSelectDialog dialog = new ConnectionSelectDialog(ow);
            dialog.setVisible(true);
            if (dialog.isOk()) {
                cp = dialog.connectionSettings;
                conn = dialog.connection;
            }
        }
        if (cp == null) {
            return;
        }
        // Only Oracle, SQL Server, Sybase ASE, DB2 LUW and MySQL have security panels; any other
        // type gets a warning and stops.
        if (!cp.isOracle() && !cp.isSqlServer() && !cp.isSybaseAse() && !cp.isDb2Luw() && !cp.isMySql()) {
            DialogUtils.showMessageWithTitle(ow,
                    Messages.get("SecurityDBAManager.Msg-LimitedSupport", "The Security Manager only supports Oracle, Sybase, SQL Server, MySQL and DB2 database connections."),
                    Messages.get("SecurityDBAManager.OptionPaneTitle-ConnNotSupported", "Connection Not Supported"),
                    JOptionPane.WARNING_MESSAGE);
            return;
        }
        // Ctrl+Alt reuses the tree node's own connection.
        boolean share = false;
        if (event != null) {
            int modifiers = event.getModifiers();
            // Both masks must be set. With Ctrl alone, Alt alone or neither, the connection from
            // the dialog, if any, is kept.
            share = (modifiers & ActionEvent.CTRL_MASK) != 0 && (modifiers & ActionEvent.ALT_MASK) != 0;
            if (share) {
                conn = nodeConn;
            }
        }
        // Records whether this run created the connection, so that only such a connection is
        // closed when no panel opens.
        boolean opened = false;
        if (conn == null) {
            try {
                conn = cp.getConnection();
                opened = true;
                if (nodeProfile != null) {
                    // After a successful connect, user U1 with password p1 and no role is stored
                    // as catalog name U1, schema name p1 and owner null, ready for the next run.
                    nodeProfile.setCatalogName(cp.getUsername());
                    nodeProfile.setSchemaName(cp.getPassword());
                    nodeProfile.setOwnerName(cp.getRole());
                }
            } catch (Exception e) {
                // A failed connect clears the stored credentials, so the next run asks for a login
                // again.
                if (nodeProfile != null) {
                    nodeProfile.setCatalogName(null);
                    nodeProfile.setSchemaName(null);
                    nodeProfile.setOwnerName(null);
                }
                showError(ow, e);
                return;
            }
        }
        AdminToolDialog tp = null;
        // The first matching type decides the panel; if canProceed fails, tp stays null. share
        // selects the constructor that takes the shared flag.
        if (cp.isOracle() && canProceed(ow, cp, conn, OracleSecurityManagerPanel.getSystemObjects())) {
            tp = share ? new OracleSecurityManagerPanel(cp, conn, share) : new OracleSecurityManagerPanel(cp, conn);
        } else if (cp.isSqlServer() && canProceed(ow, cp, conn, MssqlSecurityPanel.getRows())) {
            tp = share ? new MssqlSecurityPanel(cp, conn, share) : new MssqlSecurityPanel(cp, conn);
        } else if (cp.isSybaseAse() && canProceed(ow, cp, conn, ChangePanel.getTreeRoots())) {
            tp = share ? new ChangePanel(cp, conn, share) : new ChangePanel(cp, conn);
        } else if (cp.isDb2Luw() && canProceed(ow, cp, conn, SecurityManagerPanel.getEmptyNodes())) {
            tp = share ? new SecurityManagerPanel(cp, conn, share) : new SecurityManagerPanel(cp, conn);
        } else if (cp.isMySql() && canProceed(ow, cp, conn, SecurityUsersPanel.getTargetObjects())) {
            tp = share ? new SecurityUsersPanel(cp, conn, share) : new SecurityUsersPanel(cp, conn);
        }
        if (tp == null && opened) {
            try {
                conn.close();
            } catch (Exception e) {
                // The tool is not shown; the connection is no longer needed.
            }
        }
        // The panel gets the frame's toolbar 1 and is added as a document. Focus is requested
        // through invokeLater, so it runs on the event thread after the document has been added.
        if (tp != null) {
            tp.setToolbarItems(new ButtonToolBar[] { ow.getToolBar(1) });
            ow.addDocument(tp);
            SwingUtilities.invokeLater(new DbaSecurityManagerActionFocusRequester(this, tp));
        }
    }

    /**
     * A non-empty list of system objects the user cannot read is shown, and the tool stays closed.
     */
    private boolean canProceed(WorkspaceFrame ow, ConnectionProfile cp, Connection connection, TableSpec2[] objects) {
        // A null list from filterAccessible counts as no denied objects.
        ArrayList denied = TableAccessChecker.filterAccessible(cp, connection, objects);
        if (denied != null && denied.size() > 0) {
            new AccessDialog(ow, UiConstants.ACCESS_DIALOG_TITLE, UiConstants.ACCESS_DIALOG_MESSAGE, denied).setVisible(true);
            return false;
        }
        return true;
    }
}
