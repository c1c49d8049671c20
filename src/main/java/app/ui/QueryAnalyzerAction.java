/*
 * Opens a query panel for a connection picked from the docked schema tree or, failing that, from a
 * connection dialog. A tree node comes from the event's command path or from the current
 * selection. Walking up to its DirConnectionNode collects a database or catalog name and, when the
 * initial-context option is on, an Oracle or DB2 schema name. The node's profile is duplicated and
 * completed with credentials from an authentication dialog or from values cached on the monitor
 * profile; a successful connect caches them there again and a failed one clears them. The panel is
 * then built, moved to the collected database and schema, added to the frame and given focus later
 * on the event queue.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.queryanalyzer.QueryPanel;
import com.torsalor.datastudio.schematree.DirConnectionNode;
import com.torsalor.datastudio.schematree.db2.DB2SchemaNode;
import com.torsalor.datastudio.schematree.generic.GenCatalogNode;
import com.torsalor.datastudio.schematree.informix.InfDatabaseNode;
import com.torsalor.datastudio.schematree.mysql.MyDatabaseNode;
import com.torsalor.datastudio.schematree.oracle.OraSchemaNode;
import com.torsalor.datastudio.schematree.sqlserver.MSDatabaseNode;
import com.torsalor.datastudio.schematree.sybase.SybaseDatabaseNode;
import com.torsalor.datastudio.schematree.sybaseany.SyAnyDatabaseNode;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.sql.Connection;
import java.util.Properties;

import javax.swing.SwingUtilities;

public final class QueryAnalyzerAction extends AppAction {
	
	public QueryAnalyzerAction() {
		super("QUERY_ANALYZER");
	}

/** Execute this command. */
	@Override
	public void performAction(WorkspaceFrame parent, ActionEvent e) {
		Connection conn = null;
		Connection c2 = null;
		ConnectionProfile profile = null;
		ConnectionProfile monitorProfile = null;
		String libName = "";
		String schemaName = "";
		BaseTreeNode node = null;

		// Defaults to true when unset; when false, schema names found in the tree are not applied,
		// while database names still are.
		boolean initialContext =
				OptionSettings.getPropertyBool("querywindow.inital_context_schema",
											   true);

		// A non-null command is taken as a tree path; the node used is whatever the tree has
		// selected after expanding to it.
		if (e.getActionCommand() != null) {
			String command = e.getActionCommand();
			SchemaTree2 schemaTree1 =
					((TreeSelection) parent.getDockedFrame(0)).
					getTable();
			schemaTree1.expandToPath(command);
			node = schemaTree1.getSelectedNode();
		}

		// The plain selection is used only when the frame's document limit is zero; otherwise a
		// null node leads to the connection dialog below.
		if (node == null && parent.getDocumentLimit() == 0) {
			node =
					((TreeSelection) parent.getDockedFrame(0)).
					getTable().getSelectedNode();
		}

		if (node != null) {
			if (!(node instanceof DirConnectionNode)) {
				BaseTreeNode tmpNode = node;
				boolean done = false;
				// Walks upward from the node, so a name found on a higher ancestor overwrites one
				// found lower down; reaching a DirConnectionNode ends the walk and makes it the
				// node. Without such an ancestor no profile is taken.
				while (tmpNode != null && !done) {
					if (tmpNode instanceof InfDatabaseNode) {
						libName = tmpNode.toString();
					} else if (tmpNode instanceof MyDatabaseNode) {
						libName = tmpNode.toString();
					} else if (tmpNode instanceof MSDatabaseNode) {
						libName = tmpNode.toString();
					} else if (tmpNode instanceof SybaseDatabaseNode) {
						libName = tmpNode.toString();
					} else if (tmpNode instanceof SyAnyDatabaseNode) {
						libName = tmpNode.toString();
					} else if (tmpNode instanceof GenCatalogNode) {
						libName = tmpNode.toString();
					}
					if (tmpNode instanceof OraSchemaNode) {
						if (initialContext)
							schemaName = tmpNode.toString();
					} else if (tmpNode instanceof DB2SchemaNode) {
						if (initialContext)
							schemaName = tmpNode.toString();
					}

					tmpNode = (BaseTreeNode) tmpNode.getParent();
					if (tmpNode != null && tmpNode instanceof DirConnectionNode) {
						done = true;
						node = tmpNode;
					}
				}
			}
			if (node instanceof DirConnectionNode) {
				String connectAs = null;
				DirConnectionNode cn = (DirConnectionNode) node;
				monitorProfile = cn.getProfile();
				conn = cn.getConnection();
				// Work on a copy of the profile.
				profile = (ConnectionProfile) monitorProfile.duplicate();

				if (profile.isOracle())
					connectAs = profile.getRole();

				// Without a saved password, credentials come from the dialog until a connect
				// succeeds; after that the monitor profile's catalog, schema and owner fields hold
				// username, password and role, and they are reused without asking.
				if (profile.isPasswordSaved() == false) {
					if (monitorProfile.getCatalogName() == null) {
						AuthenticateDialog dlg =
								new AuthenticateDialog(parent,
												profile.getDecodedUsername(),
												false, connectAs);
						dlg.setVisible(true);
						if (!dlg.isOk()) {
							return;
						} else {
							profile.setPassword(dlg.getPassword());
							profile.setUsername(dlg.getLoginName());
							if (profile.isOracle())
								profile.setRole(dlg.getConnectAs());
						}
					} else {
						profile.setUsername(monitorProfile.getCatalogName());
						profile.setPassword(monitorProfile.getSchemaName());
						profile.setRole(monitorProfile.getOwnerName());
					}
				}
			}
		}

		// The dialog supplies a profile and an open connection together; cancelling leaves profile
		// null and the method returns.
		if (profile == null) {
			ConnectionSelectDialog d = new ConnectionSelectDialog(parent);
			d.setVisible(true);
			if (d.isOk()) {
				profile = d.connectionSettings;
				c2 = d.connection;
			}
		}
		if (profile == null)
			return;

		boolean freshConnection = false;
		if (e != null) {
			int modifiers = e.getModifiers();
			boolean ctrl = ((modifiers & InputEvent.CTRL_MASK) != 0);
			boolean alt = ((modifiers & InputEvent.ALT_MASK) != 0);
			boolean shift = ((modifiers & InputEvent.SHIFT_MASK) != 0);
			// Ctrl and Alt together reuse the connection node's own connection; when conn is null,
			// as on the dialog path, c2 becomes null and a new connection is opened below.
			freshConnection = ctrl && alt;
			if (freshConnection) {
				c2 = conn;
				freshConnection = true;
			}
		}

		// Success stores the credentials used on the monitor profile; failure clears them, so a
		// later open without a saved password prompts again.
		if (c2 == null) {
			try {
				c2 = profile.getConnection("QA");
				if (monitorProfile != null) {
					monitorProfile.setCatalogName(profile.getUsername());
					monitorProfile.setSchemaName(profile.getPassword());
					monitorProfile.setOwnerName(profile.getRole());
				}
			} catch (Exception ex) {
				if (monitorProfile != null) {
					monitorProfile.setCatalogName(null);
					monitorProfile.setSchemaName(null);
					monitorProfile.setOwnerName(null);
				}
				showError(parent, ex);
				return;
			}
		}
		Properties prop =
				ProductSettings.getInstance2().readProperties();
		boolean showQueryToolBar = false;
		if (prop.getProperty("show.querytoolbar", "true").equals("true")) {
			showQueryToolBar = true;
		}

		boolean multiTab =
				OptionSettings.getPropertyBool("querywindow.multitabquerywindow",
											   false);

		QueryPanel qa;
		if (c2 == null){
			qa = new QueryPanel(profile, owner, showQueryToolBar, multiTab);
		}
		else if (freshConnection) {
			qa =
					new QueryPanel(profile, c2, owner, showQueryToolBar,
								   multiTab, freshConnection);
		}
		else {
			qa = new QueryPanel(profile, c2, owner, showQueryToolBar, multiTab);
		}
		qa.setToolsMenu(true);

		// Empty names mean no matching ancestor was found, so no switch is made.
		if (libName.length() > 0) {
			qa.switchDatabase(libName, true, false);
		}
		if (schemaName.length() > 0) {
			qa.changeSchema(schemaName, true);
		}
		qa.setToolbarItems(new ButtonToolBar[] {parent.getToolBar(1)});
		parent.addDocument(qa);

		// Queued behind the events that are already waiting.
		SwingUtilities.invokeLater(new QueryAnalyzerActionFocusRequester(this, qa));
	}
}
