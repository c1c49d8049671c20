/*
 * Renames a repository node by copying its root URL to a sibling URL that carries the new name. It
 * then rebuilds the parent node and selects the first tree row.
 */
package app.ui;

import javax.swing.JFrame;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.SVNURL;

class RenameDialog3 extends RenameDialog
{
    final RepositoryNode2 repository;
    final ObjectOpenAction openAction;

	RenameDialog3(ObjectOpenAction objectOpenAction,
			JFrame frame, String title, String currentName, RepositoryNode2 repositoryNode)
	{
		super(frame, title, currentName);
        this.openAction = objectOpenAction;
        repository = repositoryNode;
	}

	@Override
	public void onRenamed(String newValue) throws SVNException
	{
		SVNURL old = repository.getRootUrl();
		// removePathTail drops the last segment, so ".../a/old" renamed to "new" gives
		// ".../a/new". false marks the name as not URI-encoded.
		SVNURL newLocation = old.removePathTail().appendPath(
				newValue, false);
		repository.getProperties().copyUrl(old, newLocation);
		repository.getRevision().getParentNode()
				.rebuild();
		openAction.source.setSelectionRows(new int[]{0});
	}
}
