/*
 * Listens to CVS client events and turns two kinds into tree nodes, which it appends to a list
 * supplied by the caller. Each file-info event adds a CvsFileNode named after the file. Each error
 * message from which CvsUtils.extractIgnoredFile gets a name adds a RepositoryFolder bound to the
 * manager. Every other event is ignored.
 */
package app.ui;

import java.util.ArrayList;

import org.netbeans.lib.cvsclient.event.BinaryMessageEvent;
import org.netbeans.lib.cvsclient.event.CVSListener;
import org.netbeans.lib.cvsclient.event.FileAddedEvent;
import org.netbeans.lib.cvsclient.event.FileInfoEvent;
import org.netbeans.lib.cvsclient.event.FileRemovedEvent;
import org.netbeans.lib.cvsclient.event.FileToRemoveEvent;
import org.netbeans.lib.cvsclient.event.FileUpdatedEvent;
import org.netbeans.lib.cvsclient.event.MessageEvent;
import org.netbeans.lib.cvsclient.event.ModuleExpansionEvent;
import org.netbeans.lib.cvsclient.event.TerminationEvent;
import org.netbeans.lib.cvsclient.response.ErrorMessageResponse;

class CvsCollectingListener implements CVSListener
{
	final CvsManager manager;
	/**
	 * The caller owns this list, which it shares with the listener. Nodes are appended in the
	 * order the events arrive, and this class never clears the list.
	 */
	final ArrayList
		results;

	CvsCollectingListener(CvsManager cvsManager, ArrayList results)
  {
  	manager = cvsManager;
  	this.results = results;
  }

	public void commandTerminated( TerminationEvent e )
  {
  }
	
	public void fileAdded( FileAddedEvent e )
  {
  }
	
	public void fileRemoved( FileRemovedEvent e )
  {
  }
	
	public void fileInfoGenerated( FileInfoEvent e )
  {
		// Only the last path element is kept, so files with the same name in different directories
		// give nodes with equal names.
		String filename = e.getInfoContainer().getFile().getName();
		CvsFileNode node = new CvsFileNode(filename);
		results.add(node);
  }
	
	public void fileToRemove( FileToRemoveEvent e )
  {
  }
	
	public void fileUpdated( FileUpdatedEvent e )
  {
  }
	
	public void messageSent( MessageEvent e )
  {
		// Only messages whose source is a server error response are checked for a file name.
		Object src = e.getSource();
		if (src instanceof ErrorMessageResponse)
		{
			String filename = CvsUtils.extractIgnoredFile( ((ErrorMessageResponse)src).getMessage() );
			// A null result means the message named no file, so nothing is added.
			if(filename != null)
			{
				RepositoryFolder node = new RepositoryFolder(manager, filename);
				results.add(node);
			}
		}
  }

	public void messageSent( BinaryMessageEvent bme )
  {
  }

	public void moduleExpanded( ModuleExpansionEvent mee )
  {
  }
}
