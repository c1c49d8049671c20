/*
 * Opens the alter dialog for the rule behind the current tree selection and refreshes that node
 * once the dialog is confirmed. It stops without any message when no node info, connection,
 * profile or rule is found. Visual altering is governed by the profile property
 * "property.visualeditingalter", which defaults to true; when it is off, an error dialog reports
 * the permission as denied.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class SchemaRuleEditAction extends AppAction {

    public SchemaRuleEditAction() {
        super("SCHEMA_RULE_EDIT"); //$NON-NLS-1$
    }

    @Override
    public void performAction(final WorkspaceFrame frame, final ActionEvent ae) {

    	ObjectIdentity2 tni = RuleNodeInfoFactory.createRuleNodeInfo(frame);
        if (tni == null) return;
        // ------------------------------------------------------------
        // Perform an ALTER of a rule
        // ------------------------------------------------------------
        if (tni.connection == null || tni.profile == null) return;
        
        // The rule is looked up by database, schema and name through the node's profile and
        // connection.
        RuleObject rule = RuleFinder.findRule(tni.profile, tni.connection, tni._database, tni._schema,
                                               tni.objectName);
        if (rule == null) return;
        if(tni.profile.getPropertyBool("property.visualeditingalter", true)) { //$NON-NLS-1$
        	RuleDialog rd = new RuleDialog(frame, 
                    tni.profile, 
                    tni.connection,
                    rule,
                    CommonSchemaDialog.MODE_ALTER);
        	rd.setVisible(true);
        	// The tree is refreshed only after a confirmed edit. Docked frame 0 must be a
        	// TreeSelection.
        	if (rd.isConfirmed()) {
        		// refresh the metadata after the alter
        		RefreshService.refreshSelectedNode((TreeSelection)frame.getDockedFrame(0));
        	}        	
        } else {
            // accessDeniedMessage supplies the title; the dialog uses JOptionPane's default option
            // set and error icon.
            DialogUtils.showOptionDialog(frame,
                    Messages.get( "SchemaRuleEdit.Msg-PermissionFail", "Local Permission: ALTER not allowed. [Change in Server Registration->Permissions]." ), accessDeniedMessage, //$NON-NLS-1$ //$NON-NLS-2$
                    JOptionPane.DEFAULT_OPTION,
                    JOptionPane.ERROR_MESSAGE);
        }
        
    }

}
