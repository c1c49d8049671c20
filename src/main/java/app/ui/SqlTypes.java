/*
 * Stateless static predicates over java.sql.Types codes.
 */
package app.ui;

import java.sql.Types;

/**
 * Groups of java.sql.Types codes.
 */
public class SqlTypes {

	/**
	 * Codes not listed, such as BIT, BOOLEAN or the character types, give false.
	 */
	public static boolean isNumericType(int sqlType) {
		switch (sqlType) {
		case Types.TINYINT:
		case Types.SMALLINT:
		case Types.INTEGER:
		case Types.BIGINT:
		case Types.REAL:
		case Types.FLOAT:
		case Types.DOUBLE:
		case Types.NUMERIC:
		case Types.DECIMAL:
			return true;
		default:
			return false;
		}
	}

	/**
	 * All three codes also pass isNumericType, while NUMERIC and DECIMAL do not pass here.
	 */
	public static boolean isFloatingType(int sqlType) {
		return sqlType == Types.REAL || sqlType == Types.FLOAT || sqlType == Types.DOUBLE;
	}
}
