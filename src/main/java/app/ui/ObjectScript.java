/*
 * A schema object whose type name is the SchemaGroup schema type and whose schema name is the
 * definition's name. getSchemaName2 returns create-schema SQL and getDatabaseName2 returns
 * drop-schema SQL. SchemaScriptBuilder builds both from the database info, the stored definition,
 * and the current options' line separator and quote characters.
 */
package app.ui;

public class ObjectScript extends SchemaScopedObject implements
		app.ui.ConnectionMarker {

	private SchemaGroup definition;

	public ObjectScript(ServerConnection parent, String kind, String name,
			SchemaGroup definition) {
		super(parent, kind, name, definition._name);
		this.definition = definition;

	}

	@Override
	public String getTypeName() {
		return app.ui.SchemaGroup.schemaType;
	}

	@Override
	public String getSchemaName2() {
		ScriptOptions options = getOptions();
		return SchemaScriptBuilder.createSchemaSql(getDatabaseInfo(),
				definition, options.getLineSeparator(),
				options.getOpenQuote(), options.getCloseQuote(), true);
	}

	@Override
	public String getDatabaseName2() {
		ScriptOptions options = getOptions();
		return SchemaScriptBuilder.dropSchemaSql(getDatabaseInfo(),
				definition, options.getLineSeparator(),
				options.getOpenQuote(), options.getCloseQuote(), true, false);
	}
}
