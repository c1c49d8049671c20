package app.ui;

import java.util.ArrayList;
import java.util.List;

import org.tmatesoft.svn.core.ISVNLogEntryHandler;
import org.tmatesoft.svn.core.SVNLogEntry;

/** Buffers log entries into a list */
public class LogCollector implements ISVNLogEntryHandler {
  /** A list of SVNLogEntry objects. */
  public final List<SVNLogEntry> entries = new ArrayList<SVNLogEntry>();

  /** True once the log collection was interrupted. */
  private boolean cancelled;

  /**
   * Collects a log entry. Throws a RuntimeException when the current thread
   * was interrupted, which cancels the log collection.
   * @param logEntry The log entry just read from the repository.
   */
  public synchronized void handleLogEntry(final SVNLogEntry logEntry) {
    // Interruption is checked once per entry. The exception aborts the log run, and the cancelled
    // flag lets the caller tell a cancel from other failures.
    if (Thread.currentThread().isInterrupted()) {
      this.cancelled = true;
      throw new RuntimeException();
    }

    this.entries.add(logEntry);
  }

  public synchronized boolean isCancelled() {
    return this.cancelled;
  }
}
