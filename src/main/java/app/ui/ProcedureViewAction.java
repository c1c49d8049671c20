/*
 * Opens the properties dialog for the stored procedure that ProcedureContextFinder resolves from
 * the workspace. Nothing happens without a context, a connection and a profile. The profile
 * property gates access, defaulting to allowed. The procedure is looked up, its parameters are
 * loaded onto it, and only then is the dialog shown in MODE_PROPERTIES.
 */
package app.ui;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

public class ProcedureViewAction extends AppAction {
   public ProcedureViewAction() {
      super("SCHEMA_PROCEDURE_VIEW");
   }

   @Override
   public void performAction(WorkspaceFrame frame, ActionEvent evt) {
      ObjectIdentity2 ident = ProcedureContextFinder.findProcedureContext(frame);
      if(ident != null) {
         if(ident.connection != null && ident.profile != null) {
            if(ident.profile.getPropertyBool("property.visualeditingprops", true)) {
               StoredProcedure sproc = null;
               // isDb2Luw profiles look the procedure up by signature; all others use the default
               // lookup.
               if(ident.profile.isDb2Luw()) {
                  sproc = ProcedureQueries.findProcedureBySignature(ident.profile, ident.connection, ident._database, ident._schema, ident.objectName, ident.signature);
               } else {
                  sproc = ProcedureQueries.findProcedureDefault(ident.profile, ident.connection, ident._database, ident._schema, ident.objectName, ident.signature);
               }

               if(sproc == null) {
                  // A procedure that cannot be found ends the action silently.
                  return;
               }

               sproc = RoutineParamLoader.loadParameters(ident.profile, ident.connection, sproc);
               ProcedureDialog pd = new ProcedureDialog(frame, ident.profile, ident.connection, sproc, CommonSchemaDialog.MODE_PROPERTIES);
               pd.setVisible(true);
            } else {
               // When the property is false, an error dialog is shown using the localized message,
               // or the given default text.
               String message = Messages.get("SchemaProcedureView.Msg-PermissionFail", "Local Permission: View Properties not allowed. [Change in Server Registration->Permissions].");
               DialogUtils.showOptionDialog(frame, message, accessDeniedMessage, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
            }
         }
      }
   }
}
