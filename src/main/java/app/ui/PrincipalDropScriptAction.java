/*
 * Builds a DROP script for the selected user or role and keeps it in the script field for
 * subclasses to use. performAction resolves the selection, reads quoting settings and looks up the
 * principal. It then attaches vendor-specific privilege or member lists and passes everything to
 * SecuritySqlBuilder. A missing selection, connection, profile or principal ends the call early
 * with script still null.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Properties;

/**
 * Builds the drop script for the selected user or role.
 */
public class PrincipalDropScriptAction extends AppAction {

    /**
     * Result of the last performAction; reset to null at its start, so an early return never
     * leaves the previous run's script behind.
     */
    protected String script = null;

    public PrincipalDropScriptAction(String procName) {

        super(procName);
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {

        
        // When the conditional-drop option is on, the builder is asked for an if-exists form; it
        // defaults to off.
        boolean isIfExists = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);
        script = null;

        ObjectIdentity2 selected = SelectionContextResolver.resolve(frame);

        if (selected == null) {
            return;
        }

        if (selected.connection == null || selected.profile == null) {
            return;
        }

        Properties p = ProductSettings.getInstance().readProperties();
        
        String end = selected.profile.getStatementSeparator();
        String indent = p.getProperty("scripts.spaceindent", "4");
        String tab = "\n\t";
        try {
            int count = Integer.parseInt(indent);
            tab = "\n" + ProductSettings.repeatChar(' ', count);
        } catch (Exception ex) {
        }

        StringBuilder b1 = new StringBuilder();
        StringBuilder b2 = new StringBuilder();

        boolean qualifyObjects = DbVendorSettings.isQualifyObjectSupported(selected.profile);
        // Fills b1 and b2 from the vendor's identifier quoting rules; the builder receives them as
        // strings.
        DbVendorSettings.appendQuoteIdentifier(selected.profile, b1, b2);

        ServerRole secObj = DbPrincipalQuery.findPrincipal(selected.profile, selected.connection, selected.objectName);

        if (secObj == null) {
            return;
        }

        // On DB2 LUW the principal's members are its tablespace and schema privileges; on
        // PostgreSQL 7.4 or later they are its database and schema privileges.
        if (selected.profile.isDb2Luw()) {

            ArrayList items = new ArrayList();

            items.addAll(PrivilegeReader.listPrivileges(selected.profile, selected.connection, selected._database, "Tablespaces", selected.objectName, 1));
            items.addAll(PrivilegeReader.listPrivileges(selected.profile, selected.connection, selected._database, "Schemas", selected.objectName, 1));
            
            secObj.setMembers(items);
        } else if (selected.profile.isPostgresVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_7_4)){

            ArrayList items = new ArrayList();

            items.addAll(PrivilegeReader.listPrivileges(selected.profile, selected.connection, selected._database, "Databases", selected.objectName, 1));
            items.addAll(PrivilegeReader.listPrivileges(selected.profile, selected.connection, selected._database, "Schemas", selected.objectName, 1));
            
            secObj.setMembers(items);
        }

        // This check stands apart from the chain above, so Sybase Anywhere and IQ principals get
        // their role members set as grantees.
        if (selected.profile.isSybaseAnywhere() || selected.profile.isSybaseIq()) {

            ArrayList items = new ArrayList();

            items = RoleMemberQuery.listRoleMembers(selected.profile, selected.connection, selected._database, selected.objectName);

            secObj.setGrantees(items);
        }

        // The profile, principal, separator, quoting, qualification flag and if-exists flag all
        // feed this one builder call.
        script = SecuritySqlBuilder.buildDropSql(selected.profile, secObj, end, b1.toString(), b2.toString(), qualifyObjects, isIfExists);

        // Surrounds the built text with line breaks and puts the separator on its own line; text T
        // with separator ";" becomes "\nT\n;\n".
        script = "\n" + script + "\n" + end + "\n";

    }

}
