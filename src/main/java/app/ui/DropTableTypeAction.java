/*
 * Drops the user-defined table type selected in the workspace tree. It resolves the selection,
 * looks the type up over the connection, asks for confirmation, runs the generated DROP script and
 * removes the tree node only after the script succeeds. If the profile disallows drops, it shows a
 * permission error instead.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class DropTableTypeAction extends AppAction
{
	public DropTableTypeAction()
	{
		super("SCHEMA_TABLETYPE_DROP");
	}
	
	@Override
	public void performAction(WorkspaceFrame frame,ActionEvent evt)
	{
		ObjectIdentity2 ident = TreeNodeInfoFactory.create(frame);
		
		if (ident==null)
			return;
		
		// Both the lookup and the DROP need a live connection and its profile.
		if (ident.connection == null || ident.profile==null)
			return;
		
		UserDefinedType udt=CollectionTypeQuery.findCollectionType(ident.profile, ident.connection, ident._database, 
			ident._schema, ident.objectName);
		
		if (udt==null)
			return;
				
        // Defaults to true, so drops are allowed unless the profile turns them off.
        if(ident.profile.getPropertyBool("property.visualeditingdrop",true))
        {
			int ok=DialogUtils.showOptionDialog(frame,
				Messages.getFormatted("SchemaTableTypeDrop.Msg-Confirm",
				"Are you sure you want to DROP the table type {0}.{1}?", udt._schema, udt._name),				
				Messages.get("SchemaTableTypeDrop.OptionPanetitle-Title", "Drop Table Type"),
				JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			
			if(ok==JOptionPane.YES_OPTION)
			{
				String[] str=SqlStatementUtil.quoteMarkers(ident.profile);			
				
				String qi1 = str[0];
				String qi2 = str[1];
				String squi1 = str[2];
				String squi2 = str[3];
										
				String delSql=SqlTypeScripts.dropTypeSql(ident.profile, udt, "GO",
					qi1, qi2, true, false);
				
				// On failure the node stays, so the tree still shows the type.
				if(!SqlBatchRunner.runStatements(frame, ident.profile, ident.connection, 
					true, delSql))
				{
					return;
				}
								
				// Delete Node from Tree 
				RefreshService.removeSelectedNode((TreeSelection)frame.getDockedFrame(0));
			}
		}
		else
		{
			DialogUtils.showOptionDialog(frame, 
				Messages.get("SchemaTableTypeDrop.Msg-PermissionFail", 
				"Local Permission: DROP not allowed. [Change in Server Registration->Permissions]."),
				accessDeniedMessage, JOptionPane.DEFAULT_OPTION, 
				JOptionPane.ERROR_MESSAGE);						
		}
	}
}
