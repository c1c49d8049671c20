/*
 * Builds GRANT and REVOKE statement text for one DbRole entry, adapting keywords, quoting and
 * suffixes to the dialect that ConnectionProfile reports. Each public builder assembles its
 * statements from the same private helpers: onKeyword picks ON or OF, objectTypeKeyword adds an
 * object-type word, qualifiedObjectName forms the quoted target, and wrapName quotes the grantee.
 * Throughout, role.roleName, with _schemaName, names the object being secured and role.objectName
 * names the grantee. When a builder emits several statements, they are joined by a newline, the
 * terminator and another newline, with no terminator after the last.
 */
package app.ui;

public class RoleSqlWriter {

    /**
     * Emits up to two statements: the level-1 privileges as a plain GRANT, then the level-2
     * privileges as a GRANT with WITH GRANT OPTION. A null or empty clause skips its statement, so
     * both empty yields "". Example with level-1 "SELECT", level-2 "UPDATE", terminator "GO",
     * quotes [ and ], schema "dbo", roleName "t", objectName "u", no owner and isMySql, isDb2Luw,
     * isInformix and isPostgres all false: "GRANT SELECT ON [dbo].[t] TO [u]\nGO\nGRANT UPDATE ON
     * [dbo].[t] TO [u] WITH GRANT OPTION".
     */
    public static String buildGrantSql( ConnectionProfile connectionSettings, DbRole role, int principalType, String terminator, String openString, String closeString, boolean bQualifyNames ) {
        StringBuilder sql = new StringBuilder();

        // Both privilege lists are computed by the role for this profile, and either may be null.
        String rolesClause = role.getLevel1Privileges(connectionSettings);
        String rolesGoClause = role.getLevel2Privileges(connectionSettings);

        if(rolesClause != null && rolesClause.length() > 0) {
            sql.append("GRANT ");
            sql.append(rolesClause);
            String onKeyword = onKeyword(connectionSettings, role);

            // Spaces on both sides keep ON or OF apart from the privilege list and from the target
            // that follows.
            sql.append(" " + onKeyword + " ");

            String objectTypeKeyword = objectTypeKeyword(connectionSettings, role);
            if (objectTypeKeyword.length() > 0)
                sql.append(objectTypeKeyword + " ");
            // When isMySql() is true the target is prefixed with grantorName and a dot, and the
            // grantee below gets @'_hostName' appended.
            if(connectionSettings.isMySql()) {
                sql.append(role.grantorName + ".");
            }
            sql.append(qualifiedObjectName(connectionSettings, role, openString, closeString, bQualifyNames));
            SchemaObject4 objectOwner = role.getOwner();
            // Routines need more than a name: a StoredProcedure owner adds RoutineScripter's tail
            // clause and a FunctionDefinition owner adds its argument script, while any other
            // owner, or none, adds nothing.
            if (objectOwner != null && objectOwner instanceof StoredProcedure)
                sql.append(RoutineScripter.getRoutineTailClause(connectionSettings, (StoredProcedure) objectOwner));
            else if (objectOwner != null && objectOwner instanceof FunctionDefinition)
                sql.append(RoutineScripts.getArgumentsScript(connectionSettings, (FunctionDefinition) objectOwner));

            sql.append(" TO ");

            // Empty for most dialects; see principalKeyword for the USER and GROUP cases.
            String principalKeyword = principalKeyword(connectionSettings, principalType);
            if (principalKeyword.length() > 0)
                sql.append(principalKeyword + " ");
            sql.append(wrapName(connectionSettings, openString, closeString, role.objectName));
            if(connectionSettings.isMySql()) sql.append("@'" + role._hostName + "'");
        }

        if(rolesGoClause != null && rolesGoClause.length() > 0) {
            // The separator is written only when the first statement exists, so a lone WITH GRANT
            // OPTION statement has no leading terminator.
            if(sql.length() > 0) sql.append("\n" + terminator + "\n");

            sql.append("GRANT ");
            sql.append(rolesGoClause);
            String onKeyword = onKeyword(connectionSettings, role);

            sql.append(" " + onKeyword + " ");

            String objectTypeKeyword = objectTypeKeyword(connectionSettings, role);
            if (objectTypeKeyword.length() > 0)
                sql.append(objectTypeKeyword + " ");
            if(connectionSettings.isMySql()) {
                sql.append(role.grantorName + ".");
            }
            sql.append(qualifiedObjectName(connectionSettings, role, openString, closeString, bQualifyNames));
            SchemaObject4 objectOwner = role.getOwner();
            if (objectOwner != null && objectOwner instanceof StoredProcedure)
                sql.append(RoutineScripter.getRoutineTailClause(connectionSettings, (StoredProcedure) objectOwner));
            else if (objectOwner != null && objectOwner instanceof FunctionDefinition)
                sql.append(RoutineScripts.getArgumentsScript(connectionSettings, (FunctionDefinition) objectOwner));

            sql.append(" TO ");

            String principalKeyword = principalKeyword(connectionSettings, principalType);
            if (principalKeyword.length() > 0)
                sql.append(principalKeyword + " ");
            sql.append(wrapName(connectionSettings, openString, closeString, role.objectName));
            if(connectionSettings.isMySql()) sql.append("@'" + role._hostName + "'");
            // Only this second statement carries WITH GRANT OPTION.
            sql.append(" WITH GRANT OPTION");
        }

        return sql.toString();
    }

    /**
     * Always emits exactly one REVOKE of the role's full privilege summary, even when that summary
     * is empty. The clause layout mirrors buildGrantSql but uses FROM instead of TO.
     */
    public static String buildRevokeSql( ConnectionProfile connectionSettings, DbRole role, int principalType, String terminator, String openString, String closeString, boolean bQualifyNames ) {
        StringBuilder sql = new StringBuilder();

        sql.append("REVOKE ");
        sql.append(role.getPrivilegeSummary(connectionSettings));
        String onKeyword = onKeyword(connectionSettings, role);

        sql.append(" " + onKeyword + " ");

        String objectTypeKeyword = objectTypeKeyword(connectionSettings, role);
        if (objectTypeKeyword.length() > 0)
            sql.append(objectTypeKeyword + " ");
        if(connectionSettings.isMySql()) {
            sql.append(role.grantorName + ".");
        }
        sql.append(qualifiedObjectName(connectionSettings, role, openString, closeString, bQualifyNames));
        SchemaObject4 objectOwner = role.getOwner();
        if (objectOwner != null && objectOwner instanceof StoredProcedure)
            sql.append(RoutineScripter.getRoutineTailClause(connectionSettings, (StoredProcedure) objectOwner));
        else if (objectOwner != null && objectOwner instanceof FunctionDefinition)
            sql.append(RoutineScripts.getArgumentsScript(connectionSettings, (FunctionDefinition) objectOwner));

        sql.append(" FROM ");

        String principalKeyword = principalKeyword(connectionSettings, principalType);
        if (principalKeyword.length() > 0)
            sql.append(principalKeyword + " ");
        sql.append(wrapName(connectionSettings, openString, closeString, role.objectName));
        if(connectionSettings.isMySql()) sql.append("@'" + role._hostName + "'");
        
        // The trailing word depends on the dialect: with isDb2Luw() only Procedures and Functions
        // get RESTRICT and other object types get nothing, while isSqlServer() always appends
        // CASCADE.
        if (connectionSettings.isDb2Luw()) {
            if(role.objectType.equals("Procedures") || role.objectType.equals("Functions")) {
                sql.append(" RESTRICT");
            }
        } else if (connectionSettings.isSqlServer()) {
            sql.append(" CASCADE");
        }

        return sql.toString();
    }

    /**
     * Turns the difference between oldRole and newRole into up to three statements in a fixed
     * order: one REVOKE, then a plain GRANT of getGrantChanges, then a GRANT with WITH GRANT
     * OPTION of getRevokeChanges. The object type, target name and grantee come from oldRole,
     * while grantorName, _hostName and the routine owner come from newRole.
     */
    public static String buildRevokeAndGrantSql(ConnectionProfile connectionSettings, DbRole oldRole, DbRole newRole, int principalType, String aliasName, String terminator, String openString, String closeString, boolean bQualifyNames) {
        StringBuilder sql = new StringBuilder();

        String rolesClause = newRole.getSwappedPrivileges(connectionSettings, oldRole);
        String rolesGoClause = newRole.getGrantChanges(connectionSettings, oldRole);
        String rolesGoOnlyClause = newRole.getRevokeChanges(connectionSettings, oldRole);
        String rolesRevokeClause = newRole.getNoneChanges(connectionSettings, oldRole);
        // Swapped privileges are revoked together with the none-changes, which come first: with
        // none-changes "DELETE" and swapped "SELECT" the REVOKE list becomes "DELETE, SELECT", and
        // with no none-changes it is just "SELECT".
        if(rolesClause != null && rolesClause.length() > 0 ) {
            if(rolesRevokeClause == null || rolesRevokeClause.length() == 0)
                rolesRevokeClause = rolesClause;
            else
                rolesRevokeClause = rolesRevokeClause + ", " + rolesClause;
        }

        if (rolesRevokeClause != null && rolesRevokeClause.length() > 0) {

            sql.append("REVOKE ");
            sql.append(rolesRevokeClause);
            String onKeyword = onKeyword(connectionSettings, oldRole);

            sql.append(" " + onKeyword + " ");

            String objectTypeKeyword = objectTypeKeyword(connectionSettings, oldRole);
            if (objectTypeKeyword.length() > 0)
                sql.append(objectTypeKeyword + " ");
            if(connectionSettings.isMySql()) {
                sql.append(newRole.grantorName + ".");
            }
            sql.append(qualifiedObjectName(connectionSettings, oldRole, openString, closeString, bQualifyNames));
            // The owner is read from newRole even though the name just above came from oldRole.
            SchemaObject4 objectOwner = newRole.getOwner();
            if (objectOwner != null && objectOwner instanceof StoredProcedure)
                sql.append(RoutineScripter.getRoutineTailClause(connectionSettings, (StoredProcedure) objectOwner));
            else if (objectOwner != null && objectOwner instanceof FunctionDefinition)
                sql.append(RoutineScripts.getArgumentsScript(connectionSettings, (FunctionDefinition) objectOwner));

            sql.append(" FROM ");

            String principalKeyword = principalKeyword(connectionSettings, principalType);
            if (principalKeyword.length() > 0)
                sql.append(principalKeyword + " ");
            sql.append(wrapName(connectionSettings, openString, closeString, oldRole.objectName));
            if(connectionSettings.isMySql()) sql.append("@'" + newRole._hostName + "'");
            
            // Uses the same dialect suffixes as buildRevokeSql, but checks newRole.objectType,
            // whereas the ON and type keywords used oldRole.
            if (connectionSettings.isDb2Luw()) {
                if(newRole.objectType.equals("Procedures") || newRole.objectType.equals("Functions")) {
                    sql.append(" RESTRICT");
                }
            } else if (connectionSettings.isSqlServer()) {
                sql.append(" CASCADE");
            }
        }

        if(rolesGoClause != null && rolesGoClause.length() > 0) {
            if(sql.length() > 0) sql.append("\n" + terminator + "\n");

            sql.append("GRANT ");
            sql.append(rolesGoClause);
            String onKeyword = onKeyword(connectionSettings, oldRole);

            sql.append(" " + onKeyword + " ");

            String objectTypeKeyword = objectTypeKeyword(connectionSettings, oldRole);
            if (objectTypeKeyword.length() > 0)
                sql.append(objectTypeKeyword + " ");
            if(connectionSettings.isMySql()) {
                sql.append(newRole.grantorName + ".");
            }
            sql.append(qualifiedObjectName(connectionSettings, oldRole, openString, closeString, bQualifyNames));
            SchemaObject4 objectOwner = newRole.getOwner();
            if (objectOwner != null && objectOwner instanceof StoredProcedure)
                sql.append(RoutineScripter.getRoutineTailClause(connectionSettings, (StoredProcedure) objectOwner));
            else if (objectOwner != null && objectOwner instanceof FunctionDefinition)
                sql.append(RoutineScripts.getArgumentsScript(connectionSettings, (FunctionDefinition) objectOwner));

            sql.append(" TO ");

            String principalKeyword = principalKeyword(connectionSettings, principalType);
            if (principalKeyword.length() > 0)
                sql.append(principalKeyword + " ");
            sql.append(wrapName(connectionSettings, openString, closeString, oldRole.objectName));
            if(connectionSettings.isMySql()) sql.append("@'" + newRole._hostName + "'");
        }


        // getRevokeChanges privileges are granted WITH GRANT OPTION, after the plain grants.
        if(rolesGoOnlyClause != null && rolesGoOnlyClause.length() > 0) {
            if(sql.length() > 0) sql.append("\n" + terminator + "\n");

            sql.append("GRANT ");
            sql.append(rolesGoOnlyClause);
            String onKeyword = onKeyword(connectionSettings, oldRole);

            sql.append(" " + onKeyword + " ");

            String objectTypeKeyword = objectTypeKeyword(connectionSettings, oldRole);
            if (objectTypeKeyword.length() > 0)
                sql.append(objectTypeKeyword + " ");
            if(connectionSettings.isMySql()) {
                sql.append(newRole.grantorName + ".");
            }
            sql.append(qualifiedObjectName(connectionSettings, oldRole, openString, closeString, bQualifyNames));
            SchemaObject4 objectOwner = newRole.getOwner();
            if (objectOwner != null && objectOwner instanceof StoredProcedure)
                sql.append(RoutineScripter.getRoutineTailClause(connectionSettings, (StoredProcedure) objectOwner));
            else if (objectOwner != null && objectOwner instanceof FunctionDefinition)
                sql.append(RoutineScripts.getArgumentsScript(connectionSettings, (FunctionDefinition) objectOwner));

            sql.append(" TO ");

            String principalKeyword = principalKeyword(connectionSettings, principalType);
            if (principalKeyword.length() > 0)
                sql.append(principalKeyword + " ");
            sql.append(wrapName(connectionSettings, openString, closeString, oldRole.objectName));
            if(connectionSettings.isMySql()) sql.append("@'" + newRole._hostName + "'");
            sql.append(" WITH GRANT OPTION");
        }

        // The alias is appended once, after the last statement, as " AS " plus the wrapped name
        // and a space; when no statement was built, the result is only this fragment.
        if(aliasName != null && !aliasName.equals(""))
            sql.append(" AS "
                    + wrapName(connectionSettings, openString, closeString,
                            aliasName) + " ");
        return sql.toString();
    }

    /**
     * OF is used only for Tablespaces when isDb2Luw() is true, and every other case uses ON.
     * Example: a DB2 Tablespaces entry with roleName TS1 and quote " gives OF TABLESPACE "TS1",
     * with no schema prefix.
     */
    private static String onKeyword( ConnectionProfile connectionSettings,
                                        DbRole role )
    {
        String onKeyword = "ON";
        if (connectionSettings.isDb2Luw() &&
            role.objectType.equals("Tablespaces")) {
            onKeyword = "OF";
        }
        return onKeyword;
    }

    /**
     * Maps role.objectType to the word written before the target name. Unlisted types, Tables,
     * Views and any dialect other than isDb2Luw, isInformix or isPostgres give "", so nothing is
     * written. Under isInformix() only Functions and Procedures map, and only when
     * isInformixVersion(4, ConnectionProfile.VERSION_9_30) is true.
     */
    private static String objectTypeKeyword( ConnectionProfile connectionSettings,
                                             DbRole role )
    {
        String objectTypeKeyword = "";

        if (connectionSettings.isDb2Luw()) 
        {
            if (role.objectType.equals("Databases"))
                objectTypeKeyword = "DATABASE";
            else if (role.objectType.equals("Indexes"))
                objectTypeKeyword = "INDEX";
            else if (role.objectType.equals("Packages"))
                objectTypeKeyword = "PACKAGE";
            else if (role.objectType.equals("Functions"))
                objectTypeKeyword = "FUNCTION";
            else if (role.objectType.equals("Procedures"))
                objectTypeKeyword = "PROCEDURE";
            else if (role.objectType.equals("Schemas"))
                objectTypeKeyword = "SCHEMA";
            else if (role.objectType.equals("Sequences"))
                objectTypeKeyword = "SEQUENCE";
            else if (role.objectType.equals("Tables"))
                objectTypeKeyword = "";
            else if (role.objectType.equals("Views"))
                objectTypeKeyword = "";
            else if (role.objectType.equals("Tablespaces"))
                objectTypeKeyword = "TABLESPACE";
        } 
        else if (connectionSettings.isInformix()) 
        {
            if (connectionSettings.isInformixVersion(4,
                                        ConnectionProfile.VERSION_9_30))
            {
                if (role.objectType.equals("Functions"))
                    objectTypeKeyword = "FUNCTION";
                else if (role.objectType.equals("Procedures"))
                    objectTypeKeyword = "PROCEDURE";
            }
        }
        else if (connectionSettings.isPostgres())
        {
            if (role.objectType.equals("Databases"))
                objectTypeKeyword = "DATABASE";
            else if (role.objectType.equals("Functions"))
                objectTypeKeyword = "FUNCTION";
            else if (role.objectType.equals("Schemas"))
                objectTypeKeyword = "SCHEMA";
            else if (role.objectType.equals("Tables"))
                objectTypeKeyword = "";
            else if (role.objectType.equals("Views"))
                objectTypeKeyword = "";
            else if (role.objectType.equals("Tablespaces"))
                objectTypeKeyword = "TABLESPACE";
            else if (role.objectType.equals("Languages"))
                objectTypeKeyword = "LANGUAGE";
        }

        return objectTypeKeyword;
    }

    /**
     * Returns GROUP for principalType 1 under isPostgres(), USER for 0 and GROUP for 1 under
     * isDb2Luw(), and "" for every other combination, so callers skip it by testing for an empty
     * string.
     */
    public static String principalKeyword(
                                        ConnectionProfile connectionSettings,
                                        int principalType) {
        String principalKeyword = "";

        if (connectionSettings.isPostgres()) {
            if (principalType == 1)
                principalKeyword = "GROUP";
        } else if (connectionSettings.isDb2Luw()) {
            if (principalType == 0)
                principalKeyword = "USER";
            else if (principalType == 1)
                principalKeyword = "GROUP";
        }

        return principalKeyword;
    }

    /**
     * Builds the target name from _schemaName and roleName. The schema part is added only when
     * bQualifyNames is set, the schema is non-empty and the type is not Databases, Schemas or
     * Tablespaces. Under isInformix() no open or close strings are written, so schema "s" and
     * roleName "p" give s.p, while with [ and ] elsewhere they give [s].[p].
     */
    public static String qualifiedObjectName(ConnectionProfile connectionSettings, DbRole role, String openString, String closeString, boolean bQualifyNames) {
        StringBuilder sql = new StringBuilder();

        // qualify objects with the schema name when requested
        if (bQualifyNames
                && role._schemaName != null
                && role._schemaName.length() > 0
                && !role.objectType.equals("Databases")
                && !role.objectType.equals("Schemas")
                && !role.objectType
                        .equals("Tablespaces"))
        {
            if (!connectionSettings.isInformix())
                sql.append(openString);
            sql.append(role._schemaName);
            if (!connectionSettings.isInformix())
                sql.append(closeString);
            sql.append(".");
        }

        if (!connectionSettings.isInformix())
            sql.append(openString);
        sql.append(role.roleName);
        if (!connectionSettings.isInformix())
            sql.append(closeString);

        return sql.toString();
    }

    /**
     * Quotes the grantee or alias with openString and closeString, except under isDb2Luw(), where
     * the name is written bare. Unlike qualifiedObjectName, Informix names are still quoted here.
     */
    private static String wrapName(ConnectionProfile connectionSettings, String openString, String closeString, String name) {
        StringBuilder sql = new StringBuilder();

        if(connectionSettings.isDb2Luw())
            sql.append(name);
        else {
            sql.append(openString);
            sql.append(name);
            sql.append(closeString);
        }

        return sql.toString();
    }
}
