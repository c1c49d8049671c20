/*
 * Column list editor for a schema object. OK closes the dialog only when validation yields a
 * script whose sequence is 1. The column list is fetched on the first load and refiltered on later
 * loads.
 */
package app.ui;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JDialog;

public class SchemaObjectDialog extends ColumnListEditor {

	public SchemaObjectDialog(JDialog parent, int mode, ConnectionProfile profile,Connection c,DbRole db,
			String schemaName,String objectName,String type,ArrayList columns,String owner,int control,ArrayList userList,
			HashMap colAssignedPrivileges,ArrayList colPrivList,ArrayList privileges,ArrayList[] lists, String viewBody,
			boolean isRemote, boolean saveEnabled){
			
			
		super( parent, mode, profile, c, db, schemaName, objectName, type, columns, owner,control, userList, colAssignedPrivileges, colPrivList, privileges, lists, viewBody, isRemote, saveEnabled );
		
		this.columnPermissionMap=colAssignedPrivileges;
		// Both column filter radios are hidden in this dialog.
		allColumnsRadio.setVisible(false);
		permittedColumnsRadio.setVisible(false);
	}
	

	@Override
	public void onOk(){
		
		//OK, so save the objects etc.
		
		// needs some validation
		ScriptInfo script=validateChanges();
		
		// A null script or any other sequence leaves the dialog open and okPressed unchanged.
		if(script!=null && script.sequence==1){
			okPressed=true;
			afterSave();
			dispose();
		}
		
		return;
	}
	
	@Override
	protected void loadColumns(boolean all){
		// A null or empty list triggers a fetch for the current schema and table. Otherwise a copy
		// of the current list is filtered, so the filter never reads from the list it is
		// replacing.
		if(columnList==null || columnList.isEmpty())
			columnList=fetchPermissions(_schema,_table,selectedColumns,all);
		else
			columnList=filterPermissions(selectedColumns,new ArrayList(columnList),all);
	}
	
}
