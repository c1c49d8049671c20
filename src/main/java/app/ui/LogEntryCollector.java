/*
 * SVNKit log handler that appends each SVNLogEntry it receives to the list given at construction;
 * the owning thread reference is only stored.
 */
package app.ui;

import java.util.List;

import org.tmatesoft.svn.core.ISVNLogEntryHandler;
import org.tmatesoft.svn.core.SVNLogEntry;

class LogEntryCollector implements ISVNLogEntryHandler
{
	final List items;
	final SvnLogThread owner;

	LogEntryCollector(SvnLogThread thread, List entries)
	{
		this.owner = thread;
		this.items = entries;
	}

	public void handleLogEntry(SVNLogEntry entry)
	{
		this.items.add(entry);
	}
}
