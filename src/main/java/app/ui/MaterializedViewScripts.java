/*
 * Builds CREATE and DROP MATERIALIZED VIEW statement text for a MaterializedView. Both statements
 * take the view name from MaterializedView.buildQualifiedName, so the name follows
 * useQualifiedName and the given catalog and schema. In the create script, clauses are joined with
 * the caller's lineSeparator.
 */
package app.ui;

public class MaterializedViewScripts
{
    public static String createScript(ConnectionProfile profile, MaterializedView view, String lineSeparator, String catalog, String schema, boolean useQualifiedName)
    {
        StringBuilder builder = new StringBuilder();

        builder.append("CREATE MATERIALIZED VIEW ");
        builder.append(MaterializedView.buildQualifiedName(profile, useQualifiedName, catalog, schema, view.getQualifier(), view.getName()));
        builder.append(lineSeparator);
        // The BUILD clause is filled from the partitionKey field.
        builder.append("BUILD ").append(view.partitionKey);
        builder.append(lineSeparator);

        // Exactly "NEVER" yields NEVER REFRESH. Any other value follows REFRESH ON, for example
        // "FAST" gives REFRESH ON FAST, and a null value is written as the text null.
        if ("NEVER".equals(view.refreshType)) {
            builder.append("NEVER REFRESH");
        } else {
            builder.append("REFRESH ON ").append(view.refreshType);
        }

        // Only physicalDesc equal to "Y" adds the FOR UPDATE line. Any other value, null included,
        // omits it.
        if ("Y".equals(view.physicalDesc)) {
            builder.append(lineSeparator);
            builder.append("FOR UPDATE");
        }
        builder.append(lineSeparator);
        // fileGroup "Y" enables query rewrite, and every other value, null included, disables it.
        if ("Y".equals(view.fileGroup)) {
            builder.append("ENABLE QUERY REWRITE");
        } else {
            builder.append("DISABLE QUERY REWRITE");
        }
        builder.append(lineSeparator);
        builder.append("AS");
        builder.append(lineSeparator);
        builder.append(view._query);

        return builder.toString();
    }

    /**
     * The output is the DROP keyword followed by the qualified name, with no terminator or
     * trailing separator.
     */
    public static String dropScript(ConnectionProfile profile, MaterializedView view, String lineSeparator, String catalog, String schema, boolean useQualifiedName, boolean cascade)
    {
        StringBuilder builder = new StringBuilder();
        builder.append("DROP MATERIALIZED VIEW ");
        builder.append(MaterializedView.buildQualifiedName(profile, useQualifiedName, catalog, schema, view.getQualifier(), view.getName()));
        return builder.toString();
    }
}
