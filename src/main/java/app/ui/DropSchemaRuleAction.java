/*
 * Drops the database rule behind the selected schema-tree node. The action resolves the node into
 * an identity, looks up the rule, and, if the profile allows drops (default true), asks for
 * confirmation. It then builds a drop script with "GO" batches and the profile's quote markers,
 * runs it, and removes the node from the tree only when the run succeeds. When drops are not
 * allowed, it shows a permission error instead.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class DropSchemaRuleAction extends AppAction
{
	public DropSchemaRuleAction()
	{
		super("SCHEMA_RULE_DROP"); //$NON-NLS-1$
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent e)
	{
		ObjectIdentity2 pi = RuleNodeInfoFactory.createRuleNodeInfo(frame);
		if (pi == null)
			return;

		// Without both a connection and a profile the rule cannot be looked up, so the action
		// quietly does nothing.
		if (pi.connection == null || pi.profile == null)
			return;

		RuleObject r = RuleFinder.findRule(pi.profile, pi.connection, pi._database, pi._schema, pi.objectName);
		if (r == null)
			return;

		ConnectionProfile profile = pi.profile;
		if (profile.getPropertyBool("property.visualeditingdrop", true)) //$NON-NLS-1$
		{
			// user confirmation
			String sFmt = Messages.getFormatted("SchemaRuleDrop.Msg-Confirm", "Are you sure you want to DROP the rule {0}.{1}?", r._schema, r.name); //$NON-NLS-1$ //$NON-NLS-2$
			String sTitle = Messages.get("SchemaRuleDrop.OptionPanetitle-Title", "Drop Rule"); //$NON-NLS-1$ //$NON-NLS-2$
			int option = DialogUtils.showOptionDialog(frame, sFmt, sTitle, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			if (option != JOptionPane.YES_OPTION)
				return;

			// build SQL
			String[] sxs = SqlStatementUtil.quoteMarkers(profile);
			String qprefix = sxs[0];
			String qsuffix = sxs[1];
			String lvdelim = sxs[2];
			String escape = sxs[3];
			// The script is built from the quote prefix and suffix; "GO" is passed as the batch
			// separator.
			String sql = RuleSqlScripts.dropRuleScript(profile, r, "GO", qprefix, qsuffix, true, false); //$NON-NLS-1$

			// A false result stops the action here, so the tree keeps its node.
			if (SqlBatchRunner.runStatements(frame, pi.profile, pi.connection, true, sql)==false)
			{
				return;
			}

			// refresh the schema tree.
			TreeSelection comp = (TreeSelection) frame.getDockedFrame(0);
			RefreshService.removeSelectedNode(comp);
		}
		else
		{
			String sTitle = Messages.get("SchemaRuleDrop.Msg-PermissionFail", "Local Permission: DROP not allowed. [Change in Server Registration->Permissions]."); //$NON-NLS-1$ //$NON-NLS-2$
			DialogUtils.showOptionDialog(frame, sTitle, accessDeniedMessage, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
		}
	}
}
