/*
 * Opens a log manager panel for an Oracle connection chosen from the workspace. The profile comes
 * from the DirConnectionNode at or above the selected tree node, with credentials from the node's
 * cache or a login dialog, and otherwise from a connection selection dialog. Non-Oracle profiles
 * are refused. A connection is reused or opened, and the node's cached credentials are kept or
 * cleared depending on whether that open succeeded. The panel is added to the frame only when the
 * access check returns nothing.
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

public final class LogManagerAction extends AppAction {
	public LogManagerAction() {
		super("DBATOOLS_REDOLOG_MANAGER_CTX");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent evt) {
		Connection connection = null;
		Connection connection2 = null;
		ConnectionProfile profile = null;
		ConnectionProfile profile2 = null;
		String database = "";
		String label = "";

		// The tree selection is consulted only when getDocumentLimit returns 0, and the first
		// docked frame must be a TreeSelection or the cast fails.
		if (frame.getDocumentLimit() == 0) {
			DockableEditorFrame dockedFrame = frame.getDockedFrame(0);
			BaseTreeNode connectionNode = ((TreeSelection) dockedFrame).getTable().getSelectedNode();
			if (!(connectionNode instanceof DirConnectionNode)) {
				BaseTreeNode node = connectionNode;
				boolean found = false;

				// Walks up from the selected node until a parent is a DirConnectionNode, which
				// then becomes connectionNode. With no such ancestor the profile stays null and
				// the selection dialog below is used.
				while (node != null && found == false) {
					if (node instanceof InfDatabaseNode) {
						database = node.toString();
					} else if (node instanceof MyDatabaseNode) {
						database = node.toString();
					} else if (node instanceof MSDatabaseNode) {
						database = node.toString();
					} else if (node instanceof SybaseDatabaseNode) {
						database = node.toString();
					} else if (node instanceof SyAnyDatabaseNode) {
						database = node.toString();
					} else if (node instanceof GenCatalogNode) {
						database = node.toString();
					}

					node = (BaseTreeNode) node.getParent();
					if (node != null && node instanceof DirConnectionNode) {
						found = true;
						connectionNode = node;
					}
				}
			}
			if (connectionNode instanceof DirConnectionNode) {
				String connectAs = null;
				DirConnectionNode dirNode = (DirConnectionNode) connectionNode;
				profile2 = dirNode.getProfile();
				connection = dirNode.getConnection();
				// Credentials go into a duplicate, so the node's own profile changes only after a
				// connection succeeds.
				profile = (ConnectionProfile) profile2.duplicate();
				if (profile.isOracle()) {
					connectAs = profile.getRole();
				}
				if (!profile.isPasswordSaved()) {
					// The catalog, schema and owner names of profile2 hold the username, password
					// and role saved after an earlier successful connect; when absent the user is
					// prompted.
					if (profile2.getCatalogName() == null) {
						AuthenticateDialog loginDialog = new AuthenticateDialog(
								frame,
								profile.getDecodedUsername(),
								false,
								connectAs);
						loginDialog.setVisible(true);
						// login cancelled
						if (!loginDialog.isOk()) {
							return;
						}
						profile.setPassword(loginDialog.getPassword());
						profile.setUsername(loginDialog.getLoginName());
						if (profile.isOracle()) {
							profile.setRole(loginDialog.getConnectAs());
						}

					} else {
						// reload stored credentials
						profile.setUsername(profile2.getCatalogName());
						profile.setPassword(profile2.getSchemaName());
						profile.setRole(profile2.getOwnerName());
					}
				}
			}
		}

		if (profile == null) {
			ConnectionSelectDialog csd = new ConnectionSelectDialog(frame);
			csd.setVisible(true);
			if (csd.isOk()) {
				profile = csd.connectionSettings;
				connection2 = csd.connection;
			}
		}

		if (profile == null) {
			return;
		}

		if (!profile.isOracle()) {
			DialogUtils.showMessageWithTitle(
					frame,
					Messages.get("LogManagerCtx.msgSupportedConnections",
							"The Log Manager only supports Oracle database connections."),
					Messages.get("LogManagerCtx.titleConnectionNotSupported",
							"Connection Not Supported"),
					JOptionPane.WARNING_MESSAGE);
			return;
		}

		boolean reuseConnection = false;
		if (evt != null) {
			int modifiers = evt.getModifiers();
			boolean ctrlDown = (modifiers & ActionEvent.CTRL_MASK) != 0;
			boolean altDown = (modifiers & ActionEvent.ALT_MASK) != 0;
			boolean shiftDown = (modifiers & ActionEvent.SHIFT_MASK) != 0;
			// Ctrl+Alt reuses the node's existing connection; if that is null, a new one is still
			// opened below and reuseConnection stays true.
			if (ctrlDown == true && altDown == true) {
				connection2 = connection;
				reuseConnection = true;
			}
		}

		// A successful connect stores the credentials in the node's profile for next time. A
		// failure clears them so the next attempt prompts again, shows the error and aborts.
		if (connection2 == null) {
			try {
				connection2 = profile.getConnection();
				// update the node details
				if (profile2 != null) {
					profile2.setCatalogName(profile.getUsername());
					profile2.setSchemaName(profile.getPassword());
					profile2.setOwnerName(profile.getRole());
				}
			} catch (Exception exception) {
				if (profile2 != null) {
					profile2.setCatalogName(null);
					profile2.setSchemaName(null);
					profile2.setOwnerName(null);
				}
				showError(frame, exception);
				return;
			}
		}

		// determine if user has access to the objects to query
		ArrayList accessibleObjects = TableAccessChecker.filterAccessible(
				profile,
				connection2,
				LogManagerPanel.getLogViews());
		// A non-empty result from the access check is shown in an AccessDialog and stops the panel
		// from opening.
		if (accessibleObjects != null && accessibleObjects.size() > 0) {
			new AccessDialog(
					frame,
					UiConstants.ACCESS_DIALOG_TITLE, UiConstants.ACCESS_DIALOG_MESSAGE,
					accessibleObjects).setVisible(true);
			return;
		}

		Properties properties = ProductSettings.getInstance2().readProperties();
		boolean showToolbar = properties.getProperty("show.querytoolbar", "true").equals("true");
		boolean multiTab = OptionSettings.getPropertyBool(
				"querywindow.multitabquerywindow",
				false);

		LogManagerPanel logManagerPanel = null;
		// Chooses the panel constructor by connection state: none, a reused node connection, or
		// one opened here.
		if (connection2 == null) {
			logManagerPanel = new LogManagerPanel(profile);
		} else if (reuseConnection == true) {
			logManagerPanel = new LogManagerPanel(
					profile,
					connection2,
					reuseConnection);
		} else {
			logManagerPanel = new LogManagerPanel(profile, connection2);
		}

		logManagerPanel.setToolbarItems(
				new ButtonToolBar[] { frame.getToolBar(1) });
		frame.addDocument(logManagerPanel);

		// Focus is requested after the current event completes, by which time the panel has been
		// added.
		SwingUtilities.invokeLater(
				new RequestFocusTask(this, logManagerPanel));
	}

}
