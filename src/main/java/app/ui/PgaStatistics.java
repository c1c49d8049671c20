/*
 * Plain data holder for PGA memory statistics: the string constants name statistic and parameter
 * entries, the public fields carry their values, and three int codes number the workarea execution
 * kinds. It has no behavior; callers fill and read the fields directly.
 */
package app.ui;

public class PgaStatistics {
   public static final String WORKAREA_AUTO = "AUTO";
   public static final String WORKAREA_MANUAL = "MANUAL";
   public static final String STAT_MAX_PGA_ALLOCATED = "maximum PGA allocated";
   public static final String STAT_TOTAL_PGA_INUSE = "total PGA inuse";
   public static final String STAT_WORKAREA_SIZE_POLICY = "workarea_size_policy";
   public static final String PARAM_PGA_AGGREGATE_TARGET = "pga_aggregate_target";
   public static final String STAT_CACHE_HIT_PERCENTAGE = "cache hit percentage";
   public static final String STAT_MAX_PGA_USED_AUTO = "maximum PGA used for auto workareas";
   public static final String STAT_MAX_PGA_USED_MANUAL = "maximum PGA used for manual workareas";
   public static final String STAT_TOTAL_PGA_USED_AUTO = "total PGA used for auto workareas";
   public static final String STAT_TOTAL_PGA_USED_MANUAL = "total PGA used for manual workareas";
   public static final String STAT_SORTS_MEMORY = "sorts (memory)";
   public static final String STAT_SORTS_DISK = "sorts (disk)";
   public static final String STAT_WORKAREA_OPTIMAL = "workarea executions - optimal";
   public static final String STAT_WORKAREA_ONEPASS = "workarea executions - onepass";
   public static final String STAT_WORKAREA_MULTIPASS = "workarea executions - multipass";
   /**
    * Codes 0, 1 and 2 pair with the optimal, onepass and multipass STAT_WORKAREA strings above.
    */
   public static final int WORKAREA_OPTIMAL = 0;
   public static final int WORKAREA_ONEPASS = 1;
   public static final int WORKAREA_MULTIPASS = 2;
   public long maxPgaAllocated;
   public long totalPgaInUse;
   public String workareaSizePolicy;
   public long pgaAggregateTarget;
   public long cacheHitPercentage;
   /**
    * sortsMemoryCount, sortsDiskCount and workareaMultipassCount are int while the other counts
    * are long, so these three hold only int range.
    */
   public int sortsMemoryCount;
   public int sortsDiskCount;
   public long maxPgaUsedAuto;
   public long maxPgaUsedManual;
   public long totalPgaUsedAuto;
   public long totalPgaUsedManual;
   public long workareaOptimalCount;
   public long workareaOnepassCount;
   public int workareaMultipassCount;
   /**
    * Numeric fields all start at zero, these four explicitly and the rest by Java's default;
    * workareaSizePolicy starts null.
    */
   public long optimalSize = 0L;
   public long onepassSize = 0L;
   public long multipassSize = 0L;
   public long workareaSizeTotal = 0L;
}
