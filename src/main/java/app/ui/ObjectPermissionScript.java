/*
 * Exposes a database role as an object permission that can produce scripts. lookupLabel returns
 * GRANT SQL and lookupHint returns REVOKE SQL, both built from the script options' line separator
 * and quote characters. The grantee name is turned into 0 for "user" or 1 for "role", in any
 * letter case. Any other name throws, as do the schema and database name getters.
 */
package app.ui;

public class ObjectPermissionScript extends DatabaseObject implements TextProvider {

    private DbRole objectInfo;

    public ObjectPermissionScript(ServerConnection conx, DbRole objectInfo) {
        // The role name becomes the object name; objectInfo must not be null.
        super(conx, objectInfo.roleName);
        this.objectInfo = objectInfo;
    }

    @Override
    public String getTypeName() {
        return Messages.get("DSObjectPermission.name", "Object Permission");
    }

    @Override
    public String getSchemaName2() {
        throw new RuntimeException("operation not supported");
    }

    @Override
    public String getDatabaseName2() {
        throw new RuntimeException("operation not supported");
    }

    @Override
    public String lookupLabel(String name) {
        ScriptOptions s = getOptions();
        return RoleSqlWriter.buildGrantSql(getDatabaseInfo(), objectInfo, lookup(name), s.getLineSeparator(), s.getOpenQuote(), s.getCloseQuote(), true);
    }

    @Override
    public String lookupHint(String name) {
        ScriptOptions s = getOptions();
        return RoleSqlWriter.buildRevokeSql(getDatabaseInfo(), objectInfo, lookup(name), s.getLineSeparator(), s.getOpenQuote(), s.getCloseQuote(), true);
    }

    protected int lookup(String name) {
        // "USER" and "user" both give 0; "group" throws a RuntimeException.
        if ("user".equalsIgnoreCase(name)) {
            return 0;
        } else if ("role".equalsIgnoreCase(name)) {
            return 1;
        } else {
            throw new RuntimeException("Grantee not recognized: " + name);
        }
    }

}
