/*
 * Turns a RoleItem into role DDL text for whichever dialect the ConnectionProfile reports. The
 * create and drop builders also emit a grant or revoke for each member, converting it through
 * toLabel and building it with PermissionScriptBuilder. Dialect checks run in a fixed order and
 * the first match wins, and statements within a script are joined by a newline, the terminator and
 * another newline. The list helpers instead concatenate RoleSqlWriter output with no separator;
 * every method is static and returns a new string.
 */
package app.ui;

import java.util.ArrayList;

/**
 * Generates CREATE/DROP role SQL for different database systems.
 */
public final class RoleSqlBuilder {

    /** The role members are FormFields (label the member, text the role); the grant builder reads PriorityLabels. */
    private static PriorityLabel toLabel(FormField member) {
        // Arguments go positionally as label, text, maxLength, required, then _isDefault, so this
        // order must match the PriorityLabel constructor.
        return new PriorityLabel(member.label, member.text, member.maxLength, member.required, member._isDefault);
    }

    /** Builds the CREATE statement for a role (plus optional member grants). */
    public static String buildCreateRoleScript(ConnectionProfile profile, RoleItem role,
                                               String terminator, String stringQuote,
                                               String identifierQuote, boolean quoteIdentifiers) {
        StringBuilder builder = new StringBuilder();
        // DB2 LUW is tested before every other dialect and returns an empty script without reading
        // the role.
        if (profile.isDb2Luw()) {
            return builder.toString();
        }
        if (profile.isSqlServer()) {
            // A selected role is created as an application role with sp_addapprole; an unselected
            // one becomes a plain role via sp_addrole.
            if (role.selected) {
                // A null comment, or one equal to this fixed marker string, yields a literal
                // <password> placeholder instead of a supplied password.
                if (role.comment == null || role.comment.equals("AqUa~`!@#^><")) {
                    builder.append("sp_addapprole N'").append(role.name).append("' , N'<password>' ");
                } else {
                    // Otherwise the comment text, passed through SqlValueUtils.doubleChar with a
                    // single quote, becomes the password literal.
                    builder.append("sp_addapprole N'").append(role.name).append("' , N'").append(
                            SqlValueUtils.doubleChar(role.comment, '\'')).append("'");
                }
            } else {
                builder.append("sp_addrole N'").append(role.name).append("'");
            }
            if (role.getMembers() != null) {
                ArrayList members = role.getMembers();
                for (int i = 0; i < members.size(); i++) {
                    FormField member = (FormField) members.get(i);
                    // The role statement is already written, so this check is always true here and
                    // each grant is preceded by newline, terminator, newline; for role r with
                    // members a and b and terminator GO the result is the sp_addrole call, GO,
                    // grant for a, GO, grant for b.
                    if (builder.length() > 0) {
                        builder.append("\n" + terminator + "\n");
                    }
                    // A member that is not a FormField fails the cast above with
                    // ClassCastException; a null member list skips this loop and leaves only the
                    // role statement.
                    builder.append(PermissionScriptBuilder.grantStatement(profile, toLabel(member), 1, terminator, stringQuote, identifierQuote, true));
                }
            }
        } else if (profile.isOracle()) {
        } else if (profile.isSybaseAse()) {
            // Sybase ASE creates the role as a group with sp_addgroup, then appends member grants
            // the same way as SQL Server.
            builder.append("sp_addgroup N'").append(role.name).append("'");
            if (role.getMembers() != null) {
                ArrayList members = role.getMembers();
                for (int i = 0; i < members.size(); i++) {
                    FormField member = (FormField) members.get(i);
                    if (builder.length() > 0) {
                        builder.append("\n" + terminator + "\n");
                    }
                    builder.append(PermissionScriptBuilder.grantStatement(profile, toLabel(member), 1, terminator, stringQuote, identifierQuote, true));
                }
            }
        } else if (profile.isSybaseAnywhere() || profile.isSybaseIq()) {
        } else if (profile.isInformix()) {
            // Informix uses CREATE ROLE with the name placed between the stringQuote and
            // identifierQuote arguments, followed by the member grants.
            builder.append("CREATE ROLE ").append(stringQuote).append(role.name).append(identifierQuote);
            if (role.getMembers() != null) {
                ArrayList members = role.getMembers();
                for (int i = 0; i < members.size(); i++) {
                    FormField member = (FormField) members.get(i);
                    if (builder.length() > 0) {
                        builder.append("\n" + terminator + "\n");
                    }
                    builder.append(PermissionScriptBuilder.grantStatement(profile, toLabel(member), 1, terminator, stringQuote, identifierQuote, true));
                }
            }
        } else if (profile.isMySql() || profile.isPostgres() || profile.isGenericConnection()) {
        }
        // Oracle, Sybase Anywhere, Sybase IQ, MySQL, PostgreSQL, generic and unmatched profiles
        // reach here with nothing appended, giving an empty string.
        return builder.toString();
    }

    /** Builds the DROP statement for a role. */
    public static String buildDropRoleScript(ConnectionProfile profile, RoleItem role,
                                             String terminator, String stringQuote,
                                             String identifierQuote, boolean quoteIdentifiers, boolean useBrackets) {
        StringBuilder builder = new StringBuilder();
        if (profile.isDb2Luw()) {
            return builder.toString();
        }
        if (profile.isSqlServer()) {
            // Application roles are dropped with sp_dropapprole alone; no member revokes are
            // generated for them.
            if (role.selected) {
                builder.append("sp_dropapprole N'").append(role.name).append("'");
            } else {
                // For ordinary roles the member revokes are written first, before the sp_droprole
                // that removes the role itself.
                if (role.getMembers() != null) {
                    ArrayList members = role.getMembers();
                    for (int i = 0; i < members.size(); i++) {
                        FormField member = (FormField) members.get(i);
                        if (builder.length() > 0) {
                            builder.append("\n" + terminator + "\n");
                        }
                        builder.append(PermissionScriptBuilder.revokeStatement(profile, toLabel(member), 1, terminator, stringQuote, identifierQuote, true));
                    }
                }
                // The separator is added only when a revoke was written, so a role with no members
                // yields just sp_droprole; with members a and b the output is revoke a,
                // terminator, revoke b, terminator, sp_droprole.
                if (builder.length() > 0) {
                    builder.append("\n" + terminator + "\n");
                }
                builder.append("sp_droprole N'").append(role.name).append("'");
            }
        } else if (profile.isOracle()) {
        } else if (profile.isSybaseAse()) {
            // Sybase ASE drops the group with sp_dropgroup and, unlike its create path, emits no
            // member revokes.
            builder.append("sp_dropgroup N'").append(role.name).append("'");
        } else if (profile.isSybaseAnywhere() || profile.isSybaseIq()) {
        } else if (profile.isInformix()) {
            // Informix follows the same revoke-then-drop order as ordinary SQL Server roles.
            if (role.getMembers() != null) {
                ArrayList members = role.getMembers();
                for (int i = 0; i < members.size(); i++) {
                    FormField member = (FormField) members.get(i);
                    if (builder.length() > 0) {
                        builder.append("\n" + terminator + "\n");
                    }
                    builder.append(PermissionScriptBuilder.revokeStatement(profile, toLabel(member), 1, terminator, stringQuote, identifierQuote, true));
                }
            }
            if (builder.length() > 0) {
                builder.append("\n" + terminator + "\n");
            }
            builder.append("DROP ROLE ").append(stringQuote).append(role.name).append(identifierQuote);
        } else if (profile.isMySql() || profile.isPostgres() || profile.isGenericConnection()) {
        }
        return builder.toString();
    }

    /** Returns an empty script. */
    public static String buildNoOpScript(ConnectionProfile profile, RoleItem role, RoleItem parent,
                                         String terminator, String stringQuote, String identifierQuote,
                                         boolean quoteIdentifiers) {
        // Every argument is ignored.
        return new StringBuilder().toString();
    }

    /**
     * One grant is built per entry and joined with no separator. Every entry must be an
     * DbRole, or a ClassCastException is thrown. An empty list gives "".
     */
    public static String buildCreateScripts(ArrayList permissions, ConnectionProfile profile,
                                            String terminator, String stringQuote,
                                            String identifierQuote, boolean quoteIdentifiers) {
        String ddl = "";
        for (int i = 0; i < permissions.size(); i++) {
            // Unlike the member grants above, these go through RoleSqlWriter and pass the caller's
            // quoteIdentifiers flag.
            ddl += RoleSqlWriter.buildGrantSql(profile, (DbRole) permissions.get(i), 1,
                    terminator, stringQuote, identifierQuote, quoteIdentifiers);
        }
        return ddl;
    }

    /**
     * Mirror of buildCreateScripts: each entry is cast to DbRole, throwing ClassCastException
     * otherwise, and its RoleSqlWriter revoke SQL is appended with no separator, so an empty list
     * returns "".
     */
    public static String buildDropScripts(ArrayList permissions, ConnectionProfile profile,
                                          String terminator, String stringQuote,
                                          String identifierQuote, boolean quoteIdentifiers) {
        String ddl = "";
        for (int i = 0; i < permissions.size(); i++) {
            DbRole permission = (DbRole) permissions.get(i);
            ddl += RoleSqlWriter.buildRevokeSql(profile, permission, 1,
                    terminator, stringQuote, identifierQuote, quoteIdentifiers);
        }
        return ddl;
    }
}
