/*
 * Opens the query builder window after settling on a connection profile, a database and a schema.
 * It first takes these from an active query panel when the frame is not tabbed. If that gives no
 * profile and the frame's document limit is zero, it uses the connection node at or above the
 * schema tree selection. As a last resort it shows a connection select dialog. Generic connections
 * are refused with a warning; for any other profile a connection is opened unless the dialog
 * already supplied one.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;
import com.torsalor.datastudio.schematree.DirConnectionNode;
import com.torsalor.datastudio.schematree.db2.DB2SchemaNode;
import com.torsalor.datastudio.schematree.informix.InfDatabaseNode;
import com.torsalor.datastudio.schematree.mysql.MyDatabaseNode;
import com.torsalor.datastudio.schematree.oracle.OraSchemaNode;
import com.torsalor.datastudio.schematree.sqlserver.MSDatabaseNode;
import com.torsalor.datastudio.schematree.sybase.SybaseDatabaseNode;
import com.torsalor.datastudio.schematree.sybaseany.SyAnyDatabaseNode;
import com.torsalor.datastudio.tools.querybuilder.QueryBuilderFrame;

import java.awt.event.ActionEvent;
import java.sql.Connection;
import javax.swing.JOptionPane;

public class QueryBuilderAction extends AppAction {
   public QueryBuilderAction() {
      super("TOOLS_QUERYBUILDER_CTX");
   }

   @Override
   public void performAction(WorkspaceFrame frame, ActionEvent event) {
      Connection connection = null;
      ConnectionProfile profile = null;
      ConnectionProfile sourceProfile = null;
      String database = "";
      String schema = "";
      if (!frame.isTabbed()) {
         CPanelView view = frame.getActiveDocument();
         if (view != null && view instanceof QueryPanel) {
            QueryPanel queryPanel = (QueryPanel)frame.getActiveDocument();
            profile = queryPanel.getConnectionInfo();
            database = queryPanel.getCurrentDatabase();
            schema = queryPanel.getCurrentSchema();
         }
      }

      if (profile == null && frame.getDocumentLimit() == 0) {
         TreeSelection selection = (TreeSelection)frame.getDockedFrame(0);
         SchemaTree2 tree = selection.getTable();
         BaseTreeNode selectedNode = tree.getSelectedNode();
         if (!(selectedNode instanceof DirConnectionNode)) {
            BaseTreeNode node = selectedNode;
            boolean found = false;

            // walk up to the owning connection node, picking up database and schema on the way
            while (node != null && !found) {
               // Walking upward, each database node overwrites database, so the one nearest the
               // connection wins. Schema is set only while it is still empty, so it keeps the
               // first DB2 or Oracle schema reached, the one nearest the selection.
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
               } else if (node instanceof DB2SchemaNode) {
                  if (schema.length() == 0) {
                     schema = ((DB2SchemaNode)node).getSchema();
                  }
               } else if (node instanceof OraSchemaNode) {
                  if (schema.length() == 0) {
                     schema = ((OraSchemaNode)node).getSchema();
                  }
               }

               node = (BaseTreeNode)node.getParent();
               // Reaching a DirConnectionNode ends the walk and swaps that node into selectedNode.
               // With no such ancestor, selectedNode keeps the original node, the check below
               // fails, and the select dialog is used instead.
               if (node != null && node instanceof DirConnectionNode) {
                  found = true;
                  selectedNode = node;
               }
            }
         }

         if (selectedNode instanceof DirConnectionNode) {
            DirConnectionNode connectionNode = (DirConnectionNode)selectedNode;
            sourceProfile = connectionNode.getProfile();
            // For Oracle and DB2 LUW the database found in the tree is replaced by the profile's
            // current database name.
            if (sourceProfile.isOracle()) {
               database = sourceProfile.getCurrentDatabaseName(connection);
            } else if (sourceProfile.isDb2Luw()) {
               database = sourceProfile.getCurrentDatabaseName(connection);
            }

            String role = null;
            // Credentials are written only to this duplicate. sourceProfile receives them later,
            // and only after a successful connect.
            profile = (ConnectionProfile)sourceProfile.duplicate();
            if (profile.isOracle()) {
               role = profile.getRole();
            }

            if (!profile.isPasswordSaved()) {
               // sourceProfile's catalog, schema and owner name fields act as a credential cache
               // (username, password, role) that is filled after a successful connect. A null
               // catalog name means nothing is cached, so the login dialog is shown, and
               // cancelling it ends the action.
               if (sourceProfile.getCatalogName() == null) {
                  AuthenticateDialog loginDialog = new AuthenticateDialog(frame, "", false, role);
                  loginDialog.setVisible(true);
                  if (!loginDialog.isOk()) {
                     return;
                  }

                  profile.setPassword(loginDialog.getPassword());
                  profile.setUsername(loginDialog.getLoginName());
                  if (profile.isOracle()) {
                     profile.setRole(loginDialog.getConnectAs());
                  }
               } else {
                  profile.setUsername(sourceProfile.getCatalogName());
                  profile.setPassword(sourceProfile.getSchemaName());
                  profile.setRole(sourceProfile.getOwnerName());
               }
            }
         }
      }

      if (profile == null) {
         // If the dialog is cancelled, profile stays null and the action returns at the next
         // check.
         ConnectionSelectDialog selectDialog = new ConnectionSelectDialog(frame);
         selectDialog.setVisible(true);
         if (selectDialog.isOk()) {
            profile = selectDialog.connectionSettings;
            connection = selectDialog.connection;
         }
      }

      if (profile == null) {
         return;
      } else {
         if (profile.isGenericConnection()) {
            DialogUtils.showMessageWithTitle(frame, Messages.get("QueryBuilderCtx.Msg-GenericNotSupported", "The ER Diagram Generator Tool does not support Generic JDBC/ODBC connection types."), Messages.get("QueryBuilderCtx.OptionPaneTitle-ConnNotSupported", "Connection Not Supported"), JOptionPane.WARNING_MESSAGE);
         } else {
            if (connection == null) {
               try {
                  // Only the tree path reaches here with sourceProfile set. On success its cache
                  // fields are filled, so the next run skips the login dialog; on failure they are
                  // cleared, so the next run prompts again.
                  connection = profile.getConnection("QB");
                  if (sourceProfile != null) {
                     sourceProfile.setCatalogName(profile.getUsername());
                     sourceProfile.setSchemaName(profile.getPassword());
                     sourceProfile.setOwnerName(profile.getRole());
                  }
               } catch (Exception e) {
                  if (sourceProfile != null) {
                     sourceProfile.setCatalogName(null);
                     sourceProfile.setSchemaName(null);
                     sourceProfile.setOwnerName(null);
                  }

                  this.showError(frame, e);
                  return;
               }
            }

            // A getConnection call that returns null without throwing ends the action with no
            // message.
            if (connection == null) {
               return;
            }

            // database is empty when neither the panel, a database node nor the Oracle/DB2 lookup
            // supplied one.
            QueryBuilderFrame builderFrame = new QueryBuilderFrame(frame, this.owner, profile, connection, database);
            builderFrame.setVisible(true);
         }

      }
   }
}
