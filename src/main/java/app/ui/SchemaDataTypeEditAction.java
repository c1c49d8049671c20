/*
 * Swing action that edits a user-defined data type picked in the workspace. It resolves the
 * selected node's identity, loads the matching SqlDataType, opens DataTypeDialog in alter mode,
 * and refreshes the selected tree node if the dialog reports a save. The profile property
 * "property.visualeditingalter" (default true) gates editing; when it is false, a permission error
 * is shown instead. On Informix profiles, the node's database is selected first and auto-commit
 * toggling must be possible, or a transaction-support message ends the action.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class SchemaDataTypeEditAction  extends AppAction
    {
        public SchemaDataTypeEditAction()
        {
            super("SCHEMA_UDDT_EDIT");
        }
        @Override
        public void performAction(WorkspaceFrame cp, ActionEvent e)
        {
            ObjectIdentity2 infos=DataTypeNodeInfoFactory.buildInfo(cp);
            // Missing node info, connection, profile or data type each end the action silently,
            // with no message shown.
            if(infos==null)
            {
                return;
            }
            if(infos.connection==null||infos.profile==null)
            {
                return;
            }
            
            SqlDataType type=DataTypeQuery.findType(infos.profile,infos.connection,infos._database,infos._schema, infos.objectName);
           if(type==null)
           {
               return;   
           }
          
          
          if(infos.profile.getPropertyBool("property.visualeditingalter",true))
          {
                if(infos.profile.isInformix())
                {
                    try
                    {
                        // A failing useDatabase call and a failed auto-commit check reach the same
                        // catch, so both show the transaction-support message.
                        infos.profile.useDatabase(infos.connection, infos._database);
                        
                        if(!PrivilegeFlags.canToggleAutoCommit(infos.profile,infos.connection))
                        {
                           throw new Exception("No Trans Support"); 
                        }
                        
                    }
                    catch(Exception e2)
                    {
                       
                       DialogUtils.showMessageWithTitle(cp,Messages.get("SchemaDataTypeEdit.Msg-TransSupport","Transaction support required for altering this object."),Messages.get("SchemaDataTypeEdit.OptionPaneTitle-TransSupport","Transaction Support"),JOptionPane.INFORMATION_MESSAGE);    
                       return; 
                    }
                    
                }
                DataTypeDialog dlg=new DataTypeDialog(cp,infos.profile,infos.connection,type,CommonSchemaDialog.MODE_ALTER);
                
                dlg.setVisible(true);
                // The refresh runs only when the dialog reports a save; it casts docked frame 0 to
                // TreeSelection to find the node to reload.
                if(dlg.hasBeenSaved())
                {
                    //refresh dockedFrame 
                    RefreshService.refreshSelectedNode((TreeSelection)cp.getDockedFrame(0));
                }
          }
          else
          {
          
            // Reached only when the profile property is explicitly false; the dialog offers a
            // single default option and changes nothing.
            DialogUtils.showOptionDialog(cp,Messages.get("SchemaDataTypeEdit.Msg-PermissionFail","Local Permission: ALTER not allowed. [Change in Server Registration->Permissions]."),accessDeniedMessage,JOptionPane.DEFAULT_OPTION,JOptionPane.ERROR_MESSAGE);
         
          }   
        }
         
    }
