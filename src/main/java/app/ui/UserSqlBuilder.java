/*
 * Builds the SQL text that creates, drops or alters a database login or user, plus the Oracle
 * default-role statement, for each platform a ConnectionProfile can report. Each public method
 * runs the profile's platform tests in a fixed order and takes the first one that holds. It writes
 * statements into one StringBuilder and returns its text, or an empty string when no test matches.
 * Statements are joined by a newline, the caller's separator and another newline, and names are
 * often wrapped between the port and linebreak strings. Role, permission, group and quota grants
 * are delegated to RoleSqlWriter, RoleMembershipSql, RoleGrantSqlWriter and ListSqlWriter, whose
 * text is appended in place, and no state is kept between calls.
 */
package app.ui;

import ui.RoleGrantSqlWriter;
import java.util.ArrayList;

/**
 * Has only static members and keeps no fields, so each result depends only on the arguments passed
 * in.
 */
public final class UserSqlBuilder {

    /**
     * Returns the creation script for one user: the main login or user statement first, then role,
     * permission, group or quota grants in the order the branch lists them. Port and linebreak are
     * passed on to every delegated writer, and the MySQL, PostgreSQL and Oracle branches also use
     * them to wrap names.
     */
    public static String buildCreate(ConnectionProfile profile, ServerUser user,
                                     String separator, String port, String linebreak,
                                     boolean quote) {
        StringBuilder creator = new StringBuilder();
        // DB2 LUW has no create-user statement, so the database-level authorities equal to "Y" are
        // gathered into one comma list and granted with a single GRANT. The fields from
        // bindAddAuth to loadAuth are dereferenced directly and must be non-null, while
        // externalRoutineAuth and quiesceConnectAuth may be null and then count as not held.
        if (profile.isDb2Luw()) {
            StringBuilder privileges = new StringBuilder();

            if (user.bindAddAuth.equals("Y")) {
                // A comma goes before every item but the first, since an empty buffer means
                // nothing is listed yet; with only bindAddAuth and loadAuth set the list reads
                // "BINDADD, LOAD".
                if (privileges.length() > 0) {
                    privileges.append(", ");
                }
                privileges.append("BINDADD");
            }
            if (user.connectAuth.equals("Y")) {
                if (privileges.length() > 0) {
                    privileges.append(", ");
                }
                privileges.append("CONNECT");
            }
            if (user.createTableAuth.equals("Y")) {
                if (privileges.length() > 0) {
                    privileges.append(", ");
                }
                privileges.append("CREATETAB");
            }
            if (user.noFenceAuth.equals("Y")) {
                if (privileges.length() > 0) {
                    privileges.append(", ");
                }
                // The keyword for the noFence authority depends on the version test:
                // CREATE_NOT_FENCED when isDb2LuwVersion(5, VERSION_7_0) holds,
                // CREATE_NOT_FENCED_ROUTINE otherwise.
                if (profile.isDb2LuwVersion(5, ConnectionProfile.VERSION_7_0)) {
                    privileges.append("CREATE_NOT_FENCED");
                }
                else {
                    privileges.append("CREATE_NOT_FENCED_ROUTINE");
                }
            }
            if (user.implicitSchemaAuth.equals("Y")) {
                if (privileges.length() > 0) {
                    privileges.append(", ");
                }
                privileges.append("IMPLICIT_SCHEMA");
            }
            if (user.dbAdmAuth.equals("Y")) {
                if (privileges.length() > 0) {
                    privileges.append(", ");
                }
                privileges.append("DBADM");
            }
            if (user.loadAuth.equals("Y")) {
                if (privileges.length() > 0) {
                    privileges.append(", ");
                }
                privileges.append("LOAD");
            }
            if (user.externalRoutineAuth != null && user.externalRoutineAuth.equals("Y")) {
                if (privileges.length() > 0) {
                    privileges.append(", ");
                }
                privileges.append("CREATE_EXTERNAL_ROUTINE");
            }
            if (user.quiesceConnectAuth != null && user.quiesceConnectAuth.equals("Y")) {
                if (privileges.length() > 0) {
                    privileges.append(", ");
                }
                privileges.append("QUIESCE_CONNECT");
            }

            // With no authority set, no GRANT is written at all, so the first role grant below
            // gets no leading separator. Example: connectAuth and createTableAuth "Y" for user U1
            // give GRANT CONNECT, CREATETAB ON DATABASE TO USER U1.
            if (privileges.length() > 0) {
                creator.append("GRANT " + privileges.toString() + " ON DATABASE TO USER ");
                creator.append(user._name);
            }
            // Roles come as a raw ArrayList whose entries are cast to DbRole; a null list skips
            // role grants and an empty one adds nothing.
            ArrayList roles = user.getRoles();
            if (roles != null) {
                for (int ii = 0; ii < roles.size(); ii++) {
                    DbRole role = (DbRole) roles.get(ii);
                    // The separator is written only between statements, never before the first,
                    // and each role's text comes whole from RoleSqlWriter.buildGrantSql.
                    if (creator.length() > 0) {
                        creator.append("\n" + separator + "\n");
                    }
                    creator.append(RoleSqlWriter
                                           .buildGrantSql(profile, role, 0, separator, port, linebreak, true));
                }
            }
        }
        else if (profile.isSqlServer()) {
            // Continuation parameters of the stored-procedure call start on a new line indented by
            // a tab, so each parameter sits on its own line.
            String lnbk = "\n\t";
            // The login statement depends on authType. Any value other than SQLSERVER,
            // WINDOWS_GRANT or WINDOWS_DENY writes no login call, which leaves only the permission
            // grants below.
            if (user.authType.equals("SQLSERVER")) {
                creator.append("sp_addlogin @loginame = N'" + user._name + "'");
                // A null or empty password, or one equal to the fixed literal compared here,
                // writes the placeholder <password> instead of a value; the same three-way test
                // recurs in the other branches.
                if (user._password == null || user._password.length() == 0 || user._password
                        .equals("AqUa~`!@#^><")) {
                    creator.append(lnbk + " , @passwd = N'<password>'");
                }
                else {
                    // A real password goes through SqlValueUtils.doubleChar with a single-quote
                    // argument before it is placed inside the N'...' literal.
                    creator.append(lnbk + " , @passwd = N'" + SqlValueUtils
                                           .doubleChar(user._password, '\'') + "'");
                }
                // The default database is always written as given. The default language is written
                // whenever it is non-null, even when it is empty.
                creator.append(lnbk + " , @defdb = N'" + user.defaultDatabase + "'");
                if (user.defaultLanguage != null) {
                    creator.append(lnbk + " , @deflanguage = N'" + user.defaultLanguage + "'");
                }
                // sid and encryptionMode are always written, as an explicit null when unset; a sid
                // is appended after 0x as given.
                if (user.sid == null) {
                    creator.append(lnbk + " , @sid = null");
                }
                else {
                    creator.append(lnbk + " , @sid = 0x" + user.sid);
                }
                if (user.encryptionMode == null) {
                    creator.append(lnbk + " , @encryptopt = null");
                }
                else {
                    creator.append(lnbk + " , @encryptopt = N'" + user.encryptionMode + "'");
                }

            }
            else if (user.authType.equals("WINDOWS_GRANT")) {
                // A Windows login needs separate procedure calls joined by the separator: the
                // grant, then the default database, and the default language only when it is
                // non-null and non-empty.
                creator.append("sp_grantlogin N'" + user._name + "'");
                creator.append("\n" + separator + "\n");
                creator.append("sp_defaultdb N'" + user._name + "', N'" + user.defaultDatabase + "'");
                if (user.defaultLanguage != null && user.defaultLanguage.length() > 0) {
                    creator.append("\n" + separator + "\n");
                    creator.append("sp_defaultlanguage N'" + user._name + "', N'" + user.defaultLanguage + "'");
                }
            }
            else if (user.authType.equals("WINDOWS_DENY")) {
                creator.append("sp_denylogin N'" + user._name + "'");
                creator.append("\n" + separator + "\n");
                creator.append("sp_defaultdb N'" + user._name + "', N'" + user.defaultDatabase + "'");
                if (user.defaultLanguage != null && user.defaultLanguage.length() > 0) {
                    creator.append("\n" + separator + "\n");
                    creator.append("sp_defaultlanguage N'" + user._name + "', N'" + user.defaultLanguage + "'");
                }
            }
            // permissions (grant statements)
            if (user.getPermissions() != null) {
                // Each permission entry is cast to FormField and rendered by
                // RoleMembershipSql.grantSql. Because a login call is usually in the buffer
                // already, each permission gets a separator before it.
                ArrayList perms = user.getPermissions();
                for (int ii = 0; ii < perms.size(); ii++) {
                    FormField perm = (FormField) perms.get(ii);
                    if (creator.length() > 0) {
                        creator.append("\n" + separator + "\n");
                    }
                    creator.append(RoleMembershipSql
                                           .grantSql(profile, perm, 0, separator, port, linebreak, true));
                }
            }
        }
        else if (profile.isOracle()) {
            // Oracle builds one CREATE USER statement whose clauses follow on new tab-indented
            // lines. The user name, both tablespaces and the profile are each wrapped by
            // decorateName.
            String lnbk = "\n\t";
            // username
            creator.append("CREATE USER " + decorateName(port, linebreak, user._name) + " ");
            // authentifizieren
            if (user.authType.equals("GLOBAL")) {
                // GLOBAL embeds externalName in single quotes and EXTERNAL needs no value. Any
                // other authType, including PASSWORD, falls to the password clause.
                creator.append("IDENTIFIED GLOBALLY AS '" + user.externalName + "'");
            }
            else if (user.authType.equals("EXTERNAL")) {
                creator.append("IDENTIFIED EXTERNALLY");
            }
            else {
                // generate unencrypted password only if password is by value avaiable
                if (user._password == null || user._password
                        .length() == 0 || user._password.equals("AqUa~`!@#^><")) {
                    // Without a usable password, the stored passwordHash is written with
                    // IDENTIFIED BY VALUES, so the script carries the hash and not a placeholder.
                    // A real password is written between double quotes without going through
                    // doubleChar.
                    creator.append("IDENTIFIED BY VALUES ");
                    creator.append("'" + user.passwordHash + "'");
                }
                else {
                    creator.append("IDENTIFIED BY ");
                    creator.append("\"" + user._password + "\"");
                }
            }

            // Default Tablespace
            creator.append(lnbk + "DEFAULT TABLESPACE " + decorateName(port, linebreak, user.defaultTablespace));

            // temporary tablespace
            creator.append(lnbk + "TEMPORARY TABLESPACE " + decorateName(port, linebreak, user.tempTablespace));

            // user profile name
            creator.append(lnbk + "PROFILE " + decorateName(port, linebreak, user.profile));

            // Account Info
            if (user.expiryDate != null) {
                // Only whether expiryDate or lockDate is set matters, and their values are never
                // written; a user with both set gets a PASSWORD EXPIRE line and an ACCOUNT LOCK
                // line.
                creator.append(lnbk + "PASSWORD EXPIRE");
            }
            if (user.lockDate != null) {
                creator.append(lnbk + "ACCOUNT LOCK");
            }

            // permissions (grant statements)
            if (user.getPermissions() != null) {
                // CREATE USER is already in the buffer, so every permission, group and quota
                // statement in this branch gets a separator before it.
                ArrayList perms = user.getPermissions();
                for (int ii = 0; ii < perms.size(); ii++) {
                    FormField perm = (FormField) perms.get(ii);
                    if (creator.length() > 0) {
                        creator.append("\n" + separator + "\n");
                    }
                    creator.append(RoleMembershipSql
                                           .grantSql(profile, perm, 0, separator, port, linebreak, true));
                }
            }

            // groups (privileges)
            if (user.getGroups() != null) {
                // Groups are DbObjectRef2 references rendered by RoleGrantSqlWriter.grantSql,
                // which also receives the user so that the grant can name the grantee.
                ArrayList groups = user.getGroups();
                for (int ii = 0; ii < groups.size(); ii++) {
                    DbObjectRef2 groupRef = (DbObjectRef2) groups.get(ii);
                    if (creator.length() > 0) {
                        creator.append("\n" + separator + "\n");
                    }
                    creator.append(RoleGrantSqlWriter
                                           .grantSql(profile, user, groupRef, 0, separator, port, linebreak, true));
                }
            }

            // mappings (quotas)
            if (user.getMappings() != null) {
                ArrayList quotas = user.getMappings();
                // All quotas go to ListSqlWriter.buildQuotaStatement as one list and yield a
                // single statement. An empty list writes nothing, not even a separator.
                if (quotas.size() > 0) {
                    if (creator.length() > 0) {
                        creator.append("\n" + separator + "\n");
                    }
                    creator.append(ListSqlWriter
                                           .buildQuotaStatement(profile, quotas, 0, separator, port, linebreak, true));
                }
            }
        }
        else if (profile.isSybaseAse()) {
            String lnbk = "\n\t";
            // Sybase ASE uses one sp_addlogin call with every optional parameter spelled out, and
            // unset ones written as null; the password placeholder rule is the same as in the
            // other branches.
            creator.append("sp_addlogin @loginame = '" + user._name + "'");
            if (user._password == null || user._password.length() == 0 || user._password
                    .equals("AqUa~`!@#^><")) {
                creator.append(lnbk + ", @passwd = '<password>'");
            }
            else {
                creator.append(lnbk + ", @passwd = '" + SqlValueUtils.doubleChar(user._password, '\'') + "'");
            }
            creator.append(lnbk + ", @defdb = '" + user.defaultDatabase + "'");
            if (user.defaultLanguage != null) {
                creator.append(lnbk + ", @deflanguage = " + user.defaultLanguage + "");
            }
            if (user.fullName == null) {
                creator.append(lnbk + ", @fullname = null");
            }
            else {
                creator.append(lnbk + ", @fullname = '" + user.fullName + "'");
            }
            if (user.passwordExpiry == null) {
                creator.append(lnbk + ", @passwdexp = null");
            }
            else {
                // passwordExpiry, minPasswordLength and maxFailedLogins are appended in their
                // string form without quotes.
                creator.append(lnbk + ", @passwdexp = " + user.passwordExpiry);
            }
            if (user.minPasswordLength == null) {
                creator.append(lnbk + ", @minpwdlen = null");
            }
            else {
                creator.append(lnbk + ", @minpwdlen = " + user.minPasswordLength);
            }
            if (user.maxFailedLogins == null) {
                creator.append(lnbk + ", @maxfailedlogins = null");
            }
            else {
                creator.append(lnbk + ", @maxfailedlogins = " + user.maxFailedLogins);
            }
            // auth_mech falls back to 'ANY' when authMech is null.
            if (user.authMech == null) {
                creator.append(lnbk + ", @auth_mech = 'ANY'");
            }
            else {
                creator.append(lnbk + ", @auth_mech = '" + user.authMech + "'");
            }
            // A locked account needs its own sp_locklogin call after the login exists. The buffer
            // already holds sp_addlogin here, so the separator is always written.
            if (user.accountLocked) {
                if (creator.length() > 0) {
                    creator.append("\n" + separator + "\n");
                }
                creator.append("sp_locklogin '" + user._name + "', 'lock'");
            }

            // permissions (grant statements)
            if (user.getPermissions() != null) {
                ArrayList perms = user.getPermissions();
                for (int ii = 0; ii < perms.size(); ii++) {
                    FormField perm = (FormField) perms.get(ii);
                    if (creator.length() > 0) {
                        creator.append("\n" + separator + "\n");
                    }
                    creator.append(RoleMembershipSql
                                           .grantSql(profile, perm, 0, separator, port, linebreak, true));
                }
            }
        }
        else if (profile.isSybaseAnywhere()) {
            // Sybase SQL Anywhere creates the user with GRANT CONNECT ... IDENTIFIED BY. This
            // statement always comes first, so the DBA and RESOURCE grants below add their
            // separator without checking the buffer.
            creator.append("GRANT CONNECT TO " + user._name + " IDENTIFIED BY ");
            if (user._password == null || user._password.length() == 0 || user._password
                    .equals("AqUa~`!@#^><")) {
                creator.append("'<password>'");
            }
            else {
                creator.append("'" + SqlValueUtils.doubleChar(user._password, '\'') + "'");
            }
            // dbAuthority and resourceAuthority may be null, and only an exact "Y" adds the grant;
            // with both set the output is three statements before any permissions.
            if (user.dbAuthority != null && user.dbAuthority.equals("Y")) {
                creator.append("\n" + separator + "\n");
                creator.append("GRANT DBA TO " + user._name);
            }
            if (user.resourceAuthority != null && user.resourceAuthority.equals("Y")) {
                creator.append("\n" + separator + "\n");
                creator.append("GRANT RESOURCE TO " + user._name);
            }

            // permissions (grant statements)
            if (user.getPermissions() != null) {
                ArrayList perms = user.getPermissions();
                for (int ii = 0; ii < perms.size(); ii++) {
                    FormField perm = (FormField) perms.get(ii);
                    if (creator.length() > 0) {
                        creator.append("\n" + separator + "\n");
                    }
                    creator.append(RoleMembershipSql
                                           .grantSql(profile, perm, 0, separator, port, linebreak, true));
                }
            }
        }
        else if (profile.isSybaseIq()) {
            // Sybase IQ gets exactly the same statements as SQL Anywhere above, and a change to
            // either branch does not carry over to the other.
            creator.append("GRANT CONNECT TO " + user._name + " IDENTIFIED BY ");
            if (user._password == null || user._password.length() == 0 || user._password
                    .equals("AqUa~`!@#^><")) {
                creator.append("'<password>'");
            }
            else {
                creator.append("'" + SqlValueUtils.doubleChar(user._password, '\'') + "'");
            }
            if (user.dbAuthority != null && user.dbAuthority.equals("Y")) {
                creator.append("\n" + separator + "\n");
                creator.append("GRANT DBA TO " + user._name);
            }
            if (user.resourceAuthority != null && user.resourceAuthority.equals("Y")) {
                creator.append("\n" + separator + "\n");
                creator.append("GRANT RESOURCE TO " + user._name);
            }

            // permissions (grant statements)
            if (user.getPermissions() != null) {
                ArrayList perms = user.getPermissions();
                for (int ii = 0; ii < perms.size(); ii++) {
                    FormField perm = (FormField) perms.get(ii);
                    if (creator.length() > 0) {
                        creator.append("\n" + separator + "\n");
                    }
                    creator.append(RoleMembershipSql
                                           .grantSql(profile, perm, 0, separator, port, linebreak, true));
                }
            }
        }
        else if (profile.isMySql()) {
            // MySQL creates the account with GRANT USAGE, which carries no privileges, and
            // attaches a host after @. Example: user u1 with no host and no password gives GRANT
            // USAGE ON *.* TO <port>u1<linebreak>@'%' IDENTIFIED BY '<password>' with a trailing
            // space.
            creator.append("GRANT USAGE ON *.* TO ");
            creator.append(port);
            creator.append(user._name);
            creator.append(linebreak);
            creator.append("@");
            // A null or empty host becomes the wildcard '%'.
            if (user.host == null || user.host.length() == 0) {
                creator.append("'%' ");
            }
            else {
                creator.append("'" + user.host + "' ");
            }
            if (user._password == null || user._password.length() == 0 || user._password
                    .equals("AqUa~`!@#^><")) {
                creator.append("IDENTIFIED BY '<password>' ");
            }
            else {
                creator.append("IDENTIFIED BY '" + SqlValueUtils.doubleChar(user._password, '\'') + "' ");
            }

            // privileges
            if (user.getGroups() != null) {
                // MySQL privileges come only from the groups list, rendered by
                // RoleGrantSqlWriter.grantSql; roles and permissions are not read in this branch.
                ArrayList groups = user.getGroups();
                for (int ii = 0; ii < groups.size(); ii++) {
                    DbObjectRef2 groupRef = (DbObjectRef2) groups.get(ii);
                    if (creator.length() > 0) {
                        creator.append("\n" + separator + "\n");
                    }
                    creator.append(RoleGrantSqlWriter
                                           .grantSql(profile, user, groupRef, 0, separator, port, linebreak, true));
                }
            }
        }
        else if (profile.isPostgres()) {
            // PostgreSQL writes CREATE USER with an optional SYSID, a password, and the CREATEDB
            // and CREATEUSER flags on indented lines; both flags are written in either their
            // positive or their NO form.
            creator.append("CREATE USER ");
            creator.append(port);
            creator.append(user._name);
            creator.append(linebreak);

            creator.append(" WITH ");
            // SYSID is written only for a non-empty sysId. Example: sysId 100, createDb true and
            // createUser false give ... WITH SYSID 100 PASSWORD '<password>' followed by CREATEDB
            // and NOCREATEUSER lines.
            if (user.sysId != null && user.sysId.length() > 0) {
                creator.append("SYSID ");
                creator.append(user.sysId);
                creator.append(" ");
            }
            creator.append("PASSWORD ");
            if (user._password == null || user._password.length() == 0 || user._password
                    .equals("AqUa~`!@#^><")) {
                creator.append("'<password>'");
            }
            else {
                creator.append("'" + SqlValueUtils.doubleChar(user._password, '\'') + "'");
            }
            if (user.createDb) {
                creator.append(" \n\tCREATEDB");
            }
            else {
                creator.append(" \n\tNOCREATEDB");
            }
            if (user.createUser) {
                creator.append(" \n\tCREATEUSER");
            }
            else {
                creator.append(" \n\tNOCREATEUSER");
            }

            // roles
            ArrayList roles = user.getRoles();
            // Role grants come before permission grants. Each one is preceded by the separator
            // because CREATE USER is already written.
            if (roles != null) {
                for (int ii = 0; ii < roles.size(); ii++) {
                    DbRole role = (DbRole) roles.get(ii);
                    if (creator.length() > 0) {
                        creator.append("\n" + separator + "\n");
                    }
                    creator.append(RoleSqlWriter
                                           .buildGrantSql(profile, role, 0, separator, port, linebreak, true));
                }
            }

            // permissions (grant statements)
            if (user.getPermissions() != null) {
                ArrayList perms = user.getPermissions();
                for (int ii = 0; ii < perms.size(); ii++) {
                    FormField perm = (FormField) perms.get(ii);
                    if (creator.length() > 0) {
                        creator.append("\n" + separator + "\n");
                    }
                    creator.append(RoleMembershipSql
                                           .grantSql(profile, perm, 0, separator, port, linebreak, true));
                }
            }
        }
        // When no platform test holds, no branch runs and the result is an empty string.
        return creator.toString();
    }

    /**
     * Returns the script that removes a user, revoking roles, permissions or authorities first on
     * platforms that need it. MySQL and PostgreSQL wrap the name inline between port and
     * linebreak, while Oracle uses decorateName.
     */
    public static String buildDrop(ConnectionProfile profile, ServerUser user, String separator, String port,
                                   String linebreak, boolean quote,
                                   boolean addRoles) {
        StringBuilder statement = new StringBuilder();
        // DB2 LUW has no drop. The script revokes each role, then revokes the held database
        // authorities in one REVOKE; the list puts DBADM first and CONNECT after LOAD, unlike the
        // order in buildCreate.
        if (profile.isDb2Luw()) {
            StringBuilder privileges = new StringBuilder();

            ArrayList roles = user.getRoles();
            if (roles != null) {
                for (int ii = 0; ii < roles.size(); ii++) {
                    DbRole role = (DbRole) roles.get(ii);
                    if (statement.length() > 0) {
                        statement.append("\n" + separator + "\n");
                    }
                    statement.append(RoleSqlWriter
                                             .buildRevokeSql(profile, role, 0, separator, port, linebreak, true));
                }
            }

            // Same non-null requirements as in buildCreate: the first seven authority fields are
            // dereferenced directly, and only the last two are null-checked.
            if (user.dbAdmAuth.equals("Y")) {
                if (privileges.length() > 0) {
                    privileges.append(", ");
                }
                privileges.append("DBADM");
            }
            if (user.bindAddAuth.equals("Y")) {
                if (privileges.length() > 0) {
                    privileges.append(", ");
                }
                privileges.append("BINDADD");
            }
            if (user.createTableAuth.equals("Y")) {
                if (privileges.length() > 0) {
                    privileges.append(", ");
                }
                privileges.append("CREATETAB");
            }
            if (user.noFenceAuth.equals("Y")) {
                if (privileges.length() > 0) {
                    privileges.append(", ");
                }
                if (profile.isDb2LuwVersion(5, ConnectionProfile.VERSION_7_0)) {
                    privileges.append("CREATE_NOT_FENCED");
                }
                else {
                    privileges.append("CREATE_NOT_FENCED_ROUTINE");
                }
            }
            if (user.implicitSchemaAuth.equals("Y")) {
                if (privileges.length() > 0) {
                    privileges.append(", ");
                }
                privileges.append("IMPLICIT_SCHEMA");
            }
            if (user.loadAuth.equals("Y")) {
                if (privileges.length() > 0) {
                    privileges.append(", ");
                }
                privileges.append("LOAD");
            }
            if (user.connectAuth.equals("Y")) {
                if (privileges.length() > 0) {
                    privileges.append(", ");
                }
                privileges.append("CONNECT");
            }
            if (user.externalRoutineAuth != null && user.externalRoutineAuth.equals("Y")) {
                if (privileges.length() > 0) {
                    privileges.append(", ");
                }
                privileges.append("CREATE_EXTERNAL_ROUTINE");
            }
            if (user.quiesceConnectAuth != null && user.quiesceConnectAuth.equals("Y")) {
                if (privileges.length() > 0) {
                    privileges.append(", ");
                }
                privileges.append("QUIESCE_CONNECT");
            }

            // The separator goes in as soon as any role revoke exists, before it is known whether
            // a REVOKE statement follows.
            if (statement.length() > 0) {
                statement.append("\n" + separator + "\n");
            }
            if (privileges.length() > 0) {
                statement.append("REVOKE " + privileges.toString() + " ON DATABASE FROM USER ");
                statement.append(user._name);
            }
        }
        else if (profile.isSqlServer()) {
            // SQL Server and Sybase ASE drop the login with one sp_droplogin call, and no
            // permissions are revoked first.
            statement.append("sp_droplogin @loginame = N'" + user._name + "'");
        }
        else if (profile.isOracle()) {
            // Oracle drops the user in one statement; CASCADE also drops the objects the user
            // owns.
            statement.append("DROP USER " + decorateName(port, linebreak, user._name) + " CASCADE");
        }
        else if (profile.isSybaseAse()) {
            statement.append("sp_droplogin '" + user._name + "'");
        }
        else if (profile.isSybaseAnywhere()) {
            // SQL Anywhere revokes permissions, then RESOURCE, then DBA, and always ends with
            // REVOKE CONNECT, which gets a separator only if something came before it.
            if (user.getPermissions() != null) {
                ArrayList perms = user.getPermissions();
                for (int ii = 0; ii < perms.size(); ii++) {
                    FormField perm = (FormField) perms.get(ii);
                    if (statement.length() > 0) {
                        statement.append("\n" + separator + "\n");
                    }
                    statement.append(RoleMembershipSql
                                             .revokeSql(profile, perm, 0, separator, port, linebreak, true));
                }
            }
            // resourceAuthority and dbAuthority are dereferenced here without a null check, so
            // both must be non-null.
            if (user.resourceAuthority.equals("Y")) {
                if (statement.length() > 0) {
                    statement.append("\n" + separator + "\n");
                }
                statement.append("REVOKE RESOURCE FROM " + user._name);
            }
            if (user.dbAuthority.equals("Y")) {
                if (statement.length() > 0) {
                    statement.append("\n" + separator + "\n");
                }
                statement.append("REVOKE DBA FROM " + user._name);
            }
            if (statement.length() > 0) {
                statement.append("\n" + separator + "\n");
            }
            statement.append("REVOKE CONNECT FROM " + user._name);
        }
        else if (profile.isSybaseIq()) {
            // Sybase IQ repeats the SQL Anywhere sequence exactly, including the non-null
            // requirement on both authority fields.
            if (user.getPermissions() != null) {
                ArrayList perms = user.getPermissions();
                for (int ii = 0; ii < perms.size(); ii++) {
                    FormField perm = (FormField) perms.get(ii);
                    if (statement.length() > 0) {
                        statement.append("\n" + separator + "\n");
                    }
                    statement.append(RoleMembershipSql
                                             .revokeSql(profile, perm, 0, separator, port, linebreak, true));
                }
            }
            if (user.resourceAuthority.equals("Y")) {
                if (statement.length() > 0) {
                    statement.append("\n" + separator + "\n");
                }
                statement.append("REVOKE RESOURCE FROM " + user._name);
            }
            if (user.dbAuthority.equals("Y")) {
                if (statement.length() > 0) {
                    statement.append("\n" + separator + "\n");
                }
                statement.append("REVOKE DBA FROM " + user._name);
            }
            if (statement.length() > 0) {
                statement.append("\n" + separator + "\n");
            }
            statement.append("REVOKE CONNECT FROM " + user._name);
        }
        else if (profile.isMySql()) {
            // MySQL uses three statements: revoke all global privileges, delete the account row
            // from mysql.user, then FLUSH PRIVILEGES to reload the grant tables. The host is
            // written as given, without the '%' fallback that buildCreate applies.
            statement.append("REVOKE ALL PRIVILEGES ON *.* FROM ");
            statement.append(port);
            statement.append(user._name);
            statement.append(linebreak);
            statement.append("@'");
            statement.append(user.host + "'");

            statement.append("\n" + separator + "\n");
            statement.append("DELETE FROM mysql.user WHERE User='");
            statement.append(user._name);
            statement.append("' and Host='");
            statement.append(user.host + "'");

            statement.append("\n" + separator + "\n");
            statement.append("FLUSH PRIVILEGES");
        }
        else if (profile.isPostgres()) {
            // PostgreSQL revokes each role through RoleSqlWriter.buildRevokeSql, then issues DROP
            // USER with the wrapped name, separated from the revokes only when any exist.
            ArrayList roles = user.getRoles();
            if (roles != null) {
                for (int ii = 0; ii < roles.size(); ii++) {
                    DbRole role = (DbRole) roles.get(ii);
                    if (statement.length() > 0) {
                        statement.append("\n" + separator + "\n");
                    }
                    statement.append(RoleSqlWriter
                                             .buildRevokeSql(profile, role, 0, separator, port, linebreak, true));
                }
            }

            if (statement.length() > 0) {
                statement.append("\n" + separator + "\n");
            }
            statement.append("DROP USER ");
            statement.append(port);
            statement.append(user._name);
            statement.append(linebreak);
        }
        return statement.toString();
    }

    /**
     * Compares the stored user with its edited copy and returns only the statements needed to get
     * from one to the other. It returns an empty string when nothing the platform branch checks
     * has changed.
     */
    public static String buildAlter(ConnectionProfile profile, ServerUser current, ServerUser newVersion,
                                    String separator, String port, String linebreak,
                                    boolean quote) {
        StringBuilder alter = new StringBuilder();
        if (profile.isDb2Luw()) {
            StringBuilder privileges = new StringBuilder();

            // DB2 LUW gathers the authorities that turn to "Y" into one GRANT and those that stop
            // being "Y" into one REVOKE. Example: current holds only CONNECT, newVersion holds
            // only LOAD, separator ";" for user U1 gives GRANT LOAD ON DATABASE TO USER U1, a line
            // with ;, then REVOKE CONNECT ON DATABASE FROM USER U1.
            if (newVersion.dbAdmAuth.equals("Y") && !current.dbAdmAuth.equals("Y")) {
                if (privileges.length() > 0) {
                    privileges.append(", ");
                }
                privileges.append("DBADM");
            }
            if (newVersion.bindAddAuth.equals("Y") && !current.bindAddAuth.equals("Y")) {
                if (privileges.length() > 0) {
                    privileges.append(", ");
                }
                privileges.append("BINDADD");
            }
            if (newVersion.createTableAuth.equals("Y") && !current.createTableAuth.equals("Y")) {
                if (privileges.length() > 0) {
                    privileges.append(", ");
                }
                privileges.append("CREATETAB");
            }
            if (newVersion.noFenceAuth.equals("Y") && !current.noFenceAuth.equals("Y")) {
                if (privileges.length() > 0) {
                    privileges.append(", ");
                }
                if (profile.isDb2LuwVersion(5, ConnectionProfile.VERSION_7_0)) {
                    privileges.append("CREATE_NOT_FENCED");
                }
                else {
                    privileges.append("CREATE_NOT_FENCED_ROUTINE");
                }
            }
            if (newVersion.implicitSchemaAuth.equals("Y") && !current.implicitSchemaAuth.equals("Y")) {
                if (privileges.length() > 0) {
                    privileges.append(", ");
                }
                privileges.append("IMPLICIT_SCHEMA");
            }
            if (newVersion.loadAuth.equals("Y") && !current.loadAuth.equals("Y")) {
                if (privileges.length() > 0) {
                    privileges.append(", ");
                }
                privileges.append("LOAD");
            }
            if (newVersion.connectAuth.equals("Y") && !current.connectAuth.equals("Y")) {
                if (privileges.length() > 0) {
                    privileges.append(", ");
                }
                privileges.append("CONNECT");
            }
            // newVersion.externalRoutineAuth and quiesceConnect must be non-null. When current
            // holds null for one of them, neither a grant nor a revoke is produced for that
            // privilege.
            if (newVersion.externalRoutineAuth.equals("Y") && current.externalRoutineAuth != null && !current.externalRoutineAuth
                    .equals("Y")) {
                if (privileges.length() > 0) {
                    privileges.append(", ");
                }
                privileges.append("CREATE_EXTERNAL_ROUTINE");
            }
            if (newVersion.quiesceConnectAuth.equals("Y") && current.quiesceConnectAuth != null && !current.quiesceConnectAuth
                    .equals("Y")) {
                if (privileges.length() > 0) {
                    privileges.append(", ");
                }
                privileges.append("QUIESCE_CONNECT");
            }

            if (privileges.length() > 0) {
                alter.append("GRANT " + privileges.toString() + " ON DATABASE TO USER ");
                alter.append(newVersion._name);
                // The separator follows the GRANT directly so that a REVOKE can come next; it is
                // written even when no REVOKE follows.
                alter.append("\n" + separator + "\n");
            }

            StringBuilder revokePrivileges = new StringBuilder();
            // The revoke list uses the same authority order as the grant list. An authority is
            // left out of both lists when both sides agree on whether it is "Y".
            if (!newVersion.dbAdmAuth.equals("Y") && current.dbAdmAuth.equals("Y")) {
                if (revokePrivileges.length() > 0) {
                    revokePrivileges.append(", ");
                }
                revokePrivileges.append("DBADM");
            }
            if (!newVersion.bindAddAuth.equals("Y") && current.bindAddAuth.equals("Y")) {
                if (revokePrivileges.length() > 0) {
                    revokePrivileges.append(", ");
                }
                revokePrivileges.append("BINDADD");
            }
            if (!newVersion.createTableAuth.equals("Y") && current.createTableAuth.equals("Y")) {
                if (revokePrivileges.length() > 0) {
                    revokePrivileges.append(", ");
                }
                revokePrivileges.append("CREATETAB");
            }
            if (!newVersion.noFenceAuth.equals("Y") && current.noFenceAuth.equals("Y")) {
                if (revokePrivileges.length() > 0) {
                    revokePrivileges.append(", ");
                }
                if (profile.isDb2LuwVersion(5, ConnectionProfile.VERSION_7_0)) {
                    revokePrivileges.append("CREATE_NOT_FENCED");
                }
                else {
                    revokePrivileges.append("CREATE_NOT_FENCED_ROUTINE");
                }
            }
            if (!newVersion.implicitSchemaAuth.equals("Y") && current.implicitSchemaAuth.equals("Y")) {
                if (revokePrivileges.length() > 0) {
                    revokePrivileges.append(", ");
                }
                revokePrivileges.append("IMPLICIT_SCHEMA");
            }
            if (!newVersion.loadAuth.equals("Y") && current.loadAuth.equals("Y")) {
                if (revokePrivileges.length() > 0) {
                    revokePrivileges.append(", ");
                }
                revokePrivileges.append("LOAD");
            }
            if (!newVersion.connectAuth.equals("Y") && current.connectAuth.equals("Y")) {
                if (revokePrivileges.length() > 0) {
                    revokePrivileges.append(", ");
                }
                revokePrivileges.append("CONNECT");
            }
            if (!newVersion.externalRoutineAuth.equals("Y") && current.externalRoutineAuth != null && current.externalRoutineAuth
                    .equals("Y")) {
                if (revokePrivileges.length() > 0) {
                    revokePrivileges.append(", ");
                }
                revokePrivileges.append("CREATE_EXTERNAL_ROUTINE");
            }
            if (!newVersion.quiesceConnectAuth.equals("Y") && current.quiesceConnectAuth != null && current.quiesceConnectAuth
                    .equals("Y")) {
                if (revokePrivileges.length() > 0) {
                    revokePrivileges.append(", ");
                }
                revokePrivileges.append("QUIESCE_CONNECT");
            }

            if (revokePrivileges.length() > 0) {
                alter.append("REVOKE " + revokePrivileges.toString() + " ON DATABASE FROM USER ");
                alter.append(newVersion._name);
            }
        }
        else if (profile.isSqlServer()) {
            // At most one login change applies per call: a switch between deny and grant, or a
            // password change for SQLSERVER logins. A change of authType between SQLSERVER and a
            // Windows type writes none of them.
            if (current.authType.equals("WINDOWS_DENY") && newVersion.authType
                    .equals("WINDOWS_GRANT")) {
                if (alter.length() > 0) {
                    alter.append("\n" + separator + "\n");
                }
                alter.append("sp_grantlogin N'" + newVersion._name + "'");
            }
            else if (current.authType.equals("WINDOWS_GRANT") && newVersion.authType
                    .equals("WINDOWS_DENY")) {
                if (alter.length() > 0) {
                    alter.append("\n" + separator + "\n");
                }
                alter.append("sp_denylogin N'" + newVersion._name + "'");
            }
            else if (current.authType.equals("SQLSERVER") && !current._password
                    .equals(newVersion._password)) {
                if (alter.length() > 0) {
                    alter.append("\n" + separator + "\n");
                }
                // sp_password gets NULL as the old password and the new one passed through
                // doubleChar; current._password must be non-null for the comparison above.
                alter.append("sp_password NULL, N'" + SqlValueUtils
                                     .doubleChar(newVersion._password, '\'') + "', N'" + newVersion._name + "'");
            }
            // current.defaultDatabase must be non-null, and a changed value writes sp_defaultdb
            // with the new database.
            if (!current.defaultDatabase.equals(newVersion.defaultDatabase)) {
                if (alter.length() > 0) {
                    alter.append("\n" + separator + "\n");
                }
                alter.append("sp_defaultdb N'" + newVersion._name + "', N'" + newVersion.defaultDatabase + "'");
            }
            // Language changes cover three cases: newly set writes the new value, cleared writes
            // NULL, and two different values write the new one. Equal values, or both null, write
            // nothing.
            if (current.defaultLanguage == null && newVersion.defaultLanguage != null) {
                if (alter.length() > 0) {
                    alter.append("\n" + separator + "\n");
                }
                alter.append("sp_defaultlanguage N'" + newVersion._name + "', N'" + newVersion.defaultLanguage + "'");
            }
            else if (current.defaultLanguage != null && newVersion.defaultLanguage == null) {
                if (alter.length() > 0) {
                    alter.append("\n" + separator + "\n");
                }
                alter.append("sp_defaultlanguage N'" + newVersion._name + "', NULL");
            }
            else if (current.defaultLanguage != null && newVersion.defaultLanguage != null) {
                if (current.defaultLanguage.equals(newVersion.defaultLanguage)) {
                    // nothing to do
                }
                else {
                    if (alter.length() > 0) {
                        alter.append("\n" + separator + "\n");
                    }
                    alter.append("sp_defaultlanguage N'" + newVersion._name + "', N'" + newVersion.defaultLanguage + "'");
                }
            }
        }
        else if (profile.isOracle()) {
            // Oracle first decides whether any compared attribute differs, then writes one ALTER
            // USER that holds only the changed clauses. defaultTablespace, tempTablespace, profile
            // and authType on current must be non-null.
            boolean generateAlter = false;
            String lnbk = "\n\t";
            if (!current.defaultTablespace.equals(newVersion.defaultTablespace)) {
                generateAlter = true;
            }
            if (!current.tempTablespace.equals(newVersion.tempTablespace)) {
                generateAlter = true;
            }
            if (!(current.profile.equals(newVersion.profile))) {
                generateAlter = true;
            }
            if (!current.authType.equals(newVersion.authType)) {
                generateAlter = true;
            }
            else {
                // With an unchanged PASSWORD authType, a password difference triggers the alter,
                // and current._password must then be non-null.
                if (newVersion.authType.equals("PASSWORD")) {
                    if (!(current._password.equals(newVersion._password))) {
                        generateAlter = true;
                    }
                }
            }
            // A set expiryDate on a PASSWORD user always triggers the alter, even when nothing
            // else changed, so PASSWORD EXPIRE is written on every call while it stays set.
            if (newVersion.authType.equals("PASSWORD")) {
                if (newVersion.expiryDate != null) {
                    generateAlter = true;
                }
            }
            // Only a switch between locked and unlocked counts here; two different non-null lock
            // dates count as no change.
            if ((current.lockDate == null && newVersion.lockDate != null) || (current.lockDate != null && newVersion.lockDate == null)) {
                generateAlter = true;
            }
            if (generateAlter == true) {

                alter.append("ALTER USER " + decorateName(port, linebreak, newVersion._name) + " ");

                // When authType changes, the new identification is written in full. For PASSWORD,
                // a set expiryDate writes PASSWORD EXPIRE in place of IDENTIFIED BY, and an empty
                // new password writes the '<PASSWORD>' placeholder; any other authType adds no
                // clause.
                if (!current.authType.equals(newVersion.authType)) {
                    if (newVersion.authType.equals("PASSWORD")) {
                        if (newVersion.expiryDate != null) {
                            alter.append("PASSWORD EXPIRE ");
                        }
                        else {
                            alter.append("IDENTIFIED BY ");
                            if (newVersion._password == null || newVersion._password
                                    .length() == 0) {
                                alter.append("'<PASSWORD>'");
                            }
                            else {
                                alter.append("\"" + newVersion._password + "\"");
                            }
                        }
                    }
                    else if (newVersion.authType.equals("GLOBAL")) {
                        alter.append("IDENTIFIED GLOBALLY AS '" + newVersion.externalName + "'");
                    }
                    else if (newVersion.authType.equals("EXTERNAL")) {
                        alter.append("IDENTIFIED EXTERNALLY");
                    }
                }
                else {
                    // With an unchanged authType, only PASSWORD users get an identification
                    // clause. Expiry takes precedence, so the new password is not written while
                    // expiryDate is set.
                    if (newVersion.authType.equals("PASSWORD")) {
                        // Account Info
                        if (newVersion.expiryDate != null) {
                            alter.append("PASSWORD EXPIRE ");
                        }
                        else {
                            if (!(current._password.equals(newVersion._password))) {
                                alter.append("IDENTIFIED BY ");
                                if (newVersion._password == null || newVersion._password
                                        .length() == 0) {
                                    alter.append("'<PASSWORD>'");
                                }
                                else {
                                    alter.append("\"" + newVersion._password + "\"");
                                }
                            }
                        }
                    }
                }

                // Default Tablespace
                if (!current.defaultTablespace.equals(newVersion.defaultTablespace)) {
                    // Each clause is added only when its own value changed, on a new indented
                    // line. Example: a change to the lock alone gives ALTER USER <name> followed
                    // by a line with ACCOUNT LOCK.
                    alter.append(lnbk + "DEFAULT TABLESPACE " + decorateName(port, linebreak, newVersion.defaultTablespace));
                }

                // temporary tablespace
                if (!current.tempTablespace.equals(newVersion.tempTablespace)) {
                    alter.append(lnbk + "TEMPORARY TABLESPACE " + decorateName(port, linebreak, newVersion.tempTablespace));
                }

                // user profile
                if (!current.profile.equals(newVersion.profile)) {
                    alter.append(lnbk + "PROFILE " + decorateName(port, linebreak, newVersion.profile));
                }

                // account locked
                if ((current.lockDate == null && newVersion.lockDate != null) || (current.lockDate != null && newVersion.lockDate == null)) {
                    // A lockDate set on newVersion writes ACCOUNT LOCK, and a cleared one writes
                    // ACCOUNT UNLOCK.
                    if (newVersion.lockDate != null) {
                        alter.append(lnbk + "ACCOUNT LOCK");
                    }
                    else {
                        alter.append(lnbk + "ACCOUNT UNLOCK");
                    }
                }
            }
        }
        else if (profile.isSybaseAse()) {
            // current.defaultDatabase and current._password are dereferenced, so both must be
            // non-null.
            if (!current.defaultDatabase.equals(newVersion.defaultDatabase)) {
                if (alter.length() > 0) {
                    alter.append("\n" + separator + "\n");
                }
                // Sybase ASE writes each change as its own sp_modifylogin, sp_locklogin or
                // sp_password call, with the separator only between calls.
                alter.append("sp_modifylogin '" + newVersion._name + "', defdb, '" + newVersion.defaultDatabase + "' ");
            }
            if (current.accountLocked != newVersion.accountLocked) {
                if (alter.length() > 0) {
                    alter.append("\n" + separator + "\n");
                }
                // A lock change writes 'lock' or 'unlock' according to newVersion.accountLocked.
                if (newVersion.accountLocked == true) {
                    alter.append("sp_locklogin '" + newVersion._name + "', 'lock'");
                }
                else {
                    alter.append("sp_locklogin '" + newVersion._name + "', 'unlock'");
                }
            }
            if (!current._password.equals(newVersion._password)) {
                if (alter.length() > 0) {
                    alter.append("\n" + separator + "\n");
                }
                // use old password if available
                if (newVersion.yourPassword != null && newVersion.yourPassword
                        .length() != 0) {
                    // When yourPassword holds the old password, it is passed as the first
                    // argument; otherwise NULL is passed. Every password goes through doubleChar.
                    alter.append("sp_password '" + SqlValueUtils
                                         .doubleChar(newVersion.yourPassword, '\'') + "', '" + SqlValueUtils
                                         .doubleChar(newVersion._password, '\'') + "', '" + newVersion._name + "'");
                }
                else {
                    alter.append("sp_password NULL, '" + SqlValueUtils
                                         .doubleChar(newVersion._password, '\'') + "', '" + newVersion._name + "'");
                }
            }
            // A language that is newly set or changed writes deflanguage. One cleared to null
            // falls into the empty branch and writes nothing.
            if (current.defaultLanguage == null && newVersion.defaultLanguage != null) {
                if (alter.length() > 0) {
                    alter.append("\n" + separator + "\n");
                }
                alter.append("sp_modifylogin '" + newVersion._name + "', deflanguage, '" + newVersion.defaultLanguage + "' ");
            }
            else if (current.defaultLanguage == null || newVersion.defaultLanguage == null) {

            }
            else if (current.defaultLanguage != null && newVersion.defaultLanguage != null) {
                if (!current.defaultLanguage.equals(newVersion.defaultLanguage)) {
                    if (alter.length() > 0) {
                        alter.append("\n" + separator + "\n");
                    }
                    alter.append("sp_modifylogin '" + newVersion._name + "', deflanguage, '" + newVersion.defaultLanguage + "' ");
                }
            }
        }
        else if (profile.isSybaseAnywhere()) {
            // prevChanged records whether a statement is already in the buffer, so the separator
            // goes only between statements. Only an exact "Y" on newVersion counts as granted.
            boolean passwordChanged = false;
            boolean prevChanged = false;

            if (newVersion.dbAuthority != null && newVersion.dbAuthority.equals("Y") == true) {
                // A grant is written only when current is null or exactly "N"; any other current
                // value is treated as already granted.
                if (current.dbAuthority == null || current.dbAuthority
                        .equals("N") == true) {
                    alter.append("GRANT DBA TO " + current._name);
                    prevChanged = true;
                }
            }
            else {
                // A revoke is written only when current is exactly "Y" and newVersion is not.
                if (current.dbAuthority != null && current.dbAuthority
                        .equals("Y") == true) {
                    if (prevChanged == true) {
                        alter.append("\n" + separator + "\n");
                    }
                    alter.append("REVOKE DBA FROM " + current._name);
                    prevChanged = true;
                }
            }
            if (newVersion.resourceAuthority != null && newVersion.resourceAuthority.equals("Y") == true) {
                if (current.resourceAuthority == null || current.resourceAuthority
                        .equals("N") == true) {
                    if (prevChanged == true) {
                        alter.append("\n" + separator + "\n");
                    }
                    alter.append("GRANT RESOURCE TO " + current._name);
                    prevChanged = true;
                }
            }
            else {
                if (current.resourceAuthority != null && current.resourceAuthority
                        .equals("Y") == true) {
                    if (prevChanged == true) {
                        alter.append("\n" + separator + "\n");
                    }
                    alter.append("REVOKE RESOURCE FROM " + current._name);
                    prevChanged = true;
                }
            }
            // A changed password reissues GRANT CONNECT ... IDENTIFIED BY with the new value, and
            // current._password must be non-null.
            if (!current._password.equals(newVersion._password)) {
                if (prevChanged == true) {
                    alter.append("\n" + separator + "\n");
                }
                alter.append("GRANT CONNECT TO " + newVersion._name + " IDENTIFIED BY ");
                alter.append("'" + SqlValueUtils.doubleChar(newVersion._password, '\'') + "'");
                passwordChanged = true;
            }
        }
        else if (profile.isSybaseIq()) {
            // Sybase IQ repeats the SQL Anywhere alter statements exactly, with the same grant and
            // revoke conditions and the same separator handling.
            boolean passwordChanged = false;
            boolean prevChanged = false;

            if (newVersion.dbAuthority != null && newVersion.dbAuthority.equals("Y") == true) {
                if (current.dbAuthority == null || current.dbAuthority
                        .equals("N") == true) {
                    alter.append("GRANT DBA TO " + current._name);
                    prevChanged = true;
                }
            }
            else {
                if (current.dbAuthority != null && current.dbAuthority
                        .equals("Y") == true) {
                    if (prevChanged == true) {
                        alter.append("\n" + separator + "\n");
                    }
                    alter.append("REVOKE DBA FROM " + current._name);
                    prevChanged = true;
                }
            }
            if (newVersion.resourceAuthority != null && newVersion.resourceAuthority.equals("Y") == true) {
                if (current.resourceAuthority == null || current.resourceAuthority
                        .equals("N") == true) {
                    if (prevChanged == true) {
                        alter.append("\n" + separator + "\n");
                    }
                    alter.append("GRANT RESOURCE TO " + current._name);
                    prevChanged = true;
                }
            }
            else {
                if (current.resourceAuthority != null && current.resourceAuthority
                        .equals("Y") == true) {
                    if (prevChanged == true) {
                        alter.append("\n" + separator + "\n");
                    }
                    alter.append("REVOKE RESOURCE FROM " + current._name);
                    prevChanged = true;
                }
            }
            if (!current._password.equals(newVersion._password)) {
                if (prevChanged == true) {
                    alter.append("\n" + separator + "\n");
                }
                alter.append("GRANT CONNECT TO " + newVersion._name + " IDENTIFIED BY ");
                alter.append("'" + SqlValueUtils.doubleChar(newVersion._password, '\'') + "'");
                passwordChanged = true;
            }
        }
        else if (profile.isMySql()) {
            // MySQL compares only the password. A change writes SET PASSWORD FOR with the wrapped
            // name and a PASSWORD() call, with no host part, and current._password must be
            // non-null.
            if (!current._password.equals(newVersion._password)) {
                alter.append("SET PASSWORD FOR ");
                alter.append(port);
                alter.append(newVersion._name);
                alter.append(linebreak);
                alter.append("=PASSWORD('" + SqlValueUtils.doubleChar(newVersion._password, '\'') + "') ");
            }
        }
        else if (profile.isPostgres()) {
            // PostgreSQL writes each changed flag and a changed password as their own ALTER USER
            // statement under current's name. Example: createDb turned off plus a new password
            // gives ALTER USER <name> WITH NOCREATEDB, the separator, then ALTER USER <name>
            // PASSWORD '...'.
            boolean passwordChanged = false;
            boolean prevChanged = false;
            if (newVersion.createDb) {
                if (!current.createDb) {
                    alter.append("ALTER USER ");
                    alter.append(port);
                    alter.append(current._name);
                    alter.append(linebreak);
                    alter.append(" WITH CREATEDB");
                    prevChanged = true;
                }
            }
            else {
                if (current.createDb) {
                    if (prevChanged == true) {
                        alter.append("\n" + separator + "\n");
                    }
                    alter.append("ALTER USER ");
                    alter.append(port);
                    alter.append(current._name);
                    alter.append(linebreak);
                    alter.append(" WITH NOCREATEDB");
                    prevChanged = true;
                }
            }
            if (newVersion.createUser) {
                if (!current.createUser) {
                    if (prevChanged == true) {
                        alter.append("\n" + separator + "\n");
                    }
                    alter.append("ALTER USER ");
                    alter.append(port);
                    alter.append(current._name);
                    alter.append(linebreak);
                    alter.append(" WITH CREATEUSER");
                    prevChanged = true;
                }
            }
            else {
                if (current.createUser) {
                    if (prevChanged == true) {
                        alter.append("\n" + separator + "\n");
                    }
                    alter.append("ALTER USER ");
                    alter.append(port);
                    alter.append(current._name);
                    alter.append(linebreak);
                    alter.append(" WITH NOCREATEUSER");
                    prevChanged = true;
                }
            }
            if (!current._password.equals(newVersion._password)) {
                if (prevChanged == true) {
                    alter.append("\n" + separator + "\n");
                }
                alter.append("ALTER USER ");
                alter.append(port);
                alter.append(current._name);
                alter.append(linebreak);
                alter.append(" PASSWORD '" + SqlValueUtils.doubleChar(newVersion._password, '\'') + "'");
                passwordChanged = true;
            }
        }
        return alter.toString();
    }

    /**
     * Builds an Oracle ALTER USER ... DEFAULT ROLE statement from the given role list; on every
     * other platform the result is empty. Entries of defaultRoles are cast to String.
     */
    public static String buildDefaultRoles(ConnectionProfile profile, ServerUser user, ArrayList defaultRoles,
                                           String separator, String port, String linebreak,
                                           boolean quote) {
        StringBuilder droles = new StringBuilder();
        if (profile.isOracle()) {
            droles.append("ALTER USER " + decorateName(port, linebreak, user._name) + " DEFAULT ROLE ");
            // A non-empty list becomes ALL EXCEPT with comma-separated entries; for [R1, R2] the
            // text ends DEFAULT ROLE ALL EXCEPT R1, R2. A null or empty list gives DEFAULT ROLE
            // ALL with a trailing space, and role names are not wrapped.
            if (defaultRoles != null && defaultRoles.size() != 0) {
                droles.append("ALL EXCEPT ");
                for (int ri = 0; ri < defaultRoles.size(); ri++) {
                    String role = (String) defaultRoles.get(ri);
                    if (ri > 0) {
                        droles.append(", ");
                    }
                    droles.append(role);
                }
            }
            else {
                droles.append("ALL ");
            }
        }
        return droles.toString();
    }

    // wraps the name between the given prefix and suffix
    private static String decorateName(String port, String linebreak, String name) {
        // Example: port "[", linebreak "]" and name U1 give [U1]. A null argument appends the text
        // null, as StringBuilder does for a null String.
        StringBuilder result = new StringBuilder();
        result.append(port);
        result.append(name);
        result.append(linebreak);
        return result.toString();
    }
}
