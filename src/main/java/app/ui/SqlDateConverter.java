/*
 * Turns a value into a java.sql.Date through one shared instance. Timestamp is tested before
 * java.util.Date because it is a subclass of it.
 */
package app.ui;

import java.sql.Date;
import java.sql.Timestamp;

class SqlDateConverter implements ValueConverter {

	private static final SqlDateConverter INSTANCE = new SqlDateConverter();

	private SqlDateConverter() {
	}

	public static SqlDateConverter getInstance() {
		return INSTANCE;
	}

	@Override
	public Object transform(Object value) {
		if (value instanceof Date)
			return value;

		if (value instanceof Timestamp)
			return new Date(((Timestamp)value).getTime());

		if (value instanceof String)
			return Date.valueOf((String)value);

		if (value instanceof java.util.Date)
			return new Date(((java.util.Date)value).getTime());

		// Any other type goes through toString and Date.valueOf, which throws
		// IllegalArgumentException unless the text is yyyy-[m]m-[d]d. A null value throws
		// NullPointerException here.
		return Date.valueOf(value.toString());
	}

}
