/*
 * Directory-listing callback that turns each repository entry into a child tree node and appends
 * it to a list the caller supplies. Folders become RepositoryFolderNode, every other kind becomes
 * SvnFileNode, and both use the parent's repository.
 */
package app.ui;

import java.util.ArrayList;

import org.tmatesoft.svn.core.ISVNDirEntryHandler;
import org.tmatesoft.svn.core.SVNDirEntry;
import org.tmatesoft.svn.core.SVNNodeKind;
import org.tmatesoft.svn.core.SVNURL;

class DirEntryCollector implements ISVNDirEntryHandler
{
    final ArrayList list;
    final RepositoryFolderNode parent;

    DirEntryCollector(RepositoryFolderNode node, ArrayList children)
    {
        parent = node;
        list = children;
    }

    public void handleDirEntry(SVNDirEntry e)
    {
        // An entry whose relative path is empty is skipped, so no node is added for it.
        if ("".equals(e.getRelativePath()))
            return;

        SVNURL url = e.getURL();
        SVNNodeKind kind = e.getKind();
        if (SVNNodeKind.DIR.equals(kind))
        {
            list.add(new RepositoryFolderNode(parent.repository, url, e.getName()));
        }
        else
        {
            list.add(new SvnFileNode(parent.repository, e.getName(), url));
        }
    }
}
