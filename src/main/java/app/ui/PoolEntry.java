/*
 * Holds one pool entry in public fields: connection pool settings such as the driver, URL, sizes,
 * timeout and validation query, together with DB2 buffer pool attributes. toString shows only the
 * label.
 */
package app.ui;

public class PoolEntry {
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

	/**
	 * A DB2 buffer pool as SYSCAT.BUFFERPOOLS lists it. pages is -1 for the default size and -2
	 * for a self tuning size; pageSize is in bytes.
	 */
	public String bufferPoolId;
	public String dbPartitionGroup;
	public int pages;
	public int pageSize;
	public String extendedStorage;
	public int numBlockPages;
	public int blockSize;
	public String groupName;

	@Override
	public String toString() {
		return label;
	}

	/**
	 * Copies every instance field one by one into a new entry. The strings are shared, so the copy
	 * can be changed freely without touching the original.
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
		entry.bufferPoolId = bufferPoolId;
		entry.dbPartitionGroup = dbPartitionGroup;
		entry.pages = pages;
		entry.pageSize = pageSize;
		entry.extendedStorage = extendedStorage;
		entry.numBlockPages = numBlockPages;
		entry.blockSize = blockSize;
		entry.groupName = groupName;
		return entry;
	}
}
