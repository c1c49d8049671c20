/*
 * Category node for the HEAD entries of a CVS repository. Its children are built on request by
 * asking the owning CvsManager to list files. The call passes the repository root's temp file,
 * this node's display name and its repository path.
 */
package app.ui;

import java.util.ArrayList;

/**
 * Category listing the entries under HEAD
 */
public class RepositoryHeadNode extends CategoryNode {
	public RepositoryHeadNode(CvsManager owner) {
		super(owner, TagBrowserPanel.BRANCH_ICON, "HEAD");
	}
	
	@Override
	public ArrayList loadChildren() throws Exception {
		// The tree root must be a CvsRepositoryNode, or this cast fails.
		CvsRepositoryNode root = (CvsRepositoryNode)getRoot();
		
		return owner.updateFiles(root.getTempFile(), getDisplayName(), getRepositoryPath(), null);
	}
}
