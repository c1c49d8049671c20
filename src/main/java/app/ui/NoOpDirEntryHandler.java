/*
 * Directory entry handler that discards every entry, letting an SVN listing run without collecting
 * its entries.
 */
package app.ui;

import org.tmatesoft.svn.core.ISVNDirEntryHandler;
import org.tmatesoft.svn.core.SVNDirEntry;

class NoOpDirEntryHandler implements ISVNDirEntryHandler
{
    final FileDialogHost owner;
    
    NoOpDirEntryHandler(FileDialogHost owner)
    {
        this.owner = owner;
    }
    
    public void handleDirEntry(SVNDirEntry entry)
    {
        // Do nothing.
    }
}
