package app.ui;

public class PoolEntry {
	/**
	 * Resolved once when the class loads.
	 */
	public static final String NAME = Messages.get("AFBufferPool.name", "Buffer Pool");

	public String label;
	public String description;
	public String driverClass;
	public int minSize;
	public int initialSize;
	public String url;
	public int maxSize;
	public int timeout;
	public String validationQuery;

	@Override
	public String toString() {
		return label;
	}

	/**
	 * Copies every field one by one. When a field is added, it must be copied here too.
	 */
	public PoolEntry copy() {
		PoolEntry entry = new PoolEntry();
		entry.label = label;
		entry.description = description;
		entry.driverClass = driverClass;
		entry.url = url;
		entry.validationQuery = validationQuery;
		entry.minSize = minSize;
		entry.maxSize = maxSize;
		entry.initialSize = initialSize;
		entry.timeout = timeout;
		return entry;
	}
}
