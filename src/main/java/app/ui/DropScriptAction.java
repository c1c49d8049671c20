/*
 * Builds a DROP script for the principal selected in the frame and leaves it in script for
 * subclasses to pick up. The target comes from RoleNodeInfoFactory, and the role is loaded through
 * PrincipalQuery on the target's connection. For Informix and SQL Server the role's members are
 * loaded before RoleSqlBuilder builds the text, with conditional drop taken from the
 * scripts.useconditionaldrop option. A missing target, connection, profile or role returns early
 * with script left null.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Properties;

/**
 * Action for generating DROP scripts for the selected principal.
 */
public class DropScriptAction extends AppAction {

    protected String script = null;

    public DropScriptAction(String actionCommand) {
        super(actionCommand);
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        boolean useConditonalDrop = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);

        // Cleared first so that an early return leaves null rather than the script from a previous
        // run.
        script = null;

        ObjectIdentity2 tgt = RoleNodeInfoFactory.resolveTarget(frame);
        if (tgt == null) {
            return;
        }
        if (tgt.connection == null || tgt.profile == null) {
            return;
        }

        Properties props = ProductSettings.getInstance().readProperties();
        String sep = tgt.profile.getStatementSeparator();

        String newline = "\n\t";
        String space = props.getProperty("scripts.spaceindent", "4");
        int spaceSize = 4;
        try {
            spaceSize = Integer.parseInt(space);
            newline = "\n" + ProductSettings.repeatChar(' ', spaceSize);
        }
        catch (Exception ex) {}

        // The quote strings are filled for the profile and passed to the builder as plain strings.
        // qualified follows whether the vendor supports qualified object names.
        StringBuilder qmarkBegin = new StringBuilder();
        StringBuilder qmarkEnd = new StringBuilder();
        boolean qualified = false;
        if (DbVendorSettings.isQualifyObjectSupported(tgt.profile)) {
            qualified = true;
        }
        DbVendorSettings.appendQuoteIdentifier(tgt.profile, qmarkBegin, qmarkEnd);

        RoleItem role = PrincipalQuery.findPrincipal(tgt.profile, tgt.connection, tgt._database,
            tgt._schema, tgt.objectName);

        if (role == null) {
            return;
        }

        // Only these two vendors get a member list set on the role; for others setMembers is not
        // called.
        if (tgt.profile.isInformix()) {
            ArrayList users = new ArrayList();
            users = RoleMemberQuery.listRoleMembers(tgt.profile, tgt.connection, tgt._database, tgt.objectName);
            role.setMembers(users);
        }
        else if (tgt.profile.isSqlServer()) {
            ArrayList users = new ArrayList();
            // Load the members
            users = RoleMemberQuery.listRoleMembers(tgt.profile, tgt.connection, tgt._database, tgt.objectName);
            role.setMembers(users);
        }

        String cmd = RoleSqlBuilder.buildDropRoleScript(tgt.profile, role, sep, qmarkBegin.toString(),
            qmarkEnd.toString(), qualified, useConditonalDrop);
        // The command is framed as newline, command, newline, separator, newline; with separator
        // "GO" the text ends in "\nGO\n".
        script = "\n" + cmd + "\n" + sep + "\n";
    }
}
