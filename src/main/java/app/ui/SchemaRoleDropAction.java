/*
 * Drops the role selected in the workspace tree. It resolves the selected node, looks up the
 * principal, and checks the profile's "property.visualeditingdrop" setting, which defaults to
 * true. When allowed, it loads the role's members for Informix and SQL Server, asks the user to
 * confirm, runs the generated drop script and, on success, removes the node from the tree; when
 * not allowed it shows a permission error.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class SchemaRoleDropAction extends AppAction
{
	public SchemaRoleDropAction()
	{
		super("SCHEMA_ROLE_DROP");
	}

	@Override
	public void performAction(WorkspaceFrame cp, ActionEvent e)
	{
		ObjectIdentity2 info = RoleNodeInfoFactory.resolveTarget(cp);
		if (info == null) return;

		if (info.connection == null || info.profile == null) return;

		RoleItem role = PrincipalQuery.findPrincipal(info.profile, info.connection, info._database, info._schema, info.parentName);
		if (role == null) return;

		boolean allowed = info.profile.getPropertyBool("property.visualeditingdrop", true);
		if (allowed)
		{
			// load members (only for INFORMIX or SQL SERVER)
			if (info.profile.isInformix())
			{
				ArrayList members = new ArrayList<String>();
				members = PrincipalQuery2.loadPrincipals(info.profile, info.connection, info._database, info.parentName);
				role.setMembers(members);
			}
			else if (info.profile.isSqlServer())
			{
				ArrayList members = new ArrayList<String>();
				members = PrincipalQuery2.loadPrincipals(info.profile, info.connection, info._database, info.parentName);
				role.setMembers(members);
			}

			String scriptObjType = SchemaStrings.role;
			// Sybase ASE and DB2 LUW profiles label the object "group" in the confirmation texts;
			// every other vendor uses "role".
			if (info.profile.isSybaseAse() || info.profile.isDb2Luw()) { // Sybase and DB2 use a different object type label
				scriptObjType = SchemaStrings.group;
			}
			int confirmed = DialogUtils.showOptionDialog(cp,
								Messages.getFormatted("SchemaRoleDrop.Msg-Confirm", "Are you sure you want to DROP the {0} {1}?", scriptObjType, role.name),
								Messages.getFormatted("SchemaRoleDrop.OptionPanetitle-Title", "Drop {0}", scriptObjType),
								JOptionPane.YES_NO_OPTION,
								JOptionPane.QUESTION_MESSAGE);
			// Only YES continues; NO or closing the dialog ends the action without running
			// anything.
			if (confirmed == JOptionPane.YES_OPTION)
			{
				String leftID = null;
				String rightID = null;
				// user did not press NO or close button on dialog
				String[] ids = SqlStatementUtil.quoteMarkers(info.profile);
				leftID = ids[0];
				rightID = ids[1];
				String left2 = ids[2];
				String right2 = ids[3];

				String script = RoleSqlBuilder.buildDropRoleScript(info.profile, role, "GO", leftID, rightID, true, false);
				boolean success = SqlBatchRunner.runStatements(cp, info.profile, info.connection, true, script);
				// The tree node is removed only after the statements succeed, so a failed drop
				// leaves the tree unchanged.
				if (!success) return;
				// The first docked frame is cast to TreeSelection; any other type there throws a
				// ClassCastException.
				RefreshService.removeSelectedNode((TreeSelection) cp.getDockedFrame(0));
			}
		}
		else
		{
			DialogUtils.showOptionDialog(cp,
				Messages.get("SchemaRoleDrop.Msg-PermissionFail", "Local Permission: DROP not allowed. [Change in Server Registration->Permissions]."),
				accessDeniedMessage,
				JOptionPane.DEFAULT_OPTION,
				JOptionPane.ERROR_MESSAGE);
		}
	}
}
