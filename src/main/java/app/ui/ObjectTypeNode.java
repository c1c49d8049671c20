/*
 * Schema-tree node for a database TypeObject, named after that type. Its children are the
 * permission entries that findPermissions returns under the "Object Types" category.
 * getSchemaName2 returns a CREATE TYPE script and getDatabaseName2 a DROP TYPE script.
 * TypeScriptGenerator builds both using the current ScriptOptions line separator and quote
 * characters.
 */
package app.ui;

public class ObjectTypeNode extends SchemaScopedObject implements SelectionChildrenProvider {
    private TypeObject objectType;

    public ObjectTypeNode(ServerConnection connection, String database, String schema, TypeObject objectType) {
        super(connection, database, schema, objectType.getName());
        this.objectType = objectType;
    }

    @Override
    public String getTypeName() {
        return SchemaObject6.OBJECT_TYPE_NAME;
    }

    @Override
    public TextProvider[] getChildren() {
        // Schema and name are taken from the TypeObject itself, not from the schema stored in the
        // inherited node fields.
        return this.findPermissions(this.getDatabaseName(), "Object Types", this.objectType._schema, this.objectType._name, (String) null);
    }

    @Override
    public String getSchemaName2() {
        ScriptOptions settings = this.getOptions();
        return TypeScriptGenerator.buildCreateTypeScript(this.getDatabaseInfo(), this.objectType, settings.getLineSeparator(), settings.getOpenQuote(), settings.getCloseQuote(), true);
    }

    @Override
    public String getDatabaseName2() {
        ScriptOptions settings = this.getOptions();
        return TypeScriptGenerator.buildDropTypeScript(this.getDatabaseInfo(), this.objectType, settings.getLineSeparator(), settings.getOpenQuote(), settings.getCloseQuote(), true, false);
    }
}
