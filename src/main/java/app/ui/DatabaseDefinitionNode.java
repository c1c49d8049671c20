/*
 * A schema-scoped tree node for one database default object. Its name comes from the object, and
 * its children are the permissions found for it under the "Defaults" kind. getSchemaName2 returns
 * its create script and getDatabaseName2 returns its drop script, both built by
 * DefaultScriptGenerator2 from the current script options for line separator and quotes.
 */
package app.ui;

/**
 * Displays a Database Definition Node.
 */
public class DatabaseDefinitionNode extends SchemaScopedObject implements ObjectChildrenProvider {
	private DatabaseObject2 definition;

	public DatabaseDefinitionNode(ServerConnection context, String database, String schema, DatabaseObject2 rule) {
		super(context, database, schema, rule.getName());
		definition = rule;
	}

	public String getTypeName() {
		return DatabaseObject2.DEFAULT_TYPE;
	}

	public TextProvider[] getChildren() {
		return findPermissions(getDatabaseName(), "Defaults", definition._schema, definition.name, null);
	}

	public String getSchemaName2() {
		ScriptOptions options = getOptions();
		return DefaultScriptGenerator2.createDefaultScript(getDatabaseInfo(), definition, options.getLineSeparator(), options.getOpenQuote(), options.getCloseQuote(), true);
	}

	public String getDatabaseName2() {
		ScriptOptions options = getOptions();
		return DefaultScriptGenerator2.dropDefaultScript(getDatabaseInfo(), definition, options.getLineSeparator(), options.getOpenQuote(), options.getCloseQuote(), true, false);
	}
}
