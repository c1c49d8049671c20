/*
 * Builds an ALTER USER statement for Oracle connections from a list of quota entries, with one
 * QUOTA clause per entry, each on its own tab-indented line. All three public builders contain the
 * same logic, and each wraps names through the private helper using the caller's prefix and
 * suffix. A non-Oracle profile or an empty list gives an empty string.
 */
package app.ui;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * ListSqlWriter - generates ALTER USER statements with QUOTA clauses.
 *
 * Builds "ALTER USER xxx QUOTA ..." statements from a list of quota entries.
 */
public class ListSqlWriter {
    /**
     * Placed before every QUOTA clause, so each clause starts on a new line indented by one tab.
     */
    public static final String INDENT = "\n\t";

    /**
     * Build an ALTER USER statement with one QUOTA clause per entry.
     */
    public static String buildQuotaStatement(ConnectionProfile profile,
            ArrayList quotas, int dialectType, String schema, String prefix, String suffix, boolean isOracleDialect) {
        StringBuilder sb = new StringBuilder();
        Object table = null;

        // Non-Oracle profiles skip all building and return an empty string.
        if (profile.isOracle()) {
            if (quotas.size() > 0) {
                // The user name comes from the first entry only; the name field of later entries
                // is never read.
                ColumnSpec firstQuota = (ColumnSpec) quotas.get(0);
                sb.append("ALTER USER ");
                sb.append(wrapObjectName(prefix, suffix, firstQuota.name));
                sb.append(" ");
            }

            for (int i = 0; i < quotas.size(); i++) {
                ColumnSpec quota = (ColumnSpec) quotas.get(i);
                sb.append(INDENT);

                // compareTo ignores scale, so -1 and -1.00 both select the unlimited form, while
                // any other value, including 0, becomes an explicit size in kilobytes. Example:
                // prefix and suffix both a double quote, first name APP, entries USERS with -1 and
                // DATA with 100 give ALTER USER "APP" , then on new lines QUOTA UNLIMITED ON
                // "USERS" and QUOTA 100 K ON "DATA", each followed by a space.
                if (quota.maxValue.compareTo(new BigDecimal("-1")) == 0) {
                    sb.append("QUOTA UNLIMITED ON ");
                    sb.append(wrapObjectName(prefix, suffix, quota.type));
                    sb.append(" ");
                } else {
                    sb.append("QUOTA ");
                    sb.append(quota.maxValue.toString());
                    sb.append(" K ON ");
                    sb.append(wrapObjectName(prefix, suffix, quota.type));
                    sb.append(" ");
                }
            }
        }

        return sb.toString();
    }

    /**
     * Same output as {@link #buildQuotaStatement}.
     */
    public static String buildQuotaStatementAlt(ConnectionProfile profile,
            ArrayList quotas, int dialectType, String schema, String prefix, String suffix, boolean isOracleDialect) {
        StringBuilder sb = new StringBuilder();
        Object table = null;

        if (profile.isOracle()) {
            if (quotas.size() > 0) {
                ColumnSpec firstQuota = (ColumnSpec) quotas.get(0);
                sb.append("ALTER USER ");
                sb.append(wrapObjectName(prefix, suffix, firstQuota.name));
                sb.append(" ");
            }

            for (int i = 0; i < quotas.size(); i++) {
                ColumnSpec quota = (ColumnSpec) quotas.get(i);
                sb.append(INDENT);

                // Same unlimited test as in buildQuotaStatement: a value equal to -1 at any scale.
                if (quota.maxValue.compareTo(new BigDecimal("-1")) == 0) {
                    sb.append("QUOTA UNLIMITED ON ");
                    sb.append(wrapObjectName(prefix, suffix, quota.type));
                    sb.append(" ");
                } else {
                    sb.append("QUOTA ");
                    sb.append(quota.maxValue.toString());
                    sb.append(" K ON ");
                    sb.append(wrapObjectName(prefix, suffix, quota.type));
                    sb.append(" ");
                }
            }
        }

        return sb.toString();
    }

    /**
     * Same output as {@link #buildQuotaStatement}.
     */
    public static String buildQuotaStatementAlt2(ConnectionProfile profile,
            ArrayList quotas, int dialectType, String schema, String prefix, String suffix, boolean isOracleDialect) {
        StringBuilder sb = new StringBuilder();
        Object table = null;

        if (profile.isOracle()) {
            if (quotas.size() > 0) {
                ColumnSpec firstQuota = (ColumnSpec) quotas.get(0);
                sb.append("ALTER USER ");
                sb.append(wrapObjectName(prefix, suffix, firstQuota.name));
                sb.append(" ");
            }

            for (int i = 0; i < quotas.size(); i++) {
                ColumnSpec quota = (ColumnSpec) quotas.get(i);
                sb.append(INDENT);

                // Same unlimited test as in buildQuotaStatement: a value equal to -1 at any scale.
                if (quota.maxValue.compareTo(new BigDecimal("-1")) == 0) {
                    sb.append("QUOTA UNLIMITED ON ");
                    sb.append(wrapObjectName(prefix, suffix, quota.type));
                    sb.append(" ");
                } else {
                    sb.append("QUOTA ");
                    sb.append(quota.maxValue.toString());
                    sb.append(" K ON ");
                    sb.append(wrapObjectName(prefix, suffix, quota.type));
                    sb.append(" ");
                }
            }
        }

        return sb.toString();
    }

    /**
     * Wrap an object name with quote characters.
     */
    private static String wrapObjectName(String quoteChar, String delimiter, String name) {
        // Puts the first argument before the name and the second after it, with no escaping inside
        // the name; for example, [ and ] around DATA give [DATA].
        StringBuilder sb = new StringBuilder();
        sb.append(quoteChar);
        sb.append(name);
        sb.append(delimiter);
        return sb.toString();
    }
}
