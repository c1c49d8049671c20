/*
 * Opens an Oracle server statistics document for a connection taken from the selected schema tree
 * node or, failing that, chosen in a connection dialog. Non-Oracle profiles are refused with a
 * warning. A password that is not saved is asked for, or taken from credentials cached in the
 * original profile's catalog, schema and owner name fields. A new connection is opened unless
 * Ctrl+Alt asks to share the node's existing one. If the access check returns any tables, an
 * access dialog shows them and nothing opens; otherwise the panel is added to the workspace and
 * focused on a later event-thread turn.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.schematree.DirConnectionNode;
import com.torsalor.datastudio.schematree.generic.GenCatalogNode;
import com.torsalor.datastudio.schematree.informix.InfDatabaseNode;
import com.torsalor.datastudio.schematree.mysql.MyDatabaseNode;
import com.torsalor.datastudio.schematree.sqlserver.MSDatabaseNode;
import com.torsalor.datastudio.schematree.sybase.SybaseDatabaseNode;
import com.torsalor.datastudio.schematree.sybaseany.SyAnyDatabaseNode;

import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public final class ServerStatisticsAction extends AppAction {

    public ServerStatisticsAction() {
        super("DBATOOLS_STATISTICS_CTX");
    }

    @Override
    public void performAction(WorkspaceFrame workspaceframe, ActionEvent actionevent) {
        Connection connection = null;
        Connection connection1 = null;
        ConnectionProfile profile = null;
        ConnectionProfile oldProfile = null;
        String s = "";
        String s1 = "";
        // The tree is consulted only when getDocumentLimit returns 0, and the first docked frame
        // is cast to a TreeSelection.
        if (workspaceframe.getDocumentLimit() == 0) {
            TreeSelection dockedframe = (TreeSelection) workspaceframe.getDockedFrame(0);
            BaseTreeNode basetreenode = dockedframe.getTable().getSelectedNode();

            if (!(basetreenode instanceof DirConnectionNode)) {
                boolean foundConnection = false;
                // walk up to the owning connection node
                while (basetreenode != null && !foundConnection) {
                    if (basetreenode instanceof InfDatabaseNode) {
                        s = basetreenode.toString();
                    } else if (basetreenode instanceof MyDatabaseNode) {
                        s = basetreenode.toString();
                    } else if (basetreenode instanceof MSDatabaseNode) {
                        s = basetreenode.toString();
                    } else if (basetreenode instanceof SybaseDatabaseNode) {
                        s = basetreenode.toString();
                    } else if (basetreenode instanceof SyAnyDatabaseNode) {
                        s = basetreenode.toString();
                    } else if (basetreenode instanceof GenCatalogNode) {
                        s = basetreenode.toString();
                    }
                    // Reaching the root without a connection node leaves basetreenode null, so the
                    // tree path yields no profile.
                    basetreenode = (BaseTreeNode) basetreenode.getParent();
                    if (basetreenode != null && (basetreenode instanceof DirConnectionNode)) {
                        foundConnection = true;
                    }
                }
            }
            if (basetreenode instanceof DirConnectionNode) {
                String role = null;

                DirConnectionNode directoryconnectionnode = (DirConnectionNode) basetreenode;
                oldProfile = directoryconnectionnode.getProfile();
                connection1 = directoryconnectionnode.getConnection();
                // Works on a duplicate so typed credentials do not alter the tree's profile; only
                // the cache fields of oldProfile are written further down.
                profile = (ConnectionProfile) oldProfile.duplicate();

                if (profile.isOracle()) {
                    role = profile.getRole();
                }

                if (!profile.isPasswordSaved()) {
                    // A null catalog name on the original means nothing is cached, so the user is
                    // prompted, and cancelling the dialog ends the action.
                    if (oldProfile.getCatalogName() == null) {
                        AuthenticateDialog logindialog = new AuthenticateDialog(workspaceframe, profile.getDecodedUsername(), false, role);
                        logindialog.setVisible(true);
                        if (!logindialog.isOk()) {
                            return;
                        }
                        profile.setPassword(logindialog.getPassword());
                        profile.setUsername(logindialog.getLoginName());
                        if (profile.isOracle()) {
                            profile.setRole(logindialog.getConnectAs());
                        }
                    } else {
                        // Reuses the username, password and role cached by an earlier successful
                        // connect.
                        profile.setUsername(oldProfile.getCatalogName());
                        profile.setPassword(oldProfile.getSchemaName());
                        profile.setRole(oldProfile.getOwnerName());
                    }
                }
            }
        }
        // Reached when the tree gave no connection node; cancelling the dialog leaves profile null
        // and the next check exits.
        if (profile == null) {
            ConnectionSelectDialog connectionselectdialog = new ConnectionSelectDialog(workspaceframe);
            connectionselectdialog.setVisible(true);
            if (connectionselectdialog.isOk()) {
                profile = connectionselectdialog.connectionSettings;
                connection = connectionselectdialog.connection;
            }
        }
        if (profile == null) {
            return;
        }
        // Checked after either source, so a profile chosen in the dialog is refused too if it is
        // not Oracle.
        if (!profile.isOracle()) {
            String message =
                    Messages.get("StatisticsCtx.Msg-OnlyOracle",
                            "The Server Statistics only supports Oracle database connections.");

            String title = Messages.get("StatisticsCtx.Msg-ConnNotSupported", "Connection Not Supported");

            DialogUtils.showMessageWithTitle(workspaceframe, message, title, JOptionPane.WARNING_MESSAGE);
            return;
        }
        boolean shareConnection = false;

        if (actionevent != null) {
            int i = actionevent.getModifiers();
            // Ctrl+Alt reuses the tree node's existing connection instead of opening a new one.
            boolean ctrlDown = (i & ActionEvent.CTRL_MASK) != 0;
            boolean altDown = (i & ActionEvent.ALT_MASK) != 0;
            boolean shiftDown = (i & ActionEvent.SHIFT_MASK) != 0;
            // connection1 is null when no connection node was found, so with Ctrl+Alt the dialog's
            // connection is dropped and a fresh one is opened below.
            if (ctrlDown && altDown) {
                shareConnection = true;
                connection = connection1;
            }
        }
        // On success the entered credentials are cached on the original profile for the next run;
        // on failure the cache is cleared, so the next run prompts again.
        if (connection == null) {
            try {
                connection = profile.getConnection();
                if (oldProfile != null) {
                    oldProfile.setCatalogName(profile.getUsername());
                    oldProfile.setSchemaName(profile.getPassword());
                    oldProfile.setOwnerName(profile.getRole());
                }
            } catch (Exception exception) {
                if (oldProfile != null) {
                    oldProfile.setCatalogName(null);
                    oldProfile.setSchemaName(null);
                    oldProfile.setOwnerName(null);
                }
                showError(workspaceframe, exception);
                return;
            }
        }
        // A non-empty result stops here with the access dialog, so the panel is built only when
        // the check returns nothing.
        ArrayList arraylist = TableAccessChecker.filterAccessible(profile, connection,
                OracleStatisticsPanel.getStatTables());

        if (arraylist != null && arraylist.size() > 0) {
            String accessTitle = UiConstants.ACCESS_DIALOG_TITLE;
            String accessMessage = UiConstants.ACCESS_DIALOG_MESSAGE;

            AccessDialog tabledialog = new AccessDialog(workspaceframe, accessTitle, accessMessage, arraylist);
            tabledialog.setVisible(true);
            return;
        }
        Properties properties = ProductSettings.getInstance2().readProperties();
        boolean showQueryToolbar = false;
        // The setting defaults to true, and only the exact text "true" turns the toolbar flag on.
        String toolbarSetting = properties.getProperty("show.querytoolbar", "true");
        if (toolbarSetting.equals("true")) {
            showQueryToolbar = true;
        }
        boolean multiTabQueryWindow = OptionSettings.getPropertyBool("querywindow.multitabquerywindow", false);
        OracleStatisticsPanel statpanel = null;
        // Connection is still null here only if profile.getConnection returned null without
        // throwing, and then the panel gets just the profile.
        if (connection == null) {
            statpanel = new OracleStatisticsPanel(profile);
        } else if (shareConnection) {
            statpanel = new OracleStatisticsPanel(profile, connection, shareConnection);
        } else {
            statpanel = new OracleStatisticsPanel(profile, connection);
        }

        statpanel.setToolbarItems(new ButtonToolBar[]{workspaceframe.getToolBar(1)});
        workspaceframe.addDocument(statpanel);
        // Focus is requested only after the document has been added, on a later turn of the event
        // thread.
        SwingUtilities.invokeLater(new ServerStatisticsActionFocusRequestTask(this, statpanel));
    }
}
