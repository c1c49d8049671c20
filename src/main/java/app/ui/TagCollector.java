package app.ui;

import java.util.HashMap;

/**
 * Collects the tag names reported by a CVS client command into a VersionStore, sorting each into
 * branches through addBinding or plain versions through addVersion. Only fileInfoGenerated does
 * any work. Log output gives each symbolic name with a branch flag, and status output gives tags
 * whose revision text starts with 'r' or 'b'. The seenNames map comes from the caller and is
 * shared across events, so each name reaches the store once however many files carry it.
 */
class TagCollector implements org.netbeans.lib.cvsclient.event.CVSListener {
	final CvsManager owner;
	final HashMap seenNames;
	final VersionStore sink;

	TagCollector(CvsManager ownerA, HashMap seenNames2, VersionStore pathList2) {
		owner = ownerA;
		seenNames = seenNames2;
		sink = pathList2;
	}

	public void fileInfoGenerated(org.netbeans.lib.cvsclient.event.FileInfoEvent e)
	{
		org.netbeans.lib.cvsclient.command.FileInfoContainer fileInfo = e.getInfoContainer();
		if (fileInfo instanceof org.netbeans.lib.cvsclient.command.log.LogInformation) {
			org.netbeans.lib.cvsclient.command.log.LogInformation logInfo = (org.netbeans.lib.cvsclient.command.log.LogInformation)fileInfo;
			java.util.List logList = logInfo.getAllSymbolicNames();
			int nbrLogs = logList.size();
			for (int i = 0; i < nbrLogs; ++i) {
				org.netbeans.lib.cvsclient.command.log.LogInformation.SymName symName = (org.netbeans.lib.cvsclient.command.log.LogInformation.SymName)logList.get(i);
				String tagName = symName.getName();
				// A name is recorded in seenNames at the moment it is sent to the store, so a
				// later file listing the same tag is skipped.
				if (seenNames.containsKey(tagName) == false) {
					if (symName.isBranch() == true) {
						seenNames.put(tagName, tagName);
						sink.addBinding(tagName);
					}
					else {
						seenNames.put(tagName, tagName);
						sink.addVersion(tagName);
					}
				}
			}
		}
		else if (fileInfo instanceof org.netbeans.lib.cvsclient.command.status.StatusInformation) {
			org.netbeans.lib.cvsclient.command.status.StatusInformation statusInfo = (org.netbeans.lib.cvsclient.command.status.StatusInformation)fileInfo;
			java.util.List logList = statusInfo.getAllExistingTags();
			if(logList != null)
			{
				int nbrLogs = logList.size();
				for (int i = 0; i < nbrLogs; ++i) {
					org.netbeans.lib.cvsclient.command.status.StatusInformation.SymName symName = (org.netbeans.lib.cvsclient.command.status.StatusInformation.SymName)logList.get(i);
					String tagName = symName.getTag();
					if (seenNames.containsKey(tagName) == false) {
						// Only the first character of the revision text decides the kind; tags
						// starting with anything else are neither stored nor marked as seen, so
						// they are checked again for each later file.
						char revChar = symName.getRevision().charAt(0);
						switch(revChar) {
							case 'r':
								seenNames.put(tagName, tagName);
								sink.addVersion(tagName);
								break;
							case 'b':
								seenNames.put(tagName, tagName);
								sink.addBinding(tagName);
								break;
						}
					}
				}
			}
		}
	}


	/**
	 * The remaining callbacks exist to satisfy CVSListener and do nothing.
	 */
	public void commandTerminated(org.netbeans.lib.cvsclient.event.TerminationEvent e)
	{
	}
	public void fileAdded(org.netbeans.lib.cvsclient.event.FileAddedEvent e)
	{
	}
	public void fileRemoved(org.netbeans.lib.cvsclient.event.FileRemovedEvent e)
	{
	}
	public void fileToRemove(org.netbeans.lib.cvsclient.event.FileToRemoveEvent e)
	{
	}
	public void fileUpdated(org.netbeans.lib.cvsclient.event.FileUpdatedEvent e)
	{
	}
	public void messageSent(org.netbeans.lib.cvsclient.event.MessageEvent e)
	{
	}
	public void messageSent(org.netbeans.lib.cvsclient.event.BinaryMessageEvent e)
	{
	}
	public void moduleExpanded(org.netbeans.lib.cvsclient.event.ModuleExpansionEvent e)
	{
	}
}
