/*
 * Opens the server script generator for a connection taken from the tree or from a dialog. When
 * the workspace's document limit is zero, it walks up from the selected node to the nearest
 * DirConnectionNode, duplicates its profile and fills credentials from a login dialog or from
 * values cached on the directory profile. If no profile results, a connection select dialog
 * supplies the profile and possibly a connection. Unsupported types end with a warning; otherwise
 * a connection is opened if needed, the credentials are cached on success or cleared on failure,
 * and the generator dialog is shown.
 */
package app.ui;

import com.torsalor.datastudio.schematree.DirConnectionNode;

import java.awt.event.ActionEvent;
import java.sql.Connection;
import javax.swing.JOptionPane;

public class GenerateServerScriptAction extends AppAction
{
   public GenerateServerScriptAction()
   {
      super("TOOLS_SERVER_SCRIPTGENERATOR");
   }

   @Override
   public void performAction(
      WorkspaceFrame winWorkspace,
      ActionEvent    event)
   {
       Connection              connection = null;
       ConnectionProfile       settings = null;
       ConnectionProfile       dirSettings = null;

       // Take the connection from the selected tree node
       if(winWorkspace.getDocumentLimit() == 0)
       {
           // The cast assumes docked frame 0 is a TreeSelection whenever the document limit is
           // zero.
           TreeSelection tree =
               (TreeSelection)winWorkspace.getDockedFrame(0);
           BaseTreeNode selectedNode = tree.getTable().getSelectedNode();
           boolean gotNode = false;

           // If the selected node is not a DirConnectionNode search parents
           // for the DirConnectionNode
           if(!(selectedNode instanceof DirConnectionNode))
           {
               // Climbs getParent links until a DirConnectionNode is found or a null parent ends
               // the loop; selectedNode changes only on a match.
               BaseTreeNode nextNode = selectedNode;

               // Search parents
               while((nextNode != null)&&(gotNode == false))
               {
                   nextNode = (BaseTreeNode)nextNode.getParent();

                   if((nextNode != null) &&
                   (nextNode instanceof DirConnectionNode))
                   {
                       gotNode = true;
                       selectedNode = nextNode;
                   }
               }
           }

           if(selectedNode instanceof DirConnectionNode)
           {
               dirSettings = ((DirConnectionNode)selectedNode).getProfile();
               // Credentials entered below go into this duplicate, not into dirSettings.
               settings = (ConnectionProfile) dirSettings.duplicate();

               // Check for connection role
               String connectAs = null;

               // The role is offered to the login dialog only for Oracle profiles; otherwise
               // connectAs stays null.
               if(settings.isOracle())
               {
                   connectAs = settings.getRole();
               }

               if(!settings.isPasswordSaved())
               {
                   // Ask for credentials unless they were stored by an earlier connection
                   if(dirSettings.getCatalogName() == null)
                   {
                       AuthenticateDialog loginDialog = new AuthenticateDialog(winWorkspace,
                                                            "",
                                                            false,
                                                            connectAs);

                       loginDialog.setVisible(true);

                       if(loginDialog.isOk())
                       {
                           settings.setPassword(loginDialog.getPassword());
                           settings.setUsername(loginDialog.getLoginName());

                           if(settings.isOracle())
                           {
                               settings.setRole(loginDialog.getConnectAs());
                           }

                       }
                       else
                       {
                           // Cancelling the login dialog abandons the whole action.
                           return;
                       }
                   }
                   else
                   {
                       // The cached username, password and role are kept in the catalog, schema
                       // and owner name fields, as written after a successful connection below.
                       settings.setUsername(dirSettings.getCatalogName());
                       settings.setPassword(dirSettings.getSchemaName());
                       settings.setRole(dirSettings.getOwnerName());
                   }
               }
           }
       }

       // Still null when the document limit is non-zero or no DirConnectionNode lies on the
       // selected node's path.
       if(settings == null)
       {
           // Display the Connection Select dialog
           ConnectionSelectDialog connectionSelectDialog = new ConnectionSelectDialog(winWorkspace);

           connectionSelectDialog.setVisible(true);

           // Check that the user selected a connection and clicked on OK
           if (connectionSelectDialog.isOk())
           {
                settings = connectionSelectDialog.connectionSettings;
                // A connection supplied here skips the connect step below.
                connection = connectionSelectDialog.connection;
           }
       }

       // If there is no connection selected, then we're done.
       if(settings == null) return;
       // Checked for both profile sources, so a dialog-chosen Derby, DB2 iSeries or generic
       // connection is rejected too.
       if (settings.isGenericConnection() || settings.isDerby() || settings.isDb2iSeries()) {
          DialogUtils.showMessageWithTitle(winWorkspace,
                                           Messages.get("ServerScriptGenerator.Msg-NotSupportGeneric", "The Script Generator Tool does not support Apache Derby, DB2iSeries and Generic JDBC/ODBC connection types."),
                                           Messages.get("ServerScriptGenerator.OptionPaneTitle-ConnNotSupported", "Connection Not Supported"),
                                           JOptionPane.WARNING_MESSAGE);
          return;
       }
       else
       {
           if (connection == null) {
              try
              {
                 // On success the credentials just used are cached on the directory profile, so
                 // the next run skips the login prompt.
                 connection = settings.getConnection();
                 dirSettings.setCatalogName(settings.getUsername());
                 dirSettings.setSchemaName(settings.getPassword());
                 dirSettings.setOwnerName(settings.getRole());
              }
              catch(Exception e)
              {
                 // Clearing the cache makes the next run prompt again instead of reusing
                 // credentials that failed.
                 dirSettings.setCatalogName(null);
                 dirSettings.setSchemaName(null);
                 dirSettings.setOwnerName(null);
                 showError(winWorkspace, e);
                 return;
              }
           }
       }

       // is the connection instantiated?
       if (connection == null) return;

       ServerScriptGeneratorDialog loginDialog =
           new ServerScriptGeneratorDialog(winWorkspace,
                                                    settings,
                                                    connection,
                                                    "",
                                                    "");

       loginDialog.setVisible(true);
   }
}
