/*
 * Plain holder of public request, error, timing, byte, flush and reset counters, all starting at
 * zero, which callers read and update directly.
 */
package app.ui;

public final class RuntimeCounters {

  public int requestCount;

  public int errorCount;

  public long totalRequestTime = 0;

  public long minRequestTime = 0,
          maxRequestTime = 0;

  public int sampleCount = 0;

  public long bytesIn = 0;

  public long bytesOut = 0;

  public int flushCount = 0;

  public long idleTime = 0;

  public long busyTime = 0;

  public int resetCount = 0;
}
