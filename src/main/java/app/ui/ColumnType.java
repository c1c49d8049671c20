/*
 * Names five column kinds, each with a lowercase display name, and resolves lookups to them by
 * constant name, by display name ignoring case, or by a java.sql.Types code.
 */
package app.ui;

import java.sql.Types;

public enum ColumnType {
    TEXT("text"), 
    NUMBER("number"), 
    DATE("date"), 
    TIME("time"), 
    DATETIME("datettime");

    public final String name;

    public static ColumnType[] copyValues() {
        return values().clone();
    }

    /**
     * Looks up by constant name, not by the name field: "TEXT" returns TEXT, while "text" makes
     * Enum.valueOf throw IllegalArgumentException.
     */
    public static ColumnType valueOfName(final String name) {
        return Enum.valueOf(ColumnType.class, name);
    }

    private ColumnType(final String name) {
        this.name = name;
    }

    /**
     * Scans the values in declaration order; DATETIME also matches "datetime", and a name that
     * matches nothing, null included, throws an Exception carrying that name.
     */
    public static ColumnType findByName(final String name) throws Exception {
        for (final ColumnType type : copyValues()) {
            if (type.name.equalsIgnoreCase(name) || (type == DATETIME && "datetime".equalsIgnoreCase(name))) {
                return type;
            }
        }
        throw new Exception(name);
    }

    // maps java.sql.Types codes to a column type
    public static ColumnType fromSqlType(final int sqlType) {
        switch (sqlType) {
            case Types.DOUBLE:
            case Types.REAL:
            case Types.FLOAT:
            case Types.SMALLINT:
            case Types.INTEGER:
            case Types.DECIMAL:
            case Types.NUMERIC: 
            case Types.BIGINT:
            case Types.TINYINT: {
                return ColumnType.NUMBER;
            }
            case Types.DATE: {
                return ColumnType.DATE;
            }
            case Types.TIME:
            case Types.TIMESTAMP: {
                return ColumnType.TIME;
            }
            // Any code not listed, such as Types.VARCHAR or Types.BOOLEAN, falls back to TEXT.
            default: {
                return ColumnType.TEXT;
            }
        }
    }
}
