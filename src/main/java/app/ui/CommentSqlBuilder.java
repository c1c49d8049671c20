package app.ui;

public final class CommentSqlBuilder
{
    public static final String NEWLINE = "\n";
    
    /**
     * Builds COMMENT ON statements for the table and its commented columns; other database types
     * get an empty string. s goes before each statement, s2 and s3 wrap each identifier, b adds
     * the schema prefix and b2 keeps an empty table comment.
     */
    public static String buildTableComments(final ConnectionProfile connectionProfile, final TableInfo2 tableInfo2, final String s, final String s2, final String s3, final boolean b, final boolean b2) {
        final StringBuilder sb = new StringBuilder();
        if (connectionProfile.isOracle() || connectionProfile.isDb2Luw() || connectionProfile.isDb2iSeries() || connectionProfile.isSybaseAnywhere() || connectionProfile.isSybaseIq()) {
            if (tableInfo2.comment != null && (tableInfo2.comment.length() > 0 || b2)) {
                sb.append("\n" + s + "\n");
                if (tableInfo2 instanceof ViewEntry) {
                    sb.append("COMMENT ON VIEW ");
                }
                else {
                    sb.append("COMMENT ON TABLE ");
                }
                if (b) {
                    sb.append(s2);
                    sb.append(tableInfo2._schema);
                    sb.append(s3);
                    sb.append(".");
                }
                sb.append(s2);
                sb.append(tableInfo2._name);
                sb.append(s3);
                sb.append(" IS ");
                sb.append("'");
                // Quote characters inside the comment are doubled, as SQL string literals require.
                sb.append(SqlValueUtils.doubleChar(tableInfo2.comment, '\''));
                sb.append("'");
            }
            if (tableInfo2.columns != null) {
                for (int i = 0; i < tableInfo2.columns.size(); ++i) {
                    final TableColumn2 tableColumn2 = tableInfo2.columns.get(i);
                    // Only columns whose extraOption is non-null produce a statement; extraOption
                    // supplies the comment text.
                    if (tableColumn2.extraOption != null) {
                        sb.append("\n" + s + "\n");
                        sb.append(buildColumnComment(connectionProfile, tableInfo2, tableColumn2, s, s2, s3, b));
                    }
                }
            }
        }
        return sb.toString();
    }
    
    /**
     * Returns an empty string for unsupported databases or for a column with no comment text.
     */
    public static String buildColumnComment(final ConnectionProfile connectionProfile, final TableInfo2 tableInfo2, final TableColumn2 tableColumn2, final String str, final String str2, final String s, final boolean b) {
        final StringBuilder sb = new StringBuilder();
        if ((connectionProfile.isOracle() || connectionProfile.isDb2Luw() || connectionProfile.isDb2iSeries() || connectionProfile.isSybaseAnywhere() || connectionProfile.isSybaseIq()) && tableColumn2.extraOption != null) {
            if (sb.length() > 0) {
                sb.append("\n" + str + "\n");
            }
            sb.append("COMMENT ON COLUMN ");
            if (b) {
                sb.append(str2);
                sb.append(tableInfo2._schema);
                sb.append(s);
                sb.append(".");
            }
            sb.append(str2);
            sb.append(tableInfo2._name);
            sb.append(s);
            sb.append(".");
            sb.append(str2);
            sb.append(tableColumn2._name);
            sb.append(s);
            sb.append(" IS ");
            sb.append("'");
            sb.append(SqlValueUtils.doubleChar(tableColumn2.extraOption, '\''));
            sb.append("'");
        }
        return sb.toString();
    }
}
