/*
 * Plain holder for memory, cache, tablespace and activity figures of a database instance, with
 * public fields and no accessors. Its string constants name the pools, caches, parameters and
 * statistics the figures relate to.
 */
package app.ui;

public class SgaStatistics {
	/**
	 * Values are case-sensitive strings: the pool and cache names here are lower-case, while the
	 * buffer pool and tablespace type names are upper-case.
	 */
	public static final String SHARED_POOL = "shared pool";
	public static final String LARGE_POOL = "large pool";
	public static final String JAVA_POOL = "java pool";
	public static final String LIBRARY_CACHE = "library cache";
	public static final String ROW_CACHE = "row cache";
	public static final String SQL_AREA = "sql area";
	public static final String DEFAULT_BUFFER_POOL = "DEFAULT";
	public static final String KEEP_BUFFER_POOL = "KEEP";
	public static final String RECYCLE_BUFFER_POOL = "RECYCLE";
	public static final String PERMANENT_TABLESPACE_TYPE = "PERMANENT";
	public static final String UNDO_TABLESPACE_TYPE = "UNDO";
	public static final String TEMPORARY_TABLESPACE_TYPE = "TEMPORARY";
	/**
	 * Names ending in PARAM, LABEL and STAT group parameter names, display labels and statistic
	 * names.
	 */
	public static final String SGA_MAX_SIZE_PARAM = "sga_max_size";
	public static final String SHARED_POOL_SIZE_LABEL = "Shared Pool Size";
	public static final String LARGE_POOL_SIZE_LABEL = "Large Pool Size";
	public static final String JAVA_POOL_SIZE_LABEL = "Java Pool Size";
	public static final String REDO_BUFFERS_LABEL = "Redo Buffers";
	public static final String PARSE_COUNT_TOTAL_STAT = "parse count (total)";
	public static final String PARSE_COUNT_HARD_STAT = "parse count (hard)";
	public static final String EXECUTE_COUNT_STAT = "execute count";
	public static final String FREE_MEMORY_STAT = "free memory";
	public static final String REDO_ENTRIES_STAT = "redo entries";
	public static final String DB_BLOCK_SIZE_PARAM = "db_block_size";
	/**
	 * Kind codes 0 to 2 follow the same order as the shared, large and java pool names above.
	 */
	public static final int KIND_SHARED_POOL = 0;
	public static final int KIND_LARGE_POOL = 1;
	public static final int KIND_JAVA_POOL = 2;
	/**
	 * Most figures are long, but the buffer pool sizes, undo tablespace count, cursor count,
	 * instance count and the limits are int, so they must fit in 32 bits.
	 */
	public long sgaMaxSizeBytes;
	public long sgaTargetBytes;
	public long sharedPoolSize;
	public long largePoolSize;
	public long javaPoolSize;
	public long redoBufferSize;
	public long libraryCacheSize;
	public long rowCacheSize;
	public long sqlAreaSize;
	public long freeMemory;
	public long bufferCacheSize;
	public int defaultBufferPoolSize;
	public int keepBufferPoolSize;
	public int recycleBufferPoolSize;
	public int undoTablespaceCount;
	public long parseCountTotal;
	public long parseCountHard;
	public long executeCount;
	public long redoEntries;
	public long dataFilesSize;
	public long tempFilesSize;
	public long undoBlocks;
	public long pgaAggregate;
	public int cursorCount;
	public long sessionCount;
	public long transactionCount;
	public long lockCount;
	public long logWrites;
	public long logSyncs;
	public int openCursorsLimit;
	public int processLimit;
	public int sessionLimit;
	public int transactionLimit;
	public long uptimeSeconds;
	public int instanceCount;
}
