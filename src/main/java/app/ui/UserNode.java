/*
 * Schema-explorer node for a database user, wrapping a UserObject whose name becomes the node
 * name. Its columns are the user's permissions, and the two overridden name getters return
 * generated create and drop scripts.
 */
package app.ui;

/**
 *  Represents a user node in the schema explorer
 */
public class UserNode extends SchemaScopedObject
implements ColumnSource {
    private UserObject tableInfo;
    
    /** Creates a new instance of UserNode */
    public UserNode(ServerConnection info, String catalog,
            String schemaName, UserObject def) {
        // def must not be null, because its name is read before it is stored.
        super(info, catalog, schemaName, def.getName());
        tableInfo = def;
    }
    
    @Override
    public String getTypeName() {
        return UserObject.TYPE_NAME;
    }
    
    @Override
    public TextProvider[] getColumns() {
        // Permissions are looked up under "Users" with the user's schema and name and a null last
        // argument.
        return findPermissions(getDatabaseName(),
                "Users", tableInfo._schema, tableInfo.name, null);
    }
    
    @Override
    public String getSchemaName2() {
        ScriptOptions settings = getOptions();
        // Both scripts take the line separator and quote characters from getOptions, so they
        // follow the current script settings.
        return UserScriptBuilder2.buildCreateUserScript(
                getDatabaseInfo(), tableInfo, settings.getLineSeparator(),
                settings.getOpenQuote(), settings.getCloseQuote(), true);
    }
    
    @Override
    public String getDatabaseName2() {
        ScriptOptions settings = getOptions();
        // The drop script passes one extra false flag compared with the create script.
        return UserScriptBuilder2.buildDropUserScript(
                getDatabaseInfo(), tableInfo, settings.getLineSeparator(),
                settings.getOpenQuote(), settings.getCloseQuote(), true, false);
    }
}
