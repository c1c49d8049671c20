/*
 * Schema-scoped node that wraps one DatabaseObjectInfo event. Its two script methods read the
 * current ScriptOptions and pass the database info, the event, the line separator and the quotes
 * to EventSqlBuilder.
 */
package app.ui;

/**
 * Node for an event, with its create and drop scripts.
 */
public class ScriptObjectNode extends SchemaScopedObject implements ObjectEditorSupport {
	/**
	 * Kept even though the superclass takes only the name, because the script builders need the
	 * whole event.
	 */
	private DatabaseObjectInfo event;

	public ScriptObjectNode(ServerConnection context, String database, String schema, DatabaseObjectInfo event) {
		// event must not be null, since its name is read before the field is set.
		super(context, database, schema, event.getName());
		this.event = event;
	}

	public String getTypeName() {
		return DatabaseObjectInfo.eventTypeName;
	}

	/**
	 * Returns the create script, using the current script settings for line separator and quotes.
	 */
	public String getSchemaName2() {
		ScriptOptions options = getOptions();
		return EventSqlBuilder.buildCreateEvent(getDatabaseInfo(), event, options.getLineSeparator(), options.getOpenQuote(), options.getCloseQuote(), true);
	}

	/**
	 * Returns the drop script, using the same script settings.
	 */
	public String getDatabaseName2() {
		ScriptOptions options = getOptions();
		return EventSqlBuilder.buildDropEvent(getDatabaseInfo(), event, options.getLineSeparator(), options.getOpenQuote(), options.getCloseQuote(), true, false);
	}
}
