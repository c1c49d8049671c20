/*
 * Represents one role as a schema-scoped tree node. Its child nodes are the role's permissions
 * under the "Roles" category, and its two script methods return the role's create and drop SQL.
 * RoleSqlBuilder builds both scripts with the line separator and quote characters from the current
 * script options.
 */
package app.ui;

public class DatabaseSchemaNode extends SchemaScopedObject
    implements ChildrenProvider2
{
    private RoleItem dbObject;

    public DatabaseSchemaNode(ServerConnection connection, String databaseName,
        String schemaName, RoleItem role)
    {
        // The role's name becomes the node's name, and the role itself is kept for the permission
        // lookup and script building.
        super(connection, databaseName, schemaName, role.getName());
        this.dbObject = role;
    }

    @Override
    public String getTypeName()
    {
        return RoleItem.ROLE_LABEL;
    }

    @Override
    public TextProvider[] getChildNodes()
    {
        return findPermissions(getDatabaseName(), "Roles", dbObject._schema,
            dbObject.name, null);
    }

    @Override
    public String getSchemaName2()
    {
        ScriptOptions options = getOptions();
        String script = "";

        script = RoleSqlBuilder.buildCreateRoleScript(getDatabaseInfo(),
            dbObject, options.getLineSeparator(), options.getOpenQuote(),
            options.getCloseQuote(), true);

        return script;
    }

    @Override
    public String getDatabaseName2()
    {
        ScriptOptions options = getOptions();
        String script = "";

        script = RoleSqlBuilder.buildDropRoleScript(getDatabaseInfo(),
            dbObject, options.getLineSeparator(), options.getOpenQuote(),
            options.getCloseQuote(), true, false);

        return script;
    }
}
