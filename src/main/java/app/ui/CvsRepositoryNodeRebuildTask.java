/*
 * BackgroundTask whose process step rebuilds the stored node, after which success installs it in
 * the tree's model or error logs the failure. The three hooks share only the node and tree fields.
 */
package app.ui;

class CvsRepositoryNodeRebuildTask extends BackgroundTask
{
	final CvsRepositoryNode node;
	final FrameListenerBase tree;

	CvsRepositoryNodeRebuildTask(FrameListenerBase tree, String msg, CvsRepositoryNode node)
	{
		super(msg);
		this.tree = tree;
		this.node = node;
	}

	@Override
	public void process()
	{
		this.node.rebuild();
	}

	@Override
	public void success()
	{
		((ContainerTreeModel) tree.getModel()).setRootNode(node);
		((ContainerTreeModel) tree.getModel()).fireNodeChanged(node);
		// Runs only after a successful rebuild; the tree gets the node as its root, is refreshed
		// and its first row selected.
		tree.setSelectionRow(0);
	}

	@Override
	public void error(Throwable t)
	{
		// Failures are only logged; the tree is left unchanged.
		CvsRepositoryBrowser.log.logError(t);
	}
}
