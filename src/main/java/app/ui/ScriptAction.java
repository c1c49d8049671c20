/*
 * Generates a CREATE script for the security principal selected in the workspace and leaves it in
 * the script field for the caller to read. performAction resolves the selection and loads the
 * principal. It then attaches vendor-specific privileges, grantees or members and passes the
 * result to SecuritySqlBuilder with the profile's statement separator and identifier quotes.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Properties;

/**
 *
 * builds the create script for the selected principal
 */
public class ScriptAction extends AppAction {

    protected String script = null;

    public ScriptAction(String text) {
        super(text);
    }

    /**
     * create the source script for the given database object
     */
    @Override
    public void performAction(WorkspaceFrame workspace, ActionEvent evt) {
        // Cleared first so that every early return below leaves script null, which tells a caller
        // that no script was produced.
        script = null;
        
        //build params for object based on context 
        ObjectIdentity2 param = SelectionContextResolver.resolve(workspace);
        // Nothing is built without a resolved selection that carries both a connection and a
        // profile.
        if (param == null) return;
        if (param.connection == null || param.profile == null) {
            return;
        }
        
        Properties properties = ProductSettings.getInstance2().readProperties();
        String stmtSep = param.profile.getStatementSeparator();
        
        //get indent pref
        String spaceIndent = properties.getProperty("scripts.spaceindent", "4");
        String indent = "\n\t";
        
        // The indent becomes a newline plus the configured number of spaces, so "4" gives a
        // newline and four spaces. A value that fails to parse keeps the newline-and-tab default.
        try {
            int temp = Integer.parseInt(spaceIndent);
            indent = "\n" + ProductSettings.repeatChar(' ', temp);
        } catch (Exception doh) {
        }
        
        //get quote handling pref 
        StringBuilder start = new StringBuilder();
        StringBuilder end = new StringBuilder();
        // start and end receive this vendor's opening and closing identifier quotes. They are
        // passed to the SQL builder as strings, together with whether object qualification is
        // supported.
        boolean supported = DbVendorSettings.isQualifyObjectSupported(param.profile);
        DbVendorSettings.appendQuoteIdentifier(param.profile, start, end);
        
        //load the principal
        ServerRole role = DbPrincipalQuery.findPrincipal(param.profile, param.connection, param.objectName);
        if (role == null) return;
        
        // For DB2 LUW, and for a profile matching the Postgres version check, privileges on two
        // object kinds are merged and set as the principal's members. The grantee chain and the
        // Oracle privilege step below are separate ifs, so a Postgres profile can pass through
        // both this chain and the grantee one.
        if (param.profile.isDb2Luw()) {
            ArrayList permissions = new ArrayList();
            Object _selectedPermission = null;
            permissions.addAll(PrivilegeReader.listPrivileges(param.profile, param.connection, param._database, "Tablespaces", param.objectName, 1));
            permissions.addAll(PrivilegeReader.listPrivileges(param.profile, param.connection, param._database, "Schemas", param.objectName, 1));
            role.setMembers(permissions);
        }else if (param.profile.isPostgresVersion(4, ConnectionProfile.VERSION_7_4)) {
            ArrayList permissions = new ArrayList();
            Object _selectedPermission = null;
            permissions.addAll(PrivilegeReader.listPrivileges(param.profile, param.connection, param._database, "Databases", param.objectName, 1));
            permissions.addAll(PrivilegeReader.listPrivileges(param.profile, param.connection, param._database, "Schemas", param.objectName, 1));
            role.setMembers(permissions);
        }
        if (param.profile.isSybaseAnywhere()) {
            ArrayList members = new ArrayList();
            members = RoleMemberQuery2.loadRoleMembers(param.profile, param.connection, param._database, param.objectName); 
            role.setGrantees(members);
        }else if (param.profile.isSybaseIq()) {
            ArrayList members = new ArrayList();
            members = RoleMemberQuery2.loadRoleMembers(param.profile, param.connection, param._database, param.objectName); 
            role.setGrantees(members);
        }else if (param.profile.isOracle()) {
            ArrayList members = new ArrayList();
            members = RoleMemberQuery2.loadRoleMembers(param.profile, param.connection, param._database, param.objectName); 
            role.setGrantees(members);
        }else if (param.profile.isPostgres()) {
                ArrayList members = new ArrayList();
                members = RoleMemberQuery2.loadRoleMembers(param.profile, param.connection, param._database, param.objectName); 
                role.setGrantees(members);
            }
        
        if (param.profile.isOracle()) {
            ArrayList privs = new ArrayList();
            privs =  PrivilegeQuery.listPrivileges(param.profile, param.connection, "", param._database, param.objectName); 
            role.setPrivileges(privs);
        }
        
        // Build the source for this principal
        String source = SecuritySqlBuilder.buildCreateSql(param.profile, role, stmtSep, start.toString(), end.toString(), supported);
        
        // The source is wrapped in newlines and ends with the separator. For example, source
        // "CREATE ROLE r" with ";" gives "\nCREATE ROLE r\n;\n".
        script = "\n" + source + "\n" + stmtSep + "\n";
    }
}
