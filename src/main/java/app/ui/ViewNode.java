package app.ui;

public class ViewNode extends SchemaScopedObject implements ItemSource2
{

	/** The view entry. */
	private ViewEntry view;

	/**
	 * <p>
	 * Constructor.
	 * </p>
	 */
	public ViewNode(ServerConnection server, String dbName, String schemaName, ViewEntry view)
	{
		// The view must not be null, because its name becomes this node's object name.
		super(server, dbName, schemaName, view.getName());
		this.view = view;
	}

	/**
	 * Returns the user-friendly name of the view.
	 */
	@Override
	public String getTypeName()
	{
		return ViewEntry.VIEW_LABEL;
	}

	/** Implements interface ItemSource2.getItems(). */
	@Override
	public TextProvider[] getItems()
	{
		// Items use the fixed category "Views" and the view's own schema and name.
		return findPermissions(getDatabaseName(), "Views", view._schema, view._name, null);
	}

	/**
	 * Derived class may return DDL for creating the entity.
	 */
	@Override
	public String getSchemaName2()
	{
		// Returns create-view DDL built with the current batch separator, line separator and
		// quotes.
		ScriptOptions settings = getOptions();

		return ViewSqlBuilder.createViewSql(getDatabaseInfo(), view, settings.getBatchSeparator(),
				settings.getLineSeparator(), settings.getOpenQuote(), settings.getCloseQuote(), true);
	}

	/**
	 * Derived class may return DDL for dropping the entity.
	 */
	@Override
	public String getDatabaseName2()
	{
		// Returns drop-view DDL; unlike the create path, it takes no batch separator.
		ScriptOptions settings = getOptions();
		return ViewSqlBuilder.dropViewSql(getDatabaseInfo(), view, settings.getLineSeparator(), settings.getOpenQuote(),
				settings.getCloseQuote(), true, false);
	}

}
