/*
 * Builds Sybase stored procedure calls as text from a CacheSettings and its ObjectRef2 items,
 * passing every name as a quoted string literal made by literal. generateConfigScript starts from
 * generateCacheScript and appends one sp_bindcache call per item. generateUnbindScript joins one
 * sp_unbindcache call per item in the same way. Statements are separated by delim placed on its
 * own line.
 */
package app.ui;

import java.math.BigInteger;

/**
 * Scripts for a Sybase ASE named cache: its configuration (sp_cacheconfig), the bindings of its
 * databases, tables and indexes (sp_bindcache), and their removal (sp_unbindcache).
 */
public final class CacheScriptBuilder {

    /**
     * Doubles each single quote before wrapping the value, so the text it's becomes 'it''s'.
     */
    private static String literal(String value) {
        return "'" + SqlValueUtils.doubleChar(value, '\'') + "'";
    }

    /** The cache's size and type. */
    public static String generateCacheScript(ConnectionProfile profile, CacheSettings cache, String indent,
            String delim, String startQuote, String endQuote, boolean qualify) {
        // A null sizeLimit is scripted as a size of 0.
        BigInteger size = cache.sizeLimit == null ? BigInteger.ZERO : cache.sizeLimit;
        StringBuilder sb = new StringBuilder("sp_cacheconfig ").append(literal(cache._name));
        // The size is divided by 1024 using integer division and given a K suffix, so 1048576
        // becomes '1024K' and 1500 becomes '1K'.
        sb.append(", ").append(literal(size.divide(BigInteger.valueOf(1024)) + "K"));
        // The status argument is left out when it is null or equal to DEFAULT_MODE.
        if (cache.status != null && !cache.status.equals(CacheSettings.DEFAULT_MODE))
            sb.append(", ").append(literal(cache.status));
        return sb.toString();
    }

    /** The cache as it is configured, followed by a binding of each of its items. */
    public static String generateConfigScript(ConnectionProfile profile, CacheSettings cache, String indent,
            String delim, String startQuote, String endQuote, boolean qualify) {
        StringBuilder sb = new StringBuilder(generateCacheScript(profile, cache, indent, delim, startQuote, endQuote, qualify));
        // With no items the result is the cache statement alone. Each item adds a newline, delim,
        // another newline and then the call.
        for (ObjectRef2 item : cache.items)
            sb.append("\n").append(delim).append("\n").append("sp_bindcache ").append(literal(cache._name)).append(", ").append(itemArguments(item));
        return sb.toString();
    }

    /**
     * Unbinds each item of the cache; conditional guards each statement with a check that the
     * cache still exists.
     */
    public static String generateUnbindScript(ConnectionProfile profile, CacheSettings cache, String indent,
            String delim, String startQuote, String endQuote, boolean qualify, boolean conditional) {
        StringBuilder sb = new StringBuilder();
        for (ObjectRef2 item : cache.items) {
            // The separator goes only between statements, so a cache with no items gives an empty
            // string.
            if (sb.length() > 0)
                sb.append("\n").append(delim).append("\n");
            if (conditional)
                sb.append("IF EXISTS (SELECT 1 FROM master.dbo.sysconfigures WHERE name = ").append(literal(cache._name)).append(")").append(indent).append("EXEC ");
            sb.append("sp_unbindcache ").append(itemArguments(item));
        }
        return sb.toString();
    }

    /** The database, and for a table or index binding the owner-qualified table and the index. */
    private static String itemArguments(ObjectRef2 item) {
        // A database-only binding gives just the database argument, for example 'pubs2'.
        StringBuilder sb = new StringBuilder(literal(item._database));
        if (item._table != null && item._table.length() > 0) {
            // Example: schema dbo and table titles give 'dbo.titles', while an empty schema leaves
            // just 'titles'.
            String table = item._schema == null || item._schema.length() == 0 ? item._table : item._schema + "." + item._table;
            sb.append(", ").append(literal(table));
            // The alias is written as a third argument only when it is set and differs from the
            // table name. An alias equal to the table name is treated as a plain table binding.
            if (item.alias != null && item.alias.length() > 0 && !item.alias.equals(item._table))
                sb.append(", ").append(literal(item.alias));
        }
        return sb.toString();
    }
}
