package app.ui;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JOptionPane;

/**
 * Drops the database user selected in the schema tree. Drop must be allowed by the profile's
 * property.visualeditingdrop setting, which is on by default. The user is looked up, and for
 * Informix its principals are loaded into it. After a Yes/No confirmation, a drop script using the
 * profile's quote markers is run. Only if that run succeeds is the selected tree node removed.
 */
public class SchemaUserDropAction extends AppAction {

	public SchemaUserDropAction() {
		super("SCHEMA_USER_DROP");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent event) {
		ObjectIdentity2 o = UserNodeInfoFactory.connectionInfoOf(frame);
		if (o == null)
			return;
		// Without both a connection and a profile there is nothing to run against, so the action
		// does nothing.
		if (o.connection == null || o.profile == null)
			return;

		if (o.profile.getPropertyBool("property.visualeditingdrop", true)) {
			UserObject usr = DbUserLister.findUser(o.profile,
					o.connection, o._database, o._schema, o.objectName);
			// A user that can't be found ends the action without any message.
			if (usr == null)
				return;

			if (o.profile.isInformix()) {
				ArrayList existingConnections = new ArrayList();
				existingConnections = PrincipalQuery2.loadPrincipals(
						o.profile, o.connection, o._database, o.objectName);
				// The principals are stored on the user object before the script is built, so the
				// drop script can use them.
				usr.setIndexes(existingConnections);
			}

			int confirm = DialogUtils
					.showOptionDialog(
							frame,
							Messages.getFormatted("SchemaUserDrop.Msg-Confirm",
									"Are you sure you want to DROP the user {0}?",
									usr.name), Messages.get(
									"SchemaUserDrop.OptionPanetitle-Title",
									"Drop User"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			// Only Yes goes on to drop; any other result does nothing.
			if (confirm == JOptionPane.YES_OPTION) {

				// Only the first two markers, the start and end quotes, are passed to the script
				// builder.
				String[] localQuoteFlags = SqlStatementUtil.quoteMarkers(o.profile);
				String startQuoteFlags = localQuoteFlags[0];		//quote start
				String endQuoteFlags = localQuoteFlags[1];			//quote end
				String startMysqlQuoteFlags = localQuoteFlags[2];
				String endMysqlQuoteFlags = localQuoteFlags[3];
				
				String drop = UserScriptBuilder2.buildDropUserScript(
						o.profile, usr, "GO", startQuoteFlags, endQuoteFlags, true, false);

				// SQL Server runs the drop with auto-commit off; every other database runs it with
				// auto-commit on.
				boolean autoCommit = true;
				if (o.profile.isSqlServer()) {
					autoCommit = !true;
				}
				
				boolean rc = SqlBatchRunner.runStatements(frame, o.profile,
						o.connection, autoCommit, drop);
				// When the batch fails the tree is left unchanged.
				if (rc == false)
					return;
				// Assumes docked frame 0 is the schema tree; the cast fails if it isn't.
				RefreshService.removeSelectedNode((TreeSelection) frame
						.getDockedFrame(0));
			}

		} else {
			DialogUtils.showOptionDialog(
					frame,
					Messages.get(
							"SchemaUserDrop.Msg-PermissionFail",
							"Local Permission: DROP not allowed. [Change in Server Registration->Permissions]."),
					accessDeniedMessage, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
		}
	}
}
