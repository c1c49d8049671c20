/*
 * Drops the server user selected in the workspace. It resolves the selected node's connection
 * info, loads the full ServerUser, attaches platform-specific privileges or role members, asks for
 * confirmation, then builds and runs the DROP script and removes the node from the tree. Every
 * step returns silently when something is missing, declined or failed, so the tree changes only
 * after the statements ran successfully.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.JOptionPane;

/**
 * Drops a server user.
 * 
 */
public class DropServerUserAction extends AppAction {

    public DropServerUserAction() {
        super("MANAGE_SERVERUSER_DROP");
    }

    @Override
    public void performAction(WorkspaceFrame wf, ActionEvent e) {
        // Both a connection and a profile are needed for the lookup and the statement run below.
        ObjectIdentity2 ci = ServerUserNodeInfoFactory.connectionInfoOf(wf);
        if(ci == null) {
            return;
        }
        if(ci.connection == null || ci.profile == null) {
            return;
        }

        // load the current object for editing
        ServerUser oldValue = null;
        String oldValueName = "";
        // On MySQL the lookup key joins objectName and _schema with '@'. Other platforms use the
        // bare name. The same key is shown in the confirmation text.
        if(ci.profile.isMySql()) {
            oldValueName = ci.objectName + "@" + ci._schema;
            oldValue = UserListLoader.findUser(ci.profile, ci.connection, oldValueName);
        } else {
            oldValueName = ci.objectName;
            oldValue = UserListLoader.findUser(ci.profile, ci.connection, oldValueName);
        }
        if(oldValue == null) {
            return;
        }

        // load additional stuff for this user        
        if(ci.profile.isDb2Luw()) {
            // For DB2 LUW and Postgres, two categories of privileges are merged and stored as
            // roles on the user object that is later handed to buildDrop.
            ArrayList allPrivileges = new ArrayList();
            allPrivileges.addAll(PrivilegeReader.listPrivileges(ci.profile, ci.connection, ci._database, "Tablespaces", ci.objectName, 0));
            allPrivileges.addAll(PrivilegeReader.listPrivileges(ci.profile, ci.connection, ci._database, "Schemas", ci.objectName, 0));
            oldValue.setRoles(allPrivileges);
        } else if(ci.profile.isPostgres()) {
            ArrayList allPrivileges = new ArrayList();
            allPrivileges.addAll(PrivilegeReader.listPrivileges(ci.profile, ci.connection, ci._database, "Databases", ci.objectName, 0));
            allPrivileges.addAll(PrivilegeReader.listPrivileges(ci.profile, ci.connection, ci._database, "Schemas", ci.objectName, 0));
            oldValue.setRoles(allPrivileges);
        }
        // For either Sybase Anywhere or Sybase IQ, the role members found by the query become the
        // user's permissions.
        if(ci.profile.isSybaseAnywhere() || ci.profile.isSybaseIq()) {
            ArrayList allPermissions = new ArrayList();
            // The freshly created empty list is replaced by the query result.
            allPermissions = RoleMemberQuery.listRoleMembers(ci.profile, ci.connection, ci._database, ci.objectName);
            oldValue.setPermissions(allPermissions);
        }

        // prepare the confirmation dialog
        boolean confirmed = false;
        String confirmationText = Messages.getFormatted("ManageServerUserDrop.msgConfirmDropUser", "Are you sure you want to DROP the user {0}?", oldValueName);
        String confirmationTitle = Messages.get("ManageServerUserDrop.titleDropUser", "Drop User");
        
        // Only YES_OPTION confirms. Answering no or closing the dialog leaves confirmed false and
        // ends the action.
        int result = DialogUtils.showOptionDialog(wf, confirmationText, confirmationTitle, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        if(result == JOptionPane.YES_OPTION) {
            confirmed = true;
        }
        
        // get confirmation from the user
        if(!confirmed) {
            return;
        }

        // get the quoting symbols
        String quotes[] = SqlStatementUtil.quoteMarkers(ci.profile);
        // quoteMarkers must return at least four entries, because indices 0 to 3 are read.
        String leftQuoteChar = quotes[0];
        String rightQuoteChar = quotes[1];
        String leftEncQuoteChar = quotes[2];
        String rightEncQuoteChar = quotes[3];
        
        // generate the right SQL statements
        String lineDelimiter = "GO";
        // "GO" is passed as the delimiter placed between the generated statements.
        String statements = UserSqlBuilder.buildDrop(ci.profile, oldValue, lineDelimiter, leftQuoteChar, rightQuoteChar, true, false);
        
        // execute the built statements
        String command = statements;

        // Auto-commit is turned off for SQL Server, and enforce is set for Sybase ASE. Both flags
        // go to runStatements.
        boolean autoCommit = true;
        if(ci.profile.isSqlServer()) {
            autoCommit = false;
        }
        boolean enforce = false;
        if(ci.profile.isSybaseAse()) {
            enforce = true;
        }
        // A false result ends the action before the tree is touched.
        if(!SqlBatchRunner.runStatements(wf, ci.profile, ci.connection, autoCommit, command, false, false, enforce)) {
            return;
        }            

        // update frame after successful change
        TreeSelection cf = (TreeSelection) wf.getDockedFrame(0);
        // Docked frame 0 is cast to TreeSelection, and only the selected node is removed rather
        // than reloading the tree.
        RefreshService.removeSelectedNode(cf);
        
        return;
    }

}
