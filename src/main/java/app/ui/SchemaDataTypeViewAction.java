/*
 * Resolves the workspace selection to a user-defined data type through its profile and connection,
 * then either opens a DataTypeDialog in properties mode or shows a permission error.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * Opens the read-only dialog for the user-defined data type selected in the workspace, if the
 * profile allows viewing its properties.
 */
public class SchemaDataTypeViewAction  extends AppAction
    {
        public SchemaDataTypeViewAction()
        {
            // The action key under which this action is known.
            super("SCHEMA_UDDT_VIEW");
        }
        @Override
        public void performAction(WorkspaceFrame cp, ActionEvent e)
        {
            // Returns silently when the selection info, connection or profile is missing.
            ObjectIdentity2 infos=DataTypeNodeInfoFactory.buildInfo(cp);
            if(infos==null)
            {
                return;
            }
            if(infos.connection==null||infos.profile==null)
            {
                return;
            }
            
            // Also returns silently when the type cannot be found.
            SqlDataType type=DataTypeQuery.findType(infos.profile,infos.connection,infos._database,infos._schema, infos.objectName);
           if(type==null)
           {
               return;   
           }
          
          
          // The view permission defaults to true, so only a profile that sets it to false sees the
          // error.
          if(infos.profile.getPropertyBool("property.visualeditingprops",true))
          {
                // The dialog gets the same profile, connection and found type; MODE_PROPERTIES
                // selects the properties view.
                DataTypeDialog dlg=new DataTypeDialog(cp,infos.profile,infos.connection,type,CommonSchemaDialog.MODE_PROPERTIES);
                dlg.setVisible(true);
          }
          else
          {
            // The message falls back to built-in text; the title comes from accessDeniedMessage,
            // inherited from AppAction.
            DialogUtils.showOptionDialog(cp,Messages.get("SchemaDataTypeView.Msg-PermissionFail","Local Permission: View Properties not allowed. [Change in Server Registration->Permissions]."),accessDeniedMessage,JOptionPane.DEFAULT_OPTION,JOptionPane.ERROR_MESSAGE);
          }
        }
    }
