/*
 * Resolves a connection profile and a JDBC connection, then opens the database-specific instance
 * panel as a workspace document. The profile comes from the tree's connection node when
 * getDocumentLimit returns 0 and such a node is selected, and otherwise from
 * ConnectionSelectDialog. The supported-vendor check runs before any connection is opened. For the
 * matching vendor, canOpenWindow can stop the panel when TableAccessChecker reports tables.
 * Cancelling any dialog or failing to connect ends the action without opening anything.
 */
package app.ui;

import com.torsalor.datastudio.schematree.DirConnectionNode;

import java.awt.event.ActionEvent;
import java.sql.Connection;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Opens the Instance Manager for the connection of the node selected in the tree, asking for the
 * login when the connection has no saved credentials; without such a node the connection is
 * chosen in a dialog. Ctrl+Alt reuses the node's own connection.
 */
public final class InstanceManagerAction extends AppAction
{
	public InstanceManagerAction()
	{
		super("DBATOOLS_INSTANCEMANAGER_CTX");
	}

	@Override
	public void performAction(WorkspaceFrame ws, ActionEvent ev)
	{
		// conn stays null until the dialog supplies one or a connection is opened below. nodeConn
		// is kept apart so that Ctrl+Alt can use it.
		Connection conn = null;
		Connection nodeConn = null;
		ConnectionProfile connSettings = null;
		ConnectionProfile nodeProfile = null;
		// The tree selection is read only when getDocumentLimit returns 0; otherwise the
		// connection dialog below always runs.
		if (ws.getDocumentLimit() == 0)
		{
			// Docked frame 0 is cast to TreeSelection, and the walk below starts from its selected
			// node.
			BaseTreeNode node = ((TreeSelection) ws.getDockedFrame(0)).getTable().getSelectedNode();
			// Walks up to the connection node of the selection.
			while (node != null && !(node instanceof DirConnectionNode))
				node = (BaseTreeNode) node.getParent();
			if (node != null)
			{
				nodeProfile = ((DirConnectionNode) node).getProfile();
				nodeConn = ((DirConnectionNode) node).getConnection();
				// Login changes go to a copy; the node keeps them only after a connection succeeds.
				connSettings = (ConnectionProfile) nodeProfile.duplicate();
				// A saved password skips the login prompt. Otherwise the user must confirm, and
				// Cancel ends the action before any connection is opened.
				if (!connSettings.isPasswordSaved())
				{
					// The connect-as role is offered only for Oracle; other vendors pass null.
					String role = connSettings.isOracle() ? connSettings.getRole() : null;
					AuthenticateDialog login = new AuthenticateDialog(ws, connSettings.getDecodedUsername(), false, role);
					login.setVisible(true);
					if (!login.isOk())
						return;
					connSettings.setPassword(login.getPassword());
					connSettings.setUsername(login.getLoginName());
					if (connSettings.isOracle())
						connSettings.setRole(login.getConnectAs());
				}
			}
		}

		// Reached when there is no node profile. If this dialog is cancelled, connSettings stays
		// null and the check below returns.
		if (connSettings == null)
		{
			ConnectionSelectDialog dlg = new ConnectionSelectDialog(ws);
			dlg.setVisible(true);
			if (dlg.isOk())
			{
				connSettings = dlg.connectionSettings;
				conn = dlg.connection;
			}
		}
		if (connSettings == null)
			return;

		// DB2 passes only at version 9.0 or later, as tested by isDb2LuwVersion. A DB2 connection
		// below that gets this warning and nothing else.
		if (!connSettings.isOracle() && !connSettings.isSqlServer() && !connSettings.isSybaseAse() &&
				!connSettings.isMySql() && !connSettings.isDb2LuwVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0))
		{
			DialogUtils.showMessageWithTitle(ws,
					Messages.get("InstanceManager.msgSupportedServers", "The Instance Manager only supports " +
						"Oracle, Sybase, SQL Server, MySQL and DB2(version 9.0 or later) database connections."),
					Messages.get("InstanceManager.titleConnectionNotSupported", "Connection Not Supported"),
					JOptionPane.WARNING_MESSAGE);
			return;
		}

		boolean openNewConn = false;
		// Both Ctrl and Alt must be held. conn is then replaced with the node's connection, even
		// one the dialog supplied. With no node, that is null, so a new connection is opened
		// below. The panels are then built with true as their third argument.
		if (ev != null && (ev.getModifiers() & ActionEvent.CTRL_MASK) != 0 && (ev.getModifiers() & ActionEvent.ALT_MASK) != 0)
		{
			conn = nodeConn;
			openNewConn = true;
		}
		// Any exception from getConnection, such as a refused login, is shown and ends the action;
		// no panel is created.
		if (conn == null)
		{
			try
			{
				conn = connSettings.getConnection();
			}
			catch (Exception ex)
			{
				showError(ws, ex);
				return;
			}
		}

		RefreshablePanel aPanel = null;
		// The first vendor test that matches decides. If its canOpenWindow returns false, the
		// later branches test other vendors and fail, so aPanel stays null and nothing opens.
		if (connSettings.isOracle() && canOpenWindow(ws, connSettings, conn, InstancePanel.getDictionaryViews()))
			aPanel = openNewConn ? new InstancePanel(connSettings, conn, true) : new InstancePanel(connSettings, conn);
		else if (connSettings.isSqlServer() && canOpenWindow(ws, connSettings, conn, InstanceManagerPanel.getTabInfos()))
			aPanel = openNewConn ? new InstanceManagerPanel(connSettings, conn, true) : new InstanceManagerPanel(connSettings, conn);
		else if (connSettings.isSybaseAse() && canOpenWindow(ws, connSettings, conn, InstanceTabPanel.getItems()))
			aPanel = openNewConn ? new InstanceTabPanel(connSettings, conn, true) : new InstanceTabPanel(connSettings, conn);
		else if (connSettings.isDb2Luw() && canOpenWindow(ws, connSettings, conn, Db2InstanceManagerPanel.getItems()))
			aPanel = openNewConn ? new Db2InstanceManagerPanel(connSettings, conn, true) : new Db2InstanceManagerPanel(connSettings, conn);
		else if (connSettings.isMySql() && canOpenWindow(ws, connSettings, conn, InstanceParametersPanel.getParameterTypes()))
			aPanel = openNewConn ? new InstanceParametersPanel(connSettings, conn, true) : new InstanceParametersPanel(connSettings, conn);

		if (aPanel != null)
		{
			// The panel gets workspace toolbar 1 and is added as a document. Focus is requested
			// afterwards through a later event-thread task.
			aPanel.setToolbarItems(new ButtonToolBar[] {ws.getToolBar(1)});
			ws.addDocument(aPanel);
			SwingUtilities.invokeLater(new FocusRequest(this, aPanel));
		}
	}

	/**
	 * The tables the user may not read are listed in a dialog, and the window is not opened.
	 */
	private boolean canOpenWindow(WorkspaceFrame ws, ConnectionProfile connSettings, Connection conn, TableSpec2[] specs)
	{
		// canOpenWindow also shows the access dialog as a side effect. A null list counts like an
		// empty one, and the window may open.
		java.util.ArrayList tableList = TableAccessChecker.filterAccessible(connSettings, conn, specs);
		if (tableList != null && tableList.size() > 0)
		{
			new AccessDialog(ws, UiConstants.ACCESS_DIALOG_TITLE, UiConstants.ACCESS_DIALOG_MESSAGE, tableList).setVisible(true);
			return false;
		}
		return true;
	}
}
