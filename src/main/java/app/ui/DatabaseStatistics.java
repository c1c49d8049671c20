/*
 * Plain holder with no behaviour of its own. It has string constants naming pooling and IO
 * statistics, and public counters that other code fills and reads directly. Fields ending in
 * Previous sit beside the current values, so two readings can be kept at once.
 */
package app.ui;

public class DatabaseStatistics {
  
  // Pooling Statistics SQL
  public static final String maxDispatchers = "max_dispatchers";
  public static final String maxSharedServers = "max_shared_servers";
  public static final String sharedServers = "shared_servers";
  /**
   * These two names contain spaces and end in a percent sign, unlike the lowercase underscore
   * names above, so any lookup must match them character for character.
   */
  public static final String serversInUsePercent = "Servers In Use%";
  public static final String serversAvailablePercent = "Servers Available%";
  
  // IO Statistics SQL
  public static final String dbBlockSize = "db_block_size";
  public static final String dbBlockGets = "db block gets";
  public static final String consistentGets = "consistent gets";
  public static final String sessionLogicalReads = "session logical reads";
  public static final String physicalReads = "physical reads";
  public static final String physicalReadsDirect = "physical reads direct";
  public static final String physicalWrites = "physical writes";
  public static final String physicalWritesDirect = "physical writes direct";
  public static final String redoWrites = "redo writes";
  public static final String dbWriterProcesses = "db_writer_processes";
  public static final String currentValue = "CURRENT";
  
  public int maxDispatchersCount = 0;
  public int maxSharedServersCount = 0;
  public int sharedServersCount = 0;
  public int serversInUseCount = 0;
  public int serversAvailableCount = 0;
  
  public int dbBlockSizeValue = 0;
  public int dbWriterCount = 0;
  public int currentCount = 0;
  /**
   * Totals without an initializer still start at 0, the Java default for fields, so they behave
   * like the explicitly zeroed counters.
   */
  public long dbBlockGetsTotal;
  public long consistentGetsTotal;
  public long sessionReadsTotal;
  /**
   * Kept as int, so it holds at most 2,147,483,647, while physicalReadsPrevious is a long;
   * physicalWritesDirectCount and its Previous field differ in the same way.
   */
  public int physicalReadsCount;
  public long physicalReadsDirectTotal;
  public long physicalWritesTotal;
  public int physicalWritesDirectCount;
  public long redoWritesTotal;
  public long dbWriterTotal;
  public int writerCount;
  public long dbBlockGetsPrevious = 0;
  public long consistentGetsPrevious = 0;
  public long sessionReadsPrevious = 0;
  public long physicalReadsPrevious = 0;
  public long physicalReadsDirectPrevious = 0;
  public long physicalWritesPrevious;
  public long physicalWritesDirectPrevious;
  public long redoWritesPrevious;
  public long dbWriterPrevious = 0;
  public long dbWriterTotalPrevious = 0;

  /**
   * These Previous values are long while the matching counts above are int, so copying a count
   * into one widens it without loss.
   */
  public long sharedServersPrevious = 0;
  public long dispatchersPrevious = 0;
  public long sessionsPrevious = 0;
  public long currentPrevious = 0;
  public int serversInUseValue;
  public int serversAvailableValue;

}
