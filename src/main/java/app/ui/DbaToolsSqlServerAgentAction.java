/*
 * Opens a SQL Server Agent document for a connection the user chooses. performAction walks up from
 * the schema tree selection for a database name, always shows the connection dialog, and rejects
 * profiles that are not SQL Server. On Ctrl+Alt it drops the dialog's connection and sets
 * mgmtLinks. It then opens a connection if needed, asks canProceed whether the AgentPanel tables
 * pass the access check, and builds the panel with the matching constructor. The panel is added to
 * the frame, and DbaToolsSqlServerAgentActionFocusRequester gives it focus later.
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
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 *  Action that opens the SQL Server Agent panel
 *
 */
public class DbaToolsSqlServerAgentAction extends AppAction {

  /**
   *  Creates the SQL Server Agent action
   */
  public DbaToolsSqlServerAgentAction() {
    super("DBATOOLS_SQLSERVERAGENT");
  }

  /**
   * For the variant of this action under another command.
   */
  protected DbaToolsSqlServerAgentAction(String command) {
  	super(command);
  }


  /**
   *  Opens the SQL Server Agent window
   *
   *@param  frame  a <code>WorkspaceFrame</code> value
   *@param  event  an <code>ActionEvent</code> value
   */
  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent event) {
    // Stays null until the dialog below returns OK.
    ConnectionProfile connectionProfile = null;
    Connection connection = null;
    // Set only on Ctrl+Alt; it selects the three-argument AgentPanel constructor.
    boolean mgmtLinks = false;
    String dbName = "";
    String connName = "";
    // Only a frame with a document limit of zero is inspected, and its first docked frame must be
    // a TreeSelection or the cast throws.
    if (frame.getDocumentLimit() == 0) {
      TreeSelection detachedFrame = (TreeSelection) frame.getDockedFrame(0);
      SchemaTree2 treeTable = detachedFrame.getTable();
      BaseTreeNode node = treeTable.getSelectedNode();
      // If the selection is itself a connection node, no walk is made and dbName stays empty.
      if (!(node instanceof DirConnectionNode)) {
        boolean found = false;
        BaseTreeNode nodeTemp = node;
        // Walk up the tree until the connection node is reached
        while (nodeTemp != null && found == false) {
          if (nodeTemp instanceof InfDatabaseNode) {
            // Each database or catalog node on the way up overwrites dbName, so the one nearest
            // the connection node is kept.
            dbName = nodeTemp.toString();
          }
          else if (nodeTemp instanceof MyDatabaseNode) {
            dbName = nodeTemp.toString();
          }
          else if (nodeTemp instanceof MSDatabaseNode) {
            dbName = nodeTemp.toString();
          }
          else if (nodeTemp instanceof SybaseDatabaseNode) {
            dbName = nodeTemp.toString();
          }
          else if (nodeTemp instanceof SyAnyDatabaseNode) {
            dbName = nodeTemp.toString();
          }
          else if (nodeTemp instanceof GenCatalogNode) {
            dbName = nodeTemp.toString();
          }
          nodeTemp = (BaseTreeNode) nodeTemp.getParent();
          // The test runs on the parent just reached, so the loop stops at the first
          // DirConnectionNode ancestor, or at the root when getParent returns null.
          if (nodeTemp != null &&
              (nodeTemp instanceof DirConnectionNode)) {
            found = true;
            BaseTreeNode parentNode = nodeTemp;
          }
        }
      }
    }
    // The profile and connection come from the selection dialog; cancelling it leaves both null.
    if (connectionProfile == null) {
      ConnectionSelectDialog dialog = new ConnectionSelectDialog(frame);
      // Shown on every call, because nothing earlier sets connectionProfile.
      dialog.setVisible(true);
      if (dialog.isOk()) {
        connectionProfile = dialog.connectionSettings;
        connection = dialog.connection;
      }
    }

    // A cancelled selection ends the action without any message.
    if (connectionProfile == null) {
      return;
    }

    // Only SQL Server passes; any other vendor gets a warning and the action ends.
    if (!connectionProfile.isSqlServer()) {
      DialogUtils.showMessageWithTitle(frame,
          Messages.get("SQLServerAgent.Msg-SQLServerSupport", "The SQL Server Agent only supports SQL Server database connections."),
          Messages.get("SQLServerAgent.Msg-ConnNotSupported", "Connection Not Supported"),
          JOptionPane.WARNING_MESSAGE);
      return;
    }

    boolean opensSuppressed = false;
    boolean opensExtended = false;
    boolean updatesTrigger = false;

    // A null event leaves all three false.
    if (event != null) {
      // Example: with Ctrl and Alt held, mod carries both the CTRL_MASK and ALT_MASK bits, so
      // opensExtended and opensSuppressed are both true; Ctrl alone keeps the dialog's connection.
      int mod = event.getModifiers();
      opensExtended = (mod & ActionEvent.CTRL_MASK) != 0;
      opensSuppressed = (mod & ActionEvent.ALT_MASK) != 0;
      updatesTrigger = (mod & ActionEvent.SHIFT_MASK) != 0;

      // Ctrl+Alt discards the dialog's connection so a fresh one is opened from the profile below,
      // and the panel is built with management links.
      if (opensExtended == true && opensSuppressed == true) {
        connection = null;
        mgmtLinks = true;
      }
    }

    // If opening the connection fails, the error is shown and no panel is created.
    if (connection == null) {
      try {
        // Runs when the dialog gave no connection or Ctrl+Alt discarded it.
        connection = connectionProfile.getConnection();
      } catch (Exception e) {
        showError(frame, e);
        return;
      }
    }

    // Check if the connection profile supports SQL Server specific tables
    ConnectionToolPanel newPanel = null;
    // Always true here, since profiles that are not SQL Server returned earlier.
    if (connectionProfile.isSqlServer()) {
      // AgentPanel.getTabs supplies the table list that canProceed passes to TableAccessChecker.
      TableSpec2[] tables = AgentPanel.getTabs();
      if (canProceed(frame, connectionProfile, connection, tables)) {
        // This branch is reached only if getConnection returned null.
        if (connection == null) {
          newPanel = new AgentPanel(connectionProfile);
        } else {
          if (mgmtLinks) {
            // Only the Ctrl+Alt path reaches this constructor, and mgmtLinks is then always true.
            newPanel = new AgentPanel(connectionProfile, connection, mgmtLinks);
          }
          else {
            // Default path: the dialog's connection or a fresh one from the profile.
            newPanel = new AgentPanel(connectionProfile, connection);
          }
        }
      }
    }

    if (newPanel != null) {
      // The panel gets the frame's toolbar at index 1. Focus is requested after the panel is
      // added, on a later event-loop pass.
      newPanel.setToolbarItems(new ButtonToolBar[]{frame.getToolBar(1)});
      frame.addDocument(newPanel);
      SwingUtilities.invokeLater(new DbaToolsSqlServerAgentActionFocusRequester(this, newPanel));
    }
  }


  /**
   *  Checks the connection using the given tables
   *
   *@param  frame             an <code>WorkspaceFrame</code> value
   *@param  connectionProfile an <code>ConnectionProfile</code> value
   *@param  connection        an <code>Connection</code> value
   *@param  tables            a <code>TableSpec2[]</code> value
   *@return                   a <code>boolean</code> value, true if tables can be accessed
   */
  private boolean canProceed(WorkspaceFrame frame,
                             ConnectionProfile connectionProfile,
                             Connection connection,
                             TableSpec2[] tables) {
    // A null result counts as full access. A non-empty list is shown to the user and blocks
    // opening the panel.
    ArrayList inaccessible = TableAccessChecker.filterAccessible(connectionProfile, connection, tables);
    // Example: a returned list of three specs opens the AccessDialog with them and gives false; an
    // empty list falls through to true.
    if (inaccessible != null) {
      if (inaccessible.size() > 0) {
        // The title and message come from TableAccessStrings, unlike the UiConstants pair used by
        // the other actions here.
        AccessDialog t = new AccessDialog(frame, TableAccessStrings.TITLE, TableAccessStrings.MESSAGE, inaccessible);
        t.setVisible(true);
        return false;
      }
    }
    return true;
  }
}
