/*
 * Gathers a connection profile, an open JDBC connection and a database and schema name, then opens
 * the ER diagram dialog with them. When the document limit is 0, it walks up the schema tree from
 * the selected node to its connection node, picking up names, and copies that node's profile,
 * asking for credentials if no password is saved. If that yields no profile, the user picks a
 * connection from a dialog. Generic connections are refused, and credentials that connect are
 * cached on the tree's original profile.
 */
package app.ui;

import com.torsalor.datastudio.schematree.DirConnectionNode;
import com.torsalor.datastudio.schematree.db2.DB2SchemaNode;
import com.torsalor.datastudio.schematree.informix.InfDatabaseNode;
import com.torsalor.datastudio.schematree.mysql.MyDatabaseNode;
import com.torsalor.datastudio.schematree.oracle.OraSchemaNode;
import com.torsalor.datastudio.schematree.sqlserver.MSDatabaseNode;
import com.torsalor.datastudio.schematree.sybase.SybaseDatabaseNode;
import com.torsalor.datastudio.schematree.sybaseany.SyAnyDatabaseNode;

import java.awt.event.ActionEvent;
import java.sql.Connection;

import javax.swing.JOptionPane;

public class ERDiagramGeneratorAction extends AppAction {

    public ERDiagramGeneratorAction() {
        super("TOOLS_ERDIAGRAMGENERATOR_CTX");
    }

    @Override
    public void performAction(WorkspaceFrame owner, ActionEvent e) {
        Connection        connection = null;
        ConnectionProfile settings = null;
        ConnectionProfile profile = null;

        // Empty strings, not null, reach ERDiagramDialog.open when the tree supplies no name.
        String databaseName = "";
        String schemaName =  "";

        // The tree selection is used only when getDocumentLimit() is 0, and docked frame 0 must be
        // a TreeSelection.
        if (owner.getDocumentLimit() == 0) {
            TreeSelection frame = (TreeSelection) owner.getDockedFrame(0);
            SchemaTree2 tree = frame.getTable();
            BaseTreeNode start = tree.getSelectedNode();
            
            // get connection node, database name, and schema name
            // If there is an onwer node, get it's name as schema name

           if (start instanceof DirConnectionNode) {

               // if Connection node is selected, the databasename and schemaname will 
               // be retrieved in later code.
           } else {
               BaseTreeNode node = start;
               boolean done = false;

               // Walks parent links until a connection node is met or the top is passed. Each
               // database node overwrites databaseName, so the highest one below the connection
               // wins, while the empty check lets only the nearest DB2 or Oracle schema node set
               // schemaName.
               for (;!done && node != null;) {
                   if (node instanceof InfDatabaseNode) {
                       databaseName = node.toString();
                   } else if (node instanceof MyDatabaseNode) {
                       databaseName = node.toString();
                   } else if (node instanceof MSDatabaseNode) {
                       databaseName = node.toString();
                   } else if (node instanceof SybaseDatabaseNode) {
                       databaseName = node.toString();
                   } else if (node instanceof SyAnyDatabaseNode) {
                       databaseName = node.toString();
                   } else if (node instanceof DB2SchemaNode) {
                       if (schemaName.length() == 0)
                           schemaName = ((DB2SchemaNode) node).getSchema();
                   } else if (node instanceof OraSchemaNode) {
                       if (schemaName.length() == 0)
                           schemaName = ((OraSchemaNode) node).getSchema();
                   }

                   // If a null parent is reached first, start keeps the selected node, the profile
                   // block below is skipped and the connection dialog is used.
                   node = (BaseTreeNode) node.getParent();

                   // sometimes the parent of Connection node may be root node
                   // so, be careful at this one.

                   if (node != null && node instanceof DirConnectionNode) {
                       start = node;
                       done = true;
                   }
               }
           }

           // Now, we have the database name, schema name, and connection settings
           if (start instanceof DirConnectionNode) {
               settings = ((DirConnectionNode) start).getProfile();

               // For Oracle and DB2 LUW the database name comes from the profile, replacing
               // anything taken from the tree.
               if (settings.isOracle()) {
                   databaseName = settings.getCurrentDatabaseName(connection);

               } else if (settings.isDb2Luw()) {
                   databaseName = settings.getCurrentDatabaseName(connection);
               }

               String defaultRole = null;

               // Credentials go on this copy; the tree's profile changes only in the caching step
               // after a successful connect.
               profile = (ConnectionProfile) settings.duplicate();

               if (profile.isOracle()) {
                   defaultRole = profile.getRole();
               }

               if (!profile.isPasswordSaved()) {
                   // A non-null catalog name on the original settings marks credentials cached by
                   // an earlier successful run; without it the user is prompted.
                   if (settings.getCatalogName() == null) {
                       AuthenticateDialog dlg = new AuthenticateDialog(
                                                         owner,
                                                         "",
                                                         false,
                                                         defaultRole);
                       dlg.setVisible(true);

                       // Cancelling the login ends the action without offering the connection
                       // dialog.
                       if (!dlg.isOk()) {
                           return;
                       }

                       String pass = dlg.getPassword();
                       profile.setPassword(pass);

                       String user = dlg.getLoginName();
                       profile.setUsername(user);

                       if (profile.isOracle()) {
                           String role = dlg.getConnectAs();
                           profile.setRole(role);
                       }
                   } else {
                       // we don't care about profile password
                       // so, just use the settings password
                       profile.setUsername(settings.getCatalogName());
                       // Reads back what a successful connect stored: username from catalog name,
                       // password from schema name, role from owner name.
                       profile.setPassword(settings.getSchemaName());
                       profile.setRole(settings.getOwnerName());
                   }
               }
           }
        }

        // Reached when the document limit is not 0 or the tree gave no connection node; this
        // dialog supplies a profile and an already open connection, so the connect step is
        // skipped.
        if (profile == null) {
            ConnectionSelectDialog dialog = new ConnectionSelectDialog(owner);
            dialog.setVisible(true);

            if (dialog.isOk()) {
                connection = dialog.connection;
                profile = dialog.connectionSettings;
            }
        }

        if (profile == null) {
            return;
        }

        // Checked after both sources, so tree and dialog profiles are refused alike.
        if (profile.isGenericConnection()) {
            DialogUtils.showMessageWithTitle(
                owner,
                Messages.get("ERDiagramGeneratorCtx.msgGenericConnections",
                            "The ER Diagram Generator Tool does not support Generic " +
                            "JDBC/ODBC connection types."),
                Messages.get("ERDiagramGeneratorCtx.titleConnectionNotSupported",
                             "Connection Not Supported"),
                JOptionPane.WARNING_MESSAGE);
            return;
        }

        if (connection == null) {
            try {
                connection = profile.getConnection();
                // The credentials just used are stored on the original settings so the next run
                // skips the login prompt.
                settings.setCatalogName(profile.getUsername());
                settings.setSchemaName(profile.getPassword());
                settings.setOwnerName(profile.getRole());
            } catch (Exception ex) {
                // A failed connect clears the cached credentials, so the next run prompts again,
                // and the error is shown before returning.
                settings.setCatalogName(null);
                settings.setSchemaName(null);
                settings.setOwnerName(null);
                showError(owner, ex);
                return;
            }
        }

        if (connection == null) {
            return;
        }

        ERDiagramDialog.open(
                              owner,
                              profile,
                              connection,
                              databaseName,
                              schemaName);

    }
}
