package app.ui;

import java.util.List;

import org.tmatesoft.svn.core.ISVNLogEntryHandler;
import org.tmatesoft.svn.core.SVNLogEntry;

/**
 * Appends every log entry it is handed to the caller's list, in arrival order, without filtering.
 */
class LogEntryCollector implements ISVNLogEntryHandler
  {
    LogEntryCollector(SvnLogThread lt, List l)
      {
        logThread = lt;
        items = l;
      }
    
    public void handleLogEntry(SVNLogEntry logEntry)
      {
        items.add(logEntry);
      }
    
    final List items;
    final SvnLogThread logThread;
  }
