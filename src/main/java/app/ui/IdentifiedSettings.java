/*
 * Abstract base that prefixes every key with its id and a dot before reading or writing an int in
 * a given Properties. hasId reports whether a non-empty id was given.
 */
package app.ui;

import java.util.Properties;

/**
 * Base of the table layout settings that are saved under an id of their own, such as a result
 * table's column tracker. Each key is stored as "<id>.<key>", so trackers with different ids
 * share one Properties without clashing.
 */
public abstract class IdentifiedSettings {
	private final String id;

	protected IdentifiedSettings(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	/**
	 * Without an id nothing is saved or restored.
	 */
	protected boolean hasId() {
		return id != null && id.length() > 0;
	}

	/**
	 * Null when the key is missing or its value is not a whole number.
	 */
	protected Integer getIntProperty(Properties properties, String key) {
		// Example: id "grid" and key "width" read "grid.width", and a stored value " 12 " is
		// trimmed and yields 12.
		String value = properties.getProperty(id + "." + key);
		if (value == null)
			return null;
		try {
			return Integer.valueOf(value.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	protected void setIntProperty(Properties properties, String key, int value) {
		// Stored as decimal text, which getIntProperty parses back.
		properties.setProperty(id + "." + key, String.valueOf(value));
	}
}
