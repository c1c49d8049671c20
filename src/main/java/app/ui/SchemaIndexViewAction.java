/*
 * Opens the properties dialog for the selected index. It resolves the selection to a table and
 * index name, reads the table's columns, loads its indexes, finds the index by exact name, loads
 * its storage settings and shows the dialog in properties mode. Any missing step ends the action
 * silently. A profile property decides whether the dialog or an access-denied message appears.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * Opens the properties dialog of the selected index.
 */
public class SchemaIndexViewAction extends AppAction {
   
   
   /**
    * Creates a new object.
    */
   public SchemaIndexViewAction() {
      super("SCHEMA_INDEX_VIEW");
   }
   
   
   
   /**
    * Performs the action in response to menu item selection.
    *
    * @param workspaceFrame Current window
    * @param e Action event (not used)
    */
   @Override
   public void performAction(WorkspaceFrame workspaceFrame, ActionEvent e) {
      ObjectIdentity2 tabInfo = IndexNodeInfoBuilder.buildNodeInfo(workspaceFrame);
      // A missing selection, or one without a connection or profile, ends the action without any
      // message.
      if (tabInfo== null) {
         return;
      }
      if (tabInfo.connection == null || tabInfo.profile == null) {
         return;
      }
      
      TableInfo2 tabDef =
        ColumnReader.readColumnsChecked(
          tabInfo.profile, tabInfo.connection,
          tabInfo._database, tabInfo._schema, tabInfo._tableName, false, true, true);
      if (tabDef == null) {
         return;
      }
      
      
      // The property defaults to true, so profiles that never set it may view properties.
      if (tabInfo.profile.getPropertyBool(
        "property.visualeditingprops", true)) {

         tabDef = IndexLoader.loadTableIndexes(
           tabInfo.profile, tabInfo.connection, tabDef);
         IndexDefinition iDef = null;
         int count = tabDef.indexes.size();
         // This is a linear search by exact, case-sensitive name. iDef is reset to null after each
         // miss, so it is non-null after the loop only when a match broke out of it.
         for (int ii = 0; ii < count; ii++) {
            iDef = (IndexDefinition) tabDef.indexes.get(ii);
            if (iDef.name.equals(tabInfo.objectName)) {
               break;
            }
            iDef = null;
         }

         if (iDef == null) {
            return;
         }
         
         iDef = IndexLoader.loadIndexStorage(tabInfo.profile, tabInfo.connection, iDef);
         IndexDialog indexDialog =
           new IndexDialog(workspaceFrame, tabInfo.profile, tabInfo.connection, tabInfo._database,
           iDef, tabDef, CommonSchemaDialog.MODE_PROPERTIES);
         indexDialog.setVisible(true);
         
      } else {
         String errorMsg =
           Messages.get("SchemaIndexView.Msg-PermissionFail",
             "Local Permission: View Properties not allowed. [Change in Server Registration->Permissions].");
         DialogUtils.showOptionDialog(
           workspaceFrame, errorMsg,
           accessDeniedMessage, JOptionPane.DEFAULT_OPTION,
           JOptionPane.ERROR_MESSAGE);
         return;
      }
      
   }
   
   
   
}
