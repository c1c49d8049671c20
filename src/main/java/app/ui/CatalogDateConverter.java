/*
 * Static helper with a private constructor, so it is never instantiated.
 */
package app.ui;

import java.sql.Timestamp;

/**
 * Turns the dates read from catalog queries into the timestamps the object records hold.
 */
public final class CatalogDateConverter {
	private CatalogDateConverter() {
	}

	/**
	 * A null date gives null.
	 */
	public static Timestamp fromSqlDate(java.util.Date date) {
		// Only the getTime milliseconds carry over, so a Timestamp passed in loses any precision
		// below one millisecond.
		return date == null ? null : new Timestamp(date.getTime());
	}
}
