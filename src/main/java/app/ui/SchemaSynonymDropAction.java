/*
 * Drops the synonym behind the selected tree node after the user confirms, then removes that node
 * from the tree. It returns without any message when no node, profile, connection or matching
 * synonym is found. When the profile's drop property is turned off, it shows an error dialog
 * instead of dropping.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class SchemaSynonymDropAction
extends AppAction {
	public SchemaSynonymDropAction() {
		super("SCHEMA_SYNONYM_DROP");
	}
	
	@Override public void performAction(WorkspaceFrame frame, ActionEvent ev) {
		ObjectIdentity2 node = NodeContextUtil.createNodeContext(frame);
		if (node == null)
			return;
		
		ConnectionProfile profile = node.profile;
		if (profile == null || node.connection == null)
			return;
		
		SynonymInfo synonym = SynonymQueries.findSynonym(profile, node.connection,
		                                                  node._database, node._schema, node.objectName);
		if (synonym == null)
			return;
			
		// The drop permission defaults to true when the profile does not set this property.
		if (profile.getPropertyBool("property.visualeditingdrop", true)) {
			String confirm = Messages.getFormatted("SchemaSynonymDrop.Msg-Confirm",
			                                       "Are you sure you want to DROP the synonym {0}.{1}?",
			                                       synonym._schema, synonym._name);
			String title = Messages.get("SchemaSynonymDrop.OptionPanetitle-Title",
			                            "Drop Synonym");
			
			int select = DialogUtils.showOptionDialog(frame, confirm, title,
			                                    JOptionPane.YES_NO_OPTION,
			                                    JOptionPane.QUESTION_MESSAGE);
			// Any answer other than yes, including closing the dialog, ends the action with
			// nothing run.
			if (select != JOptionPane.YES_OPTION)
				return;
				
			String[] markers = SqlStatementUtil.quoteMarkers(profile);
			String markerBegin = markers[0];
			String markerEnd = markers[1];
			String quoteFrom = markers[2];
			String quoteTo = markers[3];
			
			String delimiter = "GO";
			
			// The statement is built with the profile's begin and end quote markers and GO as the
			// batch delimiter.
			String sql = SynonymSql.dropStatement(profile, synonym, delimiter, markerBegin, markerEnd, true, false);
			
			// The tree node is removed only when the batch runner reports success, so a failed
			// drop leaves the node in place.
			if (!SqlBatchRunner.runStatements(frame, profile,
			                                              node.connection, true, sql))
				return;
				
			RefreshService.removeSelectedNode((TreeSelection) frame.getDockedFrame(0));
		} else {
			DialogUtils.showOptionDialog(frame,
			                                     Messages.get(
			                                             "SchemaSynonymDrop.Msg-PermissionFail",
			                                             "Local Permission: DROP not allowed. [Change in Server Registration->Permissions]."),
			                                     accessDeniedMessage,
			                                     JOptionPane.DEFAULT_OPTION,
			                                     JOptionPane.ERROR_MESSAGE);
		}
	}
}
