/*
 * Generates COMMENT ON statements for a table or view and its columns, but only for the five
 * database types checked through the ConnectionProfile predicates; any other profile gets an empty
 * string. buildTableComments writes the table comment first. It then calls buildColumnComment for
 * each column whose extraOption is non-null. Every statement is prefixed with a newline, the
 * separator and another newline.
 */
package app.ui;

public final class CommentSqlBuilder
{
    public static final String NEWLINE = "\n";
    
    /**
     * Builds COMMENT ON statements for the table and its commented columns; other database types
     * get an empty string. separator goes before each statement, openQuote and closeQuote wrap each
     * identifier, useSchema adds the schema prefix and keepEmptyComment keeps an empty table comment.
     */
    public static String buildTableComments(final ConnectionProfile connectionProfile, final TableInfo2 tableInfo2, final String separator, final String openQuote, final String closeQuote, final boolean useSchema, final boolean keepEmptyComment) {
        final StringBuilder sb = new StringBuilder();
        if (connectionProfile.isOracle() || connectionProfile.isDb2Luw() || connectionProfile.isDb2iSeries() || connectionProfile.isSybaseAnywhere() || connectionProfile.isSybaseIq()) {
            // A null comment writes nothing. An empty comment writes an IS '' statement only when
            // keepEmptyComment is true.
            if (tableInfo2.comment != null && (tableInfo2.comment.length() > 0 || keepEmptyComment)) {
                // With separator "GO", each statement is preceded by \nGO\n, so a non-empty result
                // always starts with a newline.
                sb.append("\n" + separator + "\n");
                if (tableInfo2 instanceof ViewEntry) {
                    sb.append("COMMENT ON VIEW ");
                }
                else {
                    sb.append("COMMENT ON TABLE ");
                }
                // For example, with useSchema true, both quotes set to a double quote, schema S,
                // table T and comment x, the statement is COMMENT ON TABLE "S"."T" IS 'x'.
                if (useSchema) {
                    sb.append(openQuote);
                    sb.append(tableInfo2._schema);
                    sb.append(closeQuote);
                    sb.append(".");
                }
                sb.append(openQuote);
                sb.append(tableInfo2._name);
                sb.append(closeQuote);
                sb.append(" IS ");
                sb.append("'");
                sb.append(SqlValueUtils.doubleChar(tableInfo2.comment, '\''));
                sb.append("'");
            }
            // Columns are emitted in list order even when the table comment was skipped. An empty
            // extraOption still yields a statement ending IS ''.
            if (tableInfo2.columns != null) {
                for (int i = 0; i < tableInfo2.columns.size(); ++i) {
                    final TableColumn2 tableColumn2 = tableInfo2.columns.get(i);
                    if (tableColumn2.extraOption != null) {
                        sb.append("\n" + separator + "\n");
                        sb.append(buildColumnComment(connectionProfile, tableInfo2, tableColumn2, separator, openQuote, closeQuote, useSchema));
                    }
                }
            }
        }
        return sb.toString();
    }
    
    /**
     * Returns "" for unsupported database types or a null extraOption. Otherwise it builds schema,
     * table and column names the same way as the table statement, with the column name added after
     * a dot.
     */
    public static String buildColumnComment(final ConnectionProfile connectionProfile, final TableInfo2 tableInfo2, final TableColumn2 tableColumn2, final String separator, final String openQuote, final String closeQuote, final boolean useSchema) {
        final StringBuilder sb = new StringBuilder();
        if ((connectionProfile.isOracle() || connectionProfile.isDb2Luw() || connectionProfile.isDb2iSeries() || connectionProfile.isSybaseAnywhere() || connectionProfile.isSybaseIq()) && tableColumn2.extraOption != null) {
            if (sb.length() > 0) {
                sb.append("\n" + separator + "\n");
            }
            sb.append("COMMENT ON COLUMN ");
            if (useSchema) {
                sb.append(openQuote);
                sb.append(tableInfo2._schema);
                sb.append(closeQuote);
                sb.append(".");
            }
            sb.append(openQuote);
            sb.append(tableInfo2._name);
            sb.append(closeQuote);
            sb.append(".");
            sb.append(openQuote);
            sb.append(tableColumn2._name);
            sb.append(closeQuote);
            sb.append(" IS ");
            sb.append("'");
            sb.append(SqlValueUtils.doubleChar(tableColumn2.extraOption, '\''));
            sb.append("'");
        }
        return sb.toString();
    }
}
