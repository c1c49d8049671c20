/*
 * Tree node for one materialized view, holding the MaterializedView it was built from. The node's
 * name is the view's name and getTypeName reports MAT_VIEW_TYPE. The create and drop scripts come
 * from MaterializedViewScripts, which uses the database info and the current script options.
 */
package app.ui;

public class MaterializedViewNode extends DatabaseObjectNode implements ItemSource {
    private MaterializedView view;

    public MaterializedViewNode(ServerConnection connection, String database, String schema, MaterializedView view) {
        // view must not be null, because getName is called on it before the field is set.
        super(connection, database, schema, view.getName());
        this.view = view;
    }

    @Override
    public String getTypeName() {
        return MaterializedView.MAT_VIEW_TYPE;
    }

    /**
     * Places the view under a "Materialized Views" folder of its schema.
     */
    @Override
    public TextProvider[] getItems() {
        return findPermissions(getDatabaseName(), "Materialized Views", view._schema, view._name, null);
    }

    /**
     * Returns the create script for the view, built with the current line separator and quotes.
     */
    @Override
    public String getSchemaName2() {
        // Options are read on every call, so a changed line separator or quote setting appears in
        // the next script.
        ScriptOptions settings = getOptions();
        return MaterializedViewScripts.createScript(getDatabaseInfo(), view,
                settings.getLineSeparator(), settings.getOpenQuote(), settings.getCloseQuote(),
                true);
    }

    /**
     * Returns the drop script for the view, built with the same settings.
     */
    @Override
    public String getDatabaseName2() {
        ScriptOptions settings = getOptions();
        return MaterializedViewScripts.dropScript(getDatabaseInfo(), view,
                settings.getLineSeparator(), settings.getOpenQuote(), settings.getCloseQuote(),
                true, false);
    }
}
