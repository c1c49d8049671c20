/*
 * Builds one Oracle dictionary query that searches names, columns and source text for the given
 * options, and turns each result row into a DbObject2. buildQuery joins one SELECT per enabled
 * search with UNION, each listing five expressions in the order readRow reads them: found name,
 * kind tag, containing object, extra name, owner. The view prefix DBA or ALL comes from the
 * profile, and unless include-checks is set every block excludes the owners listed by
 * systemSchemas.
 */
package app.ui;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class OracleSearchQuery extends MetadataQuery {

    private static final String PACKAGE_BODY_TYPE = "PACKAGE BODY";

    @Override
    public DbObject2 readRow(ResultSet result) throws SQLException {
        // Reads the five columns by position, so every block in buildQuery must keep that order. A
        // type of PACKAGE BODY is rewritten with an underscore; other types pass through, and null
        // stays null.
        String schema = result.getString(1);
        String type = result.getString(2);
        if (type != null && type.equals (PACKAGE_BODY_TYPE))
            type = "PACKAGE_BODY";
        String name = result.getString(3);
        String column = result.getString(4);
        String owner = result.getString(5);
        return new DbObject2(schema, type, name, column, owner);
    }
    @Override
    public String buildQuery(ConnectionProfile profile, SearchOptions options) {
        // property.usedba defaults to false, giving the ALL_ views; true switches every view to
        // its DBA_ form, so ALL_OBJECTS becomes DBA_OBJECTS.
        boolean dba = profile.getPropertyBool("property.usedba", false);
        String[] collist;
        String viewName = dba ? "DBA" : "ALL";
        StringBuilder result = new StringBuilder();
        // Set false once any block is written; each later block prepends union and a newline, so
        // the first block has none. With no block enabled the result is the empty string.
        boolean first = true;
        if (options.isIncludeComments()) {
            if (options.isIncludeTables()) {
                // Table-name hits carry a literal 'TABLE' kind and empty strings as the containing
                // and extra names.
                collist = new String[] {"obj.TABLE_NAME", "'TABLE'", "''", "''", "obj.OWNER"};
                String from = "FROM " + viewName + "_ALL_TABLES obj ";
                String conditions = "";
                if (!options.isIncludeChecks())
                    conditions += " obj.OWNER NOT IN ( " + systemSchemas() + ") ";
                result.append(buildSelect(options, collist, from, conditions));
                first = false;
            }
            if (options.isAnyTypeIncluded()) {
                if (!first)
                    result.append("union\n");
                collist = new String[] {"obj.OBJECT_NAME", "obj.OBJECT_TYPE", "dep.NAME", "''", "obj.OWNER"};
                String from = "FROM " + viewName + "_OBJECTS obj, " + viewName + "_DEPENDENCIES dep ";
                // The (+) marks make both joins outer, so objects without a dependency row still
                // appear, with a null dep.NAME in the third column.
                String conditions = " obj.OBJECT_NAME = dep.NAME (+) and obj.OWNER = dep.OWNER (+) ";
                if (!options.isIncludeChecks())
                    conditions += " AND obj.OWNER NOT IN ( " + systemSchemas() + ") ";
                // When objectTypes yields null or an empty string no OBJECT_TYPE filter is added,
                // so every object type is searched.
                String typelist = objectTypes(options);
                if ((typelist != null) && (typelist.length() > 0))
                    conditions += " AND OBJECT_TYPE IN (" + typelist + ") ";
                result.append(buildSelect(options, collist, from, conditions));
                first = false;
            }
        }
        // Runs only with whole-word set and tables or entities included; the first branch lists
        // table columns, the second lists columns of objects whose type is VIEW.
        if (options.isWholeWord() && (options.isIncludeTables() || options.isIncludeEntities())) {

            collist = null;
            String from = "";
            String conditions = "";
            if (options.isIncludeTables()) {
                if (!first)
                    result.append("union\n");
                collist = new String[] {"columntab.COLUMN_NAME", "'TABLE_COLUMN'", "columntab.TABLE_NAME", "''",
                    "columntab.OWNER"};
                from = "";
                // The version check only picks the column view: _TAB_COLUMNS when
                // isOracleVersion(3, VERSION_9_0_F) is true, _TAB_COLS otherwise; join and filters
                // are the same either way.
                if (profile.isOracleVersion
                    (3, ConnectionProfile.VERSION_9_0_F))
                    from = "FROM " + viewName + "_ALL_TABLES tab, " + viewName + "_TAB_COLUMNS columntab ";
                else
                    from = "FROM " + viewName + "_ALL_TABLES tab, " + viewName + "_TAB_COLS columntab ";
                conditions = " tab.TABLE_NAME = columntab.TABLE_NAME AND tab.OWNER = columntab.OWNER ";
                if (!options.isIncludeChecks())
                    conditions += " AND columntab.OWNER NOT IN ( " + systemSchemas() + ") ";
                result.append(buildSelect(options, collist, from, conditions));
                first = false;
            }

            if (options.isIncludeEntities()) {
                if (!first)
                    result.append("union\n");
                collist = new String[] {"columntab.COLUMN_NAME", "'TABLE_COLUMN'", "columntab.TABLE_NAME", "''",
                    "columntab.OWNER"};
                from = "";
                if (profile.isOracleVersion
                    (3, ConnectionProfile.VERSION_9_0_F))
                    from = "FROM " + viewName + "_OBJECTS tab, " + viewName + "_TAB_COLUMNS columntab ";
                else
                    from = "FROM " + viewName + "_OBJECTS tab, " + viewName + "_TAB_COLS columntab ";
                conditions = " tab.OBJECT_NAME = columntab.TABLE_NAME AND tab.OWNER = columntab.OWNER AND OBJECT_TYPE = 'VIEW' ";
                if (!options.isIncludeChecks())
                    conditions += " AND columntab.OWNER NOT IN ( " + systemSchemas() + ") ";
                result.append(buildSelect(options, collist, from, conditions));
                first = false;
            }
        }
        // Lists trigger column usage, tagged TRIGGER_COLUMN, with TRIGGER_OWNER as the owner
        // column.
        if (options.isSearchColumns()) {
            if (!first)
                result.append("union\n");
            collist = new String[] {"triggertab.COLUMN_NAME", "'TRIGGER_COLUMN'", "triggertab.TABLE_NAME", "''",
                "triggertab.TRIGGER_OWNER"};
            String from = "from " + viewName + "_TRIGGER_COLS triggertab";
            String conditions = "";
            if (!options.isIncludeChecks())
                conditions += " triggertab.TRIGGER_OWNER NOT IN ( " + systemSchemas() + ") ";
            result.append(buildSelect(options, collist, from, conditions));
            first = false;
        }
        if (options.isMatchAnywhere()) {
            if (!first)
                result.append("union\n");
            // Index and constraint columns fill the fourth column with the table name, the third
            // holding the index or constraint name.
            collist = new String[] {"indextab.COLUMN_NAME", "'INDEX_COLUMN'", "indextab.INDEX_NAME",
                "indextab.TABLE_NAME", "indextab.INDEX_OWNER"};
            String from = "from " + viewName + "_IND_COLUMNS indextab";
            String conditions = "";
            if (!options.isIncludeChecks())
                conditions += " indextab.INDEX_OWNER NOT IN ( " + systemSchemas() + ") ";
            result.append(buildSelect(options, collist, from, conditions));
            first = false;
        }
        if (options.isQuoteIdentifiers()) {
            if (!first)
                result.append("union\n");
            collist = new String[] {"constrtab.COLUMN_NAME", "'CONSTRAINT_COLUMN'", "constrtab.CONSTRAINT_NAME",
                "constrtab.TABLE_NAME", "constrtab.OWNER"};
            String from = "from " + viewName + "_CONS_COLUMNS constrtab";
            String conditions = "";
            if (!options.isIncludeChecks())
                conditions += " constrtab.OWNER NOT IN ( " + systemSchemas() + ") ";
            result.append(buildSelect(options, collist, from, conditions));
            first = false;
        }

        // Needs the definitions flag plus the ForeignKeys or Functions flag, so packageTypes gets
        // at least one of 'PROCEDURE' or 'FUNCTION' and both source selects get a TYPE filter.
        if (options.isSearchDefinitions() && (options.isIncludeForeignKeys() || options.isIncludeFunctions())) {
            if (!first)
                result.append("union\n");
            collist = new String[] {"procsource.text", "'PROCEDURE_CODE'", "procsource.name", "''",
                "procsource.OWNER"};
            StringBuilder from = new StringBuilder();
            from.append("from ").append(viewName).append("_SOURCE procsource ");
            String conditions = "";
            String typelist = packageTypes(options);
            if ((typelist != null) && (typelist.length() > 0))
                conditions += " procsource.TYPE IN (" + typelist + ") ";
            if (!options.isIncludeChecks()) {
                // AND is added only after a TYPE filter, so the owner filter can also stand alone.
                if (conditions.length() > 0)
                    conditions += " AND ";
                conditions += " procsource.OWNER NOT IN ( " + systemSchemas() + ") ";
            }
            result.append(buildSelect(options, collist, from.toString(), conditions));
            first = false;

            // first was just set false, so the second source select always follows a UNION.
            if (!first)
                result.append("union\n");
            from = new StringBuilder();
            from.append("from ").append(viewName).append("_SOURCE procsource, ").append(viewName).append
                ("_SOURCE procsource2 ");
            // Joins each source line to the next line of the same unit to find text split across a
            // line break: it takes the last n characters of one and the first n of the next, n
            // being the search text's length, so for ABCD a tail xxAB and a head CDyy join into
            // xxABCDyy, which INSTR finds. Without case sensitivity both sides are upper-cased,
            // the joined text by UPPER in SQL and the search text by toUpperCase in Java.
            conditions = " procsource.line + 1 = procsource2.line and procsource.owner = procsource2.owner and " +
                "procsource.name = procsource2.name ";
            // quotes are doubled so the search text stays inside the SQL literal
            if (options.isCaseSensitive())
                conditions += "and INSTR( CONCAT(" + "substr( procsource.text, -" + options.getText().length() + ", " +
                    options.getText().length() + " )" + ", substr( procsource2.text, 1, " + options.getText().length
                    () + " )), '" + options.getText().replace("'", "''") + "' ) > 0";
            else
                conditions += "and INSTR(UPPER( CONCAT(" + "substr( procsource.text, -" + options.getText().length() +
                    ", " + options.getText().length() + " )" + ", substr( procsource2.text, 1, " + options.getText()
                    .length() + " ))), '" + options.getText().toUpperCase().replace("'", "''") + "' ) > 0";
            if ((typelist != null) && (typelist.length() > 0))
                conditions += " and procsource.TYPE IN (" + typelist + ") and procsource2.TYPE IN " +
                    "(" + typelist + ") ";
            if (!options.isIncludeChecks())
                conditions += "and procsource.OWNER NOT IN ( " + systemSchemas() +
                    ") and procsource2.OWNER NOT IN ( " + systemSchemas() + ")";
            // Goes through buildSelectWithFilters with the options' prefix, suffix, escape
            // character and object names instead of buildSelect, passing null in the sixth
            // position.
            result.append(buildSelectWithFilters(collist, options.isCaseSensitive(), options.getPrefix(), options.getSuffix(),
                options.getEscapeChar(), null, options.getObjectNames(), from.toString(), conditions));

            first = false;
        }
        if (options.isSearchData()) {
            if (!first)
                result.append("union\n");
            collist = new String[] {"trigsource.text", "'TRIGGER_SOURCE'", "trigsource.name", "''",
                "trigsource.OWNER"};
            String from = "from " + viewName + "_SOURCE trigsource ";
            // Trigger bodies come from the same _SOURCE view as routine code, picked out by TYPE =
            // 'TRIGGER'.
            String conditions = " trigsource.TYPE = 'TRIGGER'";
            if (!options.isIncludeChecks())
                conditions += " AND trigsource.OWNER NOT IN ( " + systemSchemas() + ") ";
            result.append(buildSelect(options, collist, from, conditions));
            first = false;
        }
        return result.toString();
    }

    /**
     * Maps each set flag to the quoted type written beside it, in this order, and hands the list
     * to joinList; the result goes inside an IN list, so the quotes are part of each entry.
     */
    private static String packageTypes(SearchOptions options) {
        List<String> list = new ArrayList<String>();
        if (options.isIncludeTriggers()) list.add("'PACKAGE'");
        if (options.isIncludePackages()) list.add("'PACKAGE BODY'");
        if (options.isIncludeForeignKeys()) list.add("'PROCEDURE'");
        if (options.isIncludeFunctions()) list.add("'FUNCTION'");
        return joinList(list);
    }

    /**
     * Same scheme for the object types in _OBJECTS; with no flag set the list is empty, and
     * buildQuery adds no type filter when the joined result is null or empty.
     */
    private static String objectTypes(SearchOptions options) {
        List<String> list = new ArrayList<String>();
        if (options.isIncludeTables()) list.add("'TABLE'");
        if (options.isIncludeEntities()) list.add("'VIEW'");
        if (options.isIncludeProcedures()) list.add("'TYPE'");
        if (options.isIncludeViews()) list.add("'CLUSTER'");
        if (options.isIncludeFunctions()) list.add("'FUNCTION'");
        if (options.isIncludeTriggers()) list.add("'PACKAGE'");
        if (options.isIncludePackages()) list.add("'PACKAGE BODY'");
        if (options.isIncludeForeignKeys()) list.add("'PROCEDURE'");
        if (options.isIncludeSequences()) list.add("'SEQUENCE'");
        if (options.isIncludeSynonyms()) list.add("'SYNONYM'");
        return joinList(list);
    }

    /**
     * Quoted owner names for the NOT IN filters; every block leaves these owners out unless
     * include-checks is set.
     */
    private static String systemSchemas() {
        return "'CTXSYS', 'DBSNMP', 'DMSYS', 'EXFSYS', 'MDSYS', 'OLAPSYS', 'ORDPLUGINS', " +
            "'ORDSYS', 'PUBLIC', 'SYS', 'SYSMAN', 'SYSTEM', 'TSMSYS', 'WMSYS', 'XDB'";
    }

}
