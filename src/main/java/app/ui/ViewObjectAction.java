/*
 * An action that shows the properties of the object type selected in the workspace. It reads the
 * context and stops quietly if there is no context, connection, profile or matching type.
 * Depending on a profile permission, it then opens ObjectTypeDialog in properties mode or shows an
 * error dialog.
 */
package app.ui;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

public class ViewObjectAction extends AppAction {  
    public ViewObjectAction() { super("SCHEMA_OBJECTTYPE_VIEW"); }
    
	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent event) {
		ObjectIdentity2 idata = ContextInfoFactory.createFromContext(frame);
		if( idata == null ) { return; }
		// Both the connection and the profile are needed for the catalog lookup below.
		if( (idata.connection == null) || (idata.profile == null) ) { return; }
		TypeObject typeObject = TypeCatalogQueries.findType(
				idata.profile,idata.connection,
				idata._database,idata._schema,idata.objectName);
		if( typeObject == null ) { return; }
		// A missing property counts as true, so viewing is allowed unless the profile turns it
		// off.
		if( idata.profile.getPropertyBool("property.visualeditingprops",true) ) {
			ObjectTypeDialog dialog = new ObjectTypeDialog(frame,idata.profile,idata.connection,typeObject,CommonSchemaDialog.MODE_PROPERTIES);
			dialog.setVisible(true);
		} else {	// permission
			DialogUtils.showOptionDialog(  frame, 
					Messages.get("SchemaObjectTypeView.Msg-PermissionFail","Local Permission: View Properties not allowed. [Change in Server Registration->Permissions]."), 
					accessDeniedMessage, 
					JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
		}
	}
}
