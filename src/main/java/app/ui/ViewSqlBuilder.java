/*
 * Produces view DDL as strings for several servers: create, create-or-replace, alter, drop, rename
 * and compile. Every statement is derived from one ViewEntry and a ConnectionProfile, with names
 * built through SchemaObject4.buildQualifiedName and the caller's quote strings. Create-or-replace
 * and alter reuse the create text and swap only its leading keywords. The returned strings carry
 * no statement separator, and an empty or null result means there is nothing to run.
 */
package app.ui;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds the DDL text of a view from the definition that MetadataLoader read: the server's own
 * CREATE statement when it gave one, otherwise CREATE VIEW over the view's query.
 */
public final class ViewSqlBuilder {

    /**
     * Matches CREATE VIEW or CREATE OR REPLACE VIEW in any letter case, with any whitespace
     * between the words, so both forms can be rewritten to a new head.
     */
    private static final Pattern CREATE_VIEW = Pattern.compile("CREATE\\s+(OR\\s+REPLACE\\s+)?VIEW",
            Pattern.CASE_INSENSITIVE);

    private ViewSqlBuilder() {
    }

    private static String viewName(ConnectionProfile profile, ViewEntry view, String quoteStart, String quoteEnd,
            boolean qualify) {
        return SchemaObject4.buildQualifiedName(profile, qualify, quoteStart, quoteEnd, view._schema, view._name);
    }

    /**
     * The CREATE VIEW statement, without its separator. Empty when the view has neither text nor
     * query.
     */
    public static String createViewSql(ConnectionProfile profile, ViewEntry view, String separator, String indent,
            String quoteStart, String quoteEnd, boolean qualify) {
        String text = view.getViewText();
        // The server's own text wins even when it already says CREATE OR REPLACE; it is trimmed
        // but otherwise returned unchanged.
        if (text != null && text.trim().length() > 0) {
            return text.trim();
        }
        String query = view.getViewDescription();
        if (query == null || query.trim().length() == 0) {
            return "";
        }
        // indent follows AS with no space added, so it must carry its own line break or spaces.
        // With query " SELECT 1 " and a newline as indent, the result is "CREATE VIEW <name> AS",
        // a line break, then "SELECT 1".
        return "CREATE VIEW " + viewName(profile, view, quoteStart, quoteEnd, qualify) + " AS" + indent
                + query.trim();
    }

    /** The create statement turned into CREATE OR REPLACE VIEW. */
    public static String createOrReplaceViewSql(ConnectionProfile profile, ViewEntry view, String separator,
            String indent, String quoteStart, String quoteEnd, boolean qualify) {
        return replaceHead(createViewSql(profile, view, separator, indent, quoteStart, quoteEnd, qualify),
                "CREATE OR REPLACE VIEW");
    }

    /** The create statement turned into ALTER VIEW. */
    public static String alterViewSql(ConnectionProfile profile, ViewEntry view, String indent, String quoteStart,
            String quoteEnd, boolean qualify) {
        return replaceHead(createViewSql(profile, view, "", indent, quoteStart, quoteEnd, qualify), "ALTER VIEW");
    }

    private static String replaceHead(String createSql, String head) {
        // find scans the whole text, and only the first match is rewritten. For example, create or
        // replace view v as select 1 with head ALTER VIEW becomes ALTER VIEW v as select 1. Text
        // with no match is returned as it is, including the empty string for a view with no
        // definition.
        Matcher m = CREATE_VIEW.matcher(createSql);
        if (!m.find()) {
            return createSql;
        }
        return createSql.substring(0, m.start()) + head + createSql.substring(m.end());
    }

    /**
     * DROP VIEW; with conditional set, a drop that does nothing when the view is missing, where
     * the server can say so.
     */
    public static String dropViewSql(ConnectionProfile profile, ViewEntry view, String indent, String quoteStart,
            String quoteEnd, boolean qualify, boolean conditional) {
        String name = viewName(profile, view, quoteStart, quoteEnd, qualify);
        // profile is consulted only when conditional is set; servers with no conditional form here
        // fall back to the plain drop below.
        if (conditional) {
            if (profile.isMySql() || profile.isPostgres()) {
                return "DROP VIEW IF EXISTS " + name;
            }
            if (profile.isSqlServer()) {
                // OBJECT_ID takes the name inside a string literal, so the name is built without
                // quote strings and single quotes are doubled, turning O'x into O''x.
                String plain = SchemaObject4.buildQualifiedName(profile, qualify, null, null, view._schema, view._name);
                return "IF OBJECT_ID('" + plain.replace("'", "''") + "', 'V') IS NOT NULL" + indent + "DROP VIEW "
                        + name;
            }
        }
        return "DROP VIEW " + name;
    }

    /** The statement that renames oldView to newView's name; null when the server has none. */
    public static String renameViewSql(ConnectionProfile profile, ViewEntry oldView, ViewEntry newView,
            String quoteStart, String quoteEnd, boolean qualify) {
        // Equal names leave nothing to rename; a null old name always goes on to build a
        // statement.
        if (oldView._name != null && oldView._name.equals(newView._name)) {
            return null;
        }
        String oldName = viewName(profile, oldView, quoteStart, quoteEnd, qualify);
        String newName = SchemaObject4.wrap(quoteStart, quoteEnd, newView._name);
        // sp_rename gets the old name qualified but the new name bare, both as literals with
        // doubled quotes; newView's name must not be null here.
        if (profile.isSqlServer() || profile.isSybaseAse()) {
            String plain = SchemaObject4.buildQualifiedName(profile, qualify, null, null, oldView._schema, oldView._name);
            return "EXEC sp_rename '" + plain.replace("'", "''") + "', '" + newView._name.replace("'", "''") + "'";
        }
        if (profile.isOracle()) {
            // Oracle's RENAME uses the old name without its schema, whatever qualify says.
            return "RENAME " + SchemaObject4.wrap(quoteStart, quoteEnd, oldView._name) + " TO " + newName;
        }
        if (profile.isPostgres()) {
            return "ALTER VIEW " + oldName + " RENAME TO " + newName;
        }
        // MySQL is the only branch that qualifies the new name, and it uses newView's schema
        // rather than the old one.
        if (profile.isMySql()) {
            return "RENAME TABLE " + oldName + " TO " + viewName(profile, newView, quoteStart, quoteEnd, qualify);
        }
        // Callers must handle null for any other server, as well as for an unchanged name.
        return null;
    }

    /** ALTER VIEW ... COMPILE on Oracle; empty on other servers. */
    public static String compileViewSql(ConnectionProfile profile, ViewEntry view, String indent, String quoteStart,
            String quoteEnd, boolean qualify) {
        if (profile.isOracle()) {
            return "ALTER VIEW " + viewName(profile, view, quoteStart, quoteEnd, qualify) + " COMPILE";
        }
        return "";
    }
}
