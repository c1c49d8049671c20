/*
 * Runs on its own thread: it reads and sorts the repository's tags, saves them as a string in the
 * product properties, gives them to the node, then rebuilds waiting nodes on the event thread.
 */
package app.ui;

import javax.swing.SwingUtilities;

/**
 * Reads the tags of a CVS repository in the background, keeps them under the repository's tag
 * property, and then rebuilds the nodes that asked for them while the read ran.
 */
class RepoTagsTask extends Thread {
	final CvsRepositoryNode node;

	RepoTagsTask(CvsRepositoryNode node, String name) {
		super(name);
		this.node = node;
	}

	@Override
	public void run() {
		// If the read throws, the node gets this empty store, and waiting nodes are still rebuilt.
		VersionStore tags = new VersionStore();
		try {
			tags = node.repository.getRlogAndStatus(node.url, ".");
			tags.sort();
			ProductSettings.getProperties().setProperty(CvsRepositoryNode.TAG_PROPERTY_PREFIX + node.url, tags.asString());
		} catch (Exception e) {
			CvsRepositoryNode.log.logError(e);
		}
		node.setTags(tags);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				java.util.ArrayList<BaseTreeNode> waiting = node.pendingTags;
				node.pendingTags = null;
				if (waiting != null) {
					for (BaseTreeNode waitingNode : waiting) {
						waitingNode.rebuild();
					}
				}
			}
		});
	}
}
