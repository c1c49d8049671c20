/*
 * Opens the create-role dialog that fits the database type of the currently selected tree
 * connection, and refreshes the selected tree node once the user saves. The selection is resolved
 * from the frame first. Nothing happens when there is no identity, connection or profile. A dialog
 * is shown only when a type branch built one, and the save flag is read after setVisible returns.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class NewServerRoleAction extends AppAction {

	public NewServerRoleAction()
	{
		super("MANAGE_SERVERROLE_NEW");
	}


	@Override
	public void performAction(WorkspaceFrame f, ActionEvent evt)
	{

		ObjectIdentity2 identity = SelectionContextResolver.resolve(f);
		CommonSchemaDialog dialog = null;
		
		if(identity==null){
			return;
		}//end if
		if(identity.connection==null || identity.profile==null){
			return;
		}// end if
		
		if(identity.profile.isSqlServer()){
			dialog = new ServerRoleDialog(f,identity.profile,identity.connection,null,CommonSchemaDialog.MODE_CREATE);
		}else if(identity.profile.isSybaseAse()){
			dialog = new SybaseServerRoleDialog(f,identity.profile,identity.connection,null,CommonSchemaDialog.MODE_CREATE);
		}else if(identity.profile.isOracle()){
			// The Oracle, DB2 LUW, Sybase Anywhere and Sybase IQ branches also pass the resolved
			// database. The Postgres branch instead asks the profile for the connection's current
			// database name.
			dialog = new OraRoleDialog(f,identity.profile,identity.connection,identity._database,null,CommonSchemaDialog.MODE_CREATE);
		}else if(identity.profile.isDb2Luw()){
			dialog = new DB2RoleDialog(f,identity.profile,identity.connection,identity._database,null,CommonSchemaDialog.MODE_CREATE);
		}else if(identity.profile.isSybaseAnywhere()){
			dialog = new RoleDialog(f,identity.profile,identity.connection,identity._database,null,CommonSchemaDialog.MODE_CREATE);
		}else if(identity.profile.isSybaseIq()){
			dialog = new SyIQRoleDialog(f,identity.profile,identity.connection,identity._database,null,CommonSchemaDialog.MODE_CREATE);
		}else if(identity.profile.isPostgres()){
			dialog = new PGRoleDialog(	f,
									identity.profile,
									identity.connection,
									identity.profile.getCurrentDatabaseName(identity.connection),
									null,
									CommonSchemaDialog.MODE_CREATE);
		}else if(identity.profile.isMySql()){
			// The MySQL and Informix branches leave the dialog null, so the action does nothing
			// for them.
			dialog = null;
		}else if(identity.profile.isInformix()){
			dialog = null;
		}//end if

		if(dialog!=null){
			dialog.setVisible(true);
			if(dialog.hasBeenSaved()){
				// The first docked frame is cast to TreeSelection, so a docked frame of another
				// type throws ClassCastException here.
				RefreshService.refreshSelectedNode((TreeSelection)f.getDockedFrame(0));
			}//end if
		}//end if

	}

}// end NewServerRoleAction
