/*
 * Represents one array type under a schema and answers the node interfaces from the held type
 * record. getColumns returns permissions looked up under the "Array Types" category for the type's
 * own schema and name. getSchemaName2 and getDatabaseName2 return a create script and a drop
 * script, built with the current script options' line separator and quote characters.
 */
package app.ui;

public class ArrayTypeNode extends SchemaScopedObject implements ColumnInfoProvider {

    private ArrayTypeInfo arrayType;

    public ArrayTypeNode(ServerConnection connection, String database, String schema, ArrayTypeInfo arrayType) {
        super(connection, database, schema, arrayType.getName());
        this.arrayType = arrayType;
    }

    @Override
    public String getTypeName() {
        return ArrayTypeInfo.TYPE_NAME;
    }

    @Override
    public TextProvider[] getColumns() {
        return findPermissions(getDatabaseName(), "Array Types", arrayType._schema, arrayType._name, null);
    }

    @Override
    public String getSchemaName2() {
        ScriptOptions options = getOptions();
        return VarrayTypeSqlBuilder.createTypeSql(getDatabaseInfo(), arrayType, options.getLineSeparator(), options.getOpenQuote(), options.getCloseQuote(), true);
    }

    @Override
    public String getDatabaseName2() {
        ScriptOptions options = getOptions();
        return VarrayTypeSqlBuilder.dropTypeSql(getDatabaseInfo(), arrayType, options.getLineSeparator(), options.getOpenQuote(), options.getCloseQuote(), true, false);
    }
}
