/*
 * Holds the names used to look up SQL Server performance counters and the values read for one
 * sample. The string constants name counter categories, the instance that totals all databases and
 * the individual counters. The public fields hold the matching readings, plus the sample time, a
 * sample count and a previous and current value pair.
 */
package app.ui;

/**
 * Microsoft SQL Server performance counter data
 */
public final class SqlServerPerfCounters {

    public static final String MEMORY_MANAGER_CATEGORY = "SQLServer:Memory Manager";

    public static final String BUFFER_MANAGER_CATEGORY = "SQLServer:Buffer Manager";

    public static final String DATABASES_CATEGORY = "SQLServer:Databases";

    /**
     * Instance name whose counters are summed across all databases, for use with the databases
     * category.
     */
    public static final String TOTAL_INSTANCE = "_Total";

    /**
     * Counter names are compared as exact text, so spacing must be kept as written, such as the
     * space before (KB) that this name lacks and the next one has.
     */
    public static final String TARGET_SERVER_MEMORY_COUNTER = "Target Server Memory(KB)";

    public static final String TOTAL_SERVER_MEMORY_COUNTER = "Total Server Memory (KB)";

    public static final String TOTAL_PAGES_COUNTER = "Total pages";

    public static final String BUFFER_CACHE_HIT_RATIO_COUNTER = "Buffer cache hit ratio";

    public static final String PROCEDURE_CACHE_PAGES_COUNTER = "Procedure cache pages";

    /**
     * The per-second counter names here pair with the pageReads, pageWrites, readAheadPages,
     * checkpointPages and logFlushes fields below.
     */
    public static final String PAGE_READS_PER_SEC_COUNTER = "Page reads/sec";

    public static final String PAGE_WRITES_PER_SEC_COUNTER = "Page writes/sec";

    public static final String READAHEAD_PAGES_PER_SEC_COUNTER = "Readahead pages/sec";

    public static final String CHECKPOINT_PAGES_PER_SEC_COUNTER = "Checkpoint pages/sec";

    public static final String LOG_FLUSHES_PER_SEC_COUNTER = "Log Flushes/sec";

    public static final String MAX_MEMORY_COUNTER = "max memory";

    public static final String TOTAL_DATA_CACHE_SIZE_COUNTER = "total data cache size";

    public static final String PROCEDURE_CACHE_SIZE_COUNTER = "procedure cache size";

    public long pageReads;

    public long pageWrites;

    public long readAheadPages;

    /**
     * Only this reading has an explicit initial value; the others start at the Java default of
     * zero anyway.
     */
    public long checkpointPages = 0L;

    public long logFlushes;

    public long maxMemory;

    /**
     * The hit ratio and procedure cache pages are ints, while the other readings are longs.
     */
    public int bufferCacheHitRatio;

    public long totalPages;

    public int procedureCachePages;

    public long targetServerMemory;

    public long totalServerMemory;

    public long totalDataCacheSize;

    public long procedureCacheSize;

    public long sampleTimeMs;

    public long sampleCount;

    public long previousValue;

    public long currentValue;
}
