package app.ui;

import java.util.List;

import org.tmatesoft.svn.core.ISVNLogEntryHandler;
import org.tmatesoft.svn.core.SVNLogEntry;

/**
 * Appends every SVNKit log entry it receives to the given list, in the order it is delivered.
 */
class LogEntryCollector implements ISVNLogEntryHandler
{
	final List items;
	final SvnLogThread owner;

	LogEntryCollector(SvnLogThread paramSVNHistoryThread, List paramVector)
	{
		this.owner = paramSVNHistoryThread;
		this.items = paramVector;
	}

	public void handleLogEntry(SVNLogEntry paramSVNLogEntry)
	{
		this.items.add(paramSVNLogEntry);
	}
}
