/*
 * Opens a query panel on the connection behind the selected schema tree node after asking for
 * login details. The action walks up from the selected node to its DirConnectionNode, noting
 * database or catalog and schema names met on the way. It fills the duplicated connection profile
 * from AuthenticateDialog, opens a connection and builds the QueryPanel with toolbar and tab
 * settings. The panel is scoped to the noted database and schema, added as a document, and passed
 * to a follow-up runnable on the event dispatch thread.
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
import java.sql.Connection;
import java.util.Properties;

import javax.swing.SwingUtilities;

public final class QueryAnalyzerAsAction extends AppAction {

   public QueryAnalyzerAsAction() { 
       super("QUERY_ANALYZER_AS");
   }

   @Override
   public void performAction(WorkspaceFrame context, ActionEvent event) {
      
      // Pass the database to QA so it may be set
      String databaseName = "";
      String schemaName = "";
      
      // figure out what user selected for this operation
      ConnectionProfile profile = null;
      Connection connection = null;
      // Only with a document limit of 0 is the docked frame read as the tree; otherwise profile
      // stays null and the action returns.
      if (context.getDocumentLimit() == 0) {
         TreeSelection componentFrame = (TreeSelection)context.getDockedFrame(0);
         BaseTreeNode treeNode = componentFrame.getTable().getSelectedNode();
         // A selected connection node skips the walk and is used directly below.
         if (treeNode instanceof DirConnectionNode == false) {
            // Determine database and schema name
            boolean databaseFound = false;
            // Each matching ancestor overwrites the name, so the highest match below the
            // connection wins; selecting a table under schema S under connection C sets schemaName
            // to S and stops at C. With no connection ancestor the walk ends at null and nothing
            // opens.
            while (treeNode != null && databaseFound == false) {
               if (treeNode instanceof InfDatabaseNode)
                  databaseName = treeNode.toString();
               else if (treeNode instanceof MyDatabaseNode)
                  databaseName = treeNode.toString();
               else if (treeNode instanceof MSDatabaseNode)
                  databaseName = treeNode.toString();
               else if (treeNode instanceof SybaseDatabaseNode)
                  databaseName = treeNode.toString();
               else if (treeNode instanceof SyAnyDatabaseNode)
                  databaseName = treeNode.toString();
               else if (treeNode instanceof GenCatalogNode)
                  databaseName = treeNode.toString();
                  
               if (treeNode instanceof OraSchemaNode)
                  schemaName = treeNode.toString();
               else if (treeNode instanceof DB2SchemaNode)
                  schemaName = treeNode.toString();
               
               BaseTreeNode parentNode = (BaseTreeNode)treeNode.getParent();
               if (parentNode != null) {
                  
                  if (parentNode instanceof DirConnectionNode) {
                     databaseFound = true;
                     treeNode = parentNode;
                  }
               }
               // When the parent was the connection node, treeNode already points to it and the
               // loop ends.
               if (databaseFound == false)
                  treeNode = parentNode;
            }
         }
         if (treeNode instanceof DirConnectionNode) {
            DirConnectionNode folder = (DirConnectionNode)treeNode;
            String connectAs = null;
            profile = (ConnectionProfile)(folder.getProfile().duplicate());
            // For Oracle the profile's role is offered in the dialog and the chosen role is
            // written back.
            if (profile.isOracle())
               connectAs = profile.getRole();
            
            AuthenticateDialog loginDialog = new AuthenticateDialog(context, "", false, connectAs);
            loginDialog.setVisible(true);
            
            // Cancelling the dialog returns without connecting.
            if (loginDialog.isOk()) {
               profile.setPassword(loginDialog.getPassword());
               profile.setUsername(loginDialog.getLoginName());
               
               if (profile.isOracle())
                  profile.setRole(loginDialog.getConnectAs());
            }
            else
               return;
         }
      }
      
      if (profile == null) 
         return;
      
		try {
         // connection is still null at this point, so a connection is opened with the "QA"
         // argument; any exception is shown and ends the action.
         if (connection == null)
            connection = profile.getConnection("QA");
		}
		catch (Exception e) {
         showError(context, e);
			return;
		}

      // Create the query panel.
      Properties props = ProductSettings.getInstance2().readProperties();
      boolean showToolbar = false;
      // The toolbar shows when the property is missing or exactly "true".
      String propValue = props.getProperty("show.querytoolbar", "true"); //$NON-NLS-1$
      showToolbar = propValue.equals("true"); //$NON-NLS-1$

      // Tabbed query windows default to off.
      boolean tabbedUI = OptionSettings.getPropertyBool("querywindow.multitabquerywindow", false);
      
      Object modalFrame = null;
      QueryPanel queryPanel;
      if (connection == null)
         queryPanel = new QueryPanel(profile, owner, showToolbar, tabbedUI);
      else
         queryPanel = new QueryPanel(profile, connection, owner, showToolbar, tabbedUI);
      
      queryPanel.setToolsMenu(true);
      
      //set database and schema scope
      if (databaseName.length() > 0)
         queryPanel.switchDatabase(databaseName, true, false);
      if (schemaName.length() > 0)
         queryPanel.changeSchema(schemaName, true);
         
      queryPanel.setToolbarItems(new ButtonToolBar[] { context.getToolBar(1)});
      context.addDocument(queryPanel);
      // Deferred through invokeLater so the runnable runs on the event dispatch thread after this
      // handler returns.
      SwingUtilities.invokeLater(new QueryAnalyzerAsActionFocusRequester(this, queryPanel));
   }
}
