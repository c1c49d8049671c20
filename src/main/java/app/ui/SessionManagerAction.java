/*
 * Opens a session-monitoring panel for a database connection. It first tries to take the
 * connection profile from the schema tree selection by walking up to the owning connection node.
 * It then copies that profile and fills in credentials from a cache or a login dialog. If that
 * yields nothing, the user picks a connection in a dialog. Unsupported database types are refused
 * with a warning. It then opens a connection and checks read access to the system tables the
 * matching panel needs. Finally it adds that panel to the workspace and queues a focus request.
 */
package app.ui;

import com.torsalor.datastudio.schematree.DirConnectionNode;
import com.torsalor.datastudio.schematree.generic.GenCatalogNode;
import com.torsalor.datastudio.schematree.informix.InfDatabaseNode;
import com.torsalor.datastudio.schematree.mysql.MyDatabaseNode;
import com.torsalor.datastudio.schematree.sqlserver.MSDatabaseNode;
import com.torsalor.datastudio.schematree.sybase.SybaseDatabaseNode;
import com.torsalor.datastudio.schematree.sybaseany.SyAnyDatabaseNode;

import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public final class SessionManagerAction
  extends AppAction
{
  public SessionManagerAction()
  {
    super("DBATOOLS_SESSION_MANAGER_CTX");
  }
  
  @Override
  public void performAction(WorkspaceFrame cp, ActionEvent evt)
  {
    Connection connection = null;
    Connection nodeConn = null;
    ConnectionProfile profile = null;
    ConnectionProfile nodeProfile = null;
    String tableName = "";
    String catalogName = "";
    // The tree selection in docked frame 0 is consulted only when getDocumentLimit returns zero.
    if (cp.getDocumentLimit() == 0)
    {
      TreeSelection treeSel = (TreeSelection)cp.getDockedFrame(0);
      BaseTreeNode modelNode = treeSel.getTable().getSelectedNode();
      if (!(modelNode instanceof DirConnectionNode))
      {
        BaseTreeNode tableN = modelNode;
        boolean bFound = false;
        // Climbs parents until a DirConnectionNode ancestor is found, which then replaces
        // modelNode. If none exists, modelNode stays the original node, fails the test below, and
        // the connection dialog is used instead.
        while ((tableN != null) && (!bFound))
        {
          if ((tableN instanceof InfDatabaseNode)) {
            tableName = tableN.toString();
          } else if ((tableN instanceof MyDatabaseNode)) {
            tableName = tableN.toString();
          } else if ((tableN instanceof MSDatabaseNode)) {
            tableName = tableN.toString();
          } else if ((tableN instanceof SybaseDatabaseNode)) {
            tableName = tableN.toString();
          } else if ((tableN instanceof SyAnyDatabaseNode)) {
            tableName = tableN.toString();
          } else if ((tableN instanceof GenCatalogNode)) {
            tableName = tableN.toString();
          }
          tableN = (BaseTreeNode)tableN.getParent();
          if ((tableN != null) && ((tableN instanceof DirConnectionNode)))
          {
            bFound = true;
            modelNode = tableN;
          }
        }
      }
      if ((modelNode instanceof DirConnectionNode))
      {
        DirConnectionNode node = (DirConnectionNode)modelNode;
        nodeProfile = node.getProfile();
        nodeConn = node.getConnection();
        // Credentials and version are set on this copy; the node's own profile is updated only
        // after a connection succeeds further down.
        profile = (ConnectionProfile)nodeProfile.duplicate();
        try
        {
          // Any Exception or Error while reading metadata is swallowed, leaving the version fields
          // as they were.
          DatabaseMetaData mdata = profile.getConnection().getMetaData();
          if (mdata != null)
          {
            profile.setDatabaseMajorVersion(mdata.getDatabaseMajorVersion());
            profile.setDatabaseMinorVersion(mdata.getDatabaseMinorVersion());
          }
        }
        catch (Exception e) {}catch (Error error) {}
        String roleName = null;
        if (profile.isOracle()) {
          roleName = profile.getRole();
        }
        if (!profile.isPasswordSaved()) {
          // The node profile's catalog, schema and owner name fields act as a credential cache,
          // written after a successful connect and cleared after a failed one. A null catalog name
          // means there is nothing cached, so the user is prompted.
          if (nodeProfile.getCatalogName() == null)
          {
            AuthenticateDialog loginDlg = new AuthenticateDialog(cp, profile.getDecodedUsername(), false, roleName);
            loginDlg.setVisible(true);
            // Cancelling the login ends the action with nothing opened.
            if (!loginDlg.isOk()) {
              return;
            }
            profile.setPassword(loginDlg.getPassword());
            profile.setUsername(loginDlg.getLoginName());
            if (profile.isOracle()) {
              profile.setRole(loginDlg.getConnectAs());
            }
          }
          else
          {
            profile.setUsername(nodeProfile.getCatalogName());
            profile.setPassword(nodeProfile.getSchemaName());
            profile.setRole(nodeProfile.getOwnerName());
          }
        }
      }
    }
    // Reached when the tree gave no profile. The dialog may also supply an already open
    // connection.
    if (profile == null)
    {
      ConnectionSelectDialog connDlg = new ConnectionSelectDialog(cp);
      connDlg.setVisible(true);
      if (connDlg.isOk())
      {
        profile = connDlg.connectionSettings;
        connection = connDlg.connection;
      }
    }
    if (profile == null) {
      return;
    }
    // Only Oracle, SQL Server, Sybase ASE, MySQL, and DB2 LUW connections that pass
    // isDb2LuwVersion go on.
    if ((!profile.isOracle()) && (!profile.isSqlServer()) && (!profile.isSybaseAse()) && (!profile.isMySql()) && (!profile.isDb2LuwVersion(4, ConnectionProfile.VERSION_8_1)))
    {
      DialogUtils.showMessageWithTitle(cp, 
        Messages.get("SessionManagerCtx.Msg-OnlySupportX", "The Session Manager only supports Oracle, Sybase, SQL Server, MySQL and DB2 (version 8 and above) database connections."), 
        Messages.get("SessionManagerCtx.OptionPaneTitle-ConnNotSupported", "Connection Not Supported"), JOptionPane.WARNING_MESSAGE);
      
      return;
    }
    boolean use_conn = false;
    if (evt != null)
    {
      int modifiers = evt.getModifiers();
      boolean ctrl = (modifiers & ActionEvent.CTRL_MASK) != 0;
      boolean alt = (modifiers & ActionEvent.ALT_MASK) != 0;
      boolean shift = (modifiers & ActionEvent.SHIFT_MASK) != 0;
      // Ctrl+Alt reuses the tree node's own connection
      if ((ctrl) && (alt)) {
        // nodeConn is null when the profile came from the dialog, so a fresh connection is still
        // opened below while use_conn stays true.
        connection = nodeConn;
        use_conn = true;
      }
    }
    // On success, the credentials used are stored in the node profile so the next run skips the
    // login dialog. On failure they are cleared so the next run prompts again.
    if (connection == null) {
      try
      {
        connection = profile.getConnection();
        
        if (nodeProfile != null)
        {
          nodeProfile.setCatalogName(profile.getUsername());
          nodeProfile.setSchemaName(profile.getPassword());
          nodeProfile.setOwnerName(profile.getRole());
        }
      }
      catch (Exception ex)
      {
        if (nodeProfile != null)
        {
          nodeProfile.setCatalogName(null);
          nodeProfile.setSchemaName(null);
          nodeProfile.setOwnerName(null);
        }
        showError(cp, ex);
        return;
      }
    }
    ConnectionToolPanel panel = null;
    // Because && short-circuits, checkAccess runs only for the matching database type. If access
    // is denied, the later branches fail their type tests, so panel stays null and nothing opens.
    if ((profile.isSqlServer()) && 
      (checkAccess(cp, profile, connection, SessionMonitorPanel.getSystemTables())))
    {
      // Each panel type has three constructors: one without a connection, one that shares the
      // node's connection when use_conn is set, and one with the connection opened here.
      if (connection == null) {
        panel = new SessionMonitorPanel(profile);
      } else if (use_conn) {
        panel = new SessionMonitorPanel(profile, connection, use_conn);
      } else {
        panel = new SessionMonitorPanel(profile, connection);
      }
    }
    else if ((profile.isOracle()) && 
      (checkAccess(cp, profile, connection, OracleSessionPanel.getMonitoredViews())))
    {
      if (connection == null) {
        panel = new OracleSessionPanel(profile);
      } else if (use_conn) {
        panel = new OracleSessionPanel(profile, connection, use_conn);
      } else {
        panel = new OracleSessionPanel(profile, connection);
      }
    }
    else if ((profile.isSybaseAse()) && 
      (checkAccess(cp, profile, connection, SybaseSessionPanel.getTables())))
    {
      if (connection == null) {
        panel = new SybaseSessionPanel(profile);
      } else if (use_conn) {
        panel = new SybaseSessionPanel(profile, connection, use_conn);
      } else {
        panel = new SybaseSessionPanel(profile, connection);
      }
    }
    else if ((profile.isDb2Luw()) && 
      (checkAccess(cp, profile, connection, Db2SessionOptions.getNodes())))
    {
      if (connection == null) {
        panel = new Db2SessionOptions(profile);
      } else if (use_conn) {
        panel = new Db2SessionOptions(profile, connection, use_conn);
      } else {
        panel = new Db2SessionOptions(profile, connection);
      }
    }
    else if ((profile.isMySql()) && 
      (checkAccess(cp, profile, connection, MySqlSessionPanel.getEmptyRows())))
    {
      if (connection == null) {
        panel = new MySqlSessionPanel(profile);
      } else if (use_conn) {
        panel = new MySqlSessionPanel(profile, connection, use_conn);
      } else {
        panel = new MySqlSessionPanel(profile, connection);
      }
    }
    if (panel != null)
    {
      panel.setToolbarItems(new app.ui.ButtonToolBar[] { cp.getToolBar(1) });
      cp.addDocument(panel);
      

      // The focus request is queued to run after the current event finishes, once the panel has
      // been added.
      SwingUtilities.invokeLater(new SessionManagerActionFocusRequester(this, panel));
    }
  }
  
  private boolean checkAccess(WorkspaceFrame cp, ConnectionProfile profile, Connection connection, TableSpec2[] tables)
  {
    boolean accessGranted = true;
    ArrayList noAccessTables = TableAccessChecker.filterAccessible(profile, connection, tables);
    // A non-empty list from filterAccessible is shown to the user and denies access; a null or
    // empty list grants it.
    if ((noAccessTables != null) && (noAccessTables.size() > 0))
    {
      new AccessDialog(cp, UiConstants.ACCESS_DIALOG_TITLE, UiConstants.ACCESS_DIALOG_MESSAGE, noAccessTables).setVisible(true);
      

      accessGranted = false;
    }
    return accessGranted;
  }
}
