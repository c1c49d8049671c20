/*
 * Action that opens the object-finding dialog for a database connection. It first walks up from
 * the schema tree's selected node to pick up the name of an enclosing database node. It then gets
 * connection settings from ConnectionSelectDialog, rejects generic connections and MySQL servers
 * matched by isMySqlVersion, and opens a connection if the dialog did not supply one. Finally it
 * opens FindDialog with the connection and the database name, which stays empty when none was
 * found.
 */
package app.ui;

import com.torsalor.datastudio.schematree.DirConnectionNode;
import com.torsalor.datastudio.schematree.informix.InfDatabaseNode;
import com.torsalor.datastudio.schematree.mysql.MyDatabaseNode;
import com.torsalor.datastudio.schematree.sqlserver.MSDatabaseNode;
import com.torsalor.datastudio.schematree.sybase.SybaseDatabaseNode;
import com.torsalor.datastudio.schematree.sybaseany.SyAnyDatabaseNode;

import java.awt.event.ActionEvent;
import java.sql.Connection;

import javax.swing.JOptionPane;

public class ObjectSearchTool extends AppAction {

  public ObjectSearchTool() {
    super("TOOLS_OBJECTSEARCH");
  }

  public void performAction(WorkspaceFrame frame, ActionEvent e) {
    Connection connection = null;
    ConnectionProfile connectionSettings = null;
    String selectedDatabase = "";

    

    // find the database node, if any, above the node selected in the schema tree
    int count = frame.getDocumentLimit();
    // The tree walk runs only when getDocumentLimit returns 0; otherwise selectedDatabase stays
    // empty.
    if (count == 0)
    {
      TreeSelection selection = (TreeSelection) frame.getDockedFrame(0);
      SchemaTree2 handler = selection.getTable();
      BaseTreeNode node = handler.getSelectedNode();
      // A selected connection node has no database above it, so the walk is skipped.
      if (!(node instanceof DirConnectionNode)) {
        boolean found = false;
        BaseTreeNode parent = node;
        // Climbs parent by parent until a DirConnectionNode or the root is reached. Later matches
        // overwrite earlier ones, so the database node nearest the connection node wins.
        while (parent != null && !found) {
          if (parent instanceof InfDatabaseNode) {
            selectedDatabase = parent.toString();
          }
          else if (parent instanceof MyDatabaseNode) {
            selectedDatabase = parent.toString();
          }
          else if (parent instanceof MSDatabaseNode) {
            selectedDatabase = parent.toString();
          }
          else if (parent instanceof SybaseDatabaseNode) {
            selectedDatabase = parent.toString();
          }
          else if (parent instanceof SyAnyDatabaseNode) {
            selectedDatabase = parent.toString();
          }

          parent = (BaseTreeNode)parent.getParent();
          if (parent != null && parent instanceof DirConnectionNode) {
            found = true;
            BaseTreeNode connNode = parent;
          }
        }
      }
    }

    // connectionSettings has not been assigned above, so the selection dialog opens here;
    // cancelling it leaves both values null and the action returns.
    if(connectionSettings == null) {
      // no current connection selected so prompt for a new one.
      ConnectionSelectDialog dialog = new ConnectionSelectDialog(frame);
      dialog.setVisible(true);
      if (dialog.isOk()) {
        connectionSettings = dialog.connectionSettings;
        connection = dialog.connection;
      }
    }

    // do we have connection settings?
    if (connectionSettings == null)
      return;

    String errorTitle = Messages.get("ObjectSearch.OptionPaneTitle-ConnNotSupported", "Connection Not Supported");
    // is this a generic connection?
    if (connectionSettings.isGenericConnection()) {
      DialogUtils.showMessageWithTitle(frame,
        Messages.get("ObjectSearch.Msg-DoesNotSupportGeneric", "The ER Diagram Generator Tool does not support Generic JDBC/ODBC connection types."),
        errorTitle,
        JOptionPane.WARNING_MESSAGE);
      return;
    }

    // ensure that we have a valid connection
    if (connection == null) {
      // The dialog may return settings without an open connection. A failure to connect is shown
      // to the user and ends the action.
      try {
        connection = connectionSettings.getConnection();
      }
      catch (Exception excpt) {
        showError(frame, excpt);
        return;
      }
    } // end if no valid connection

    if (connection == null)
      return;

    // mysql will only support 5.0 upwards
    if (connectionSettings.isMySqlVersion(
      3, ConnectionProfile.VERSION_5_0)) {
      DialogUtils.showMessageWithTitle(frame,
        Messages.get("ObjectSearch.Msg-MySQL5PlusOnly", "The Object Finder only supports MySQL version 5.0 and greater."),
        errorTitle,
        JOptionPane.WARNING_MESSAGE);
      return;
    }

    if (selectedDatabase.length() > 0) {
    }
    // Show the "find object" dialog
    new FindDialog( frame, connectionSettings, connection, selectedDatabase).open();
  } // end method

} // end class
