/*
 * Tree action that deletes the selected repository items after confirmation. It is offered only
 * when no SvnRepositoryNode is among the selected nodes. It collects each item's URL and parent,
 * sends all URLs in one delete request, then rebuilds the parents and selects the first tree row.
 */
package app.ui;

import java.awt.event.ActionEvent;

import org.tmatesoft.svn.core.SVNURL;

final class SvnDeleteAction extends NodeAction {
    final SchemaTree2 owner;

    SvnDeleteAction(SchemaTree2 tree, String name, SchemaTree2 owner) {
        super(tree, name);
        this.owner = owner;
    }

    @Override
    public boolean isApplicable(BaseTreeNode[] nodes) {
        BaseTreeNode[] all = nodes;
        int count = nodes.length;

        for (int i = 0; i < count; ++i) {
            BaseTreeNode node = all[i];
            if (node instanceof SvnRepositoryNode) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // The item count from the node model is formatted into the confirmation text.
        String message = Messages.getFormatted("SvnRepositoryBrowser.Msg-DeleteConfirm", "Are you sure to delete these {0} item(s) from the repository?", this.nodeModel.size());
        if (GuiUtils.confirm(this.owner.getFrame(), Messages.get("SvnRepositoryBrowser.Title-Delete", "Delete"), message)) {
            int size = this.nodeModel.size();
            SVNURL[] urls = new SVNURL[size];
            RepositoryNode2[] parents = new RepositoryNode2[size];

            for (int i = 0; i < size; ++i) {
                BaseTreeNode node = this.nodeModel.getItem(i);
                urls[i] = ((RepositoryNode2) node).getRootUrl();
                parents[i] = (RepositoryNode2) node.getParentNode();
            }

            try {
                // One call deletes every URL, using the first item's parent for access. A failure
                // is only logged, and the rebuild below still runs.
                parents[0].getProperties().deleteUrls(urls);
            } catch (Exception e) {
                SvnBrowserFrame.log.error(e);
            }

            RepositoryNode2[] toRebuild = parents;
            int count = parents.length;

            // Parents are rebuilt once per selected item, so a parent shared by several items is
            // rebuilt several times.
            for (int i = 0; i < count; ++i) {
                RepositoryNode2 parent = toRebuild[i];
                parent.getRevision().rebuild();
            }

            // Selecting the first row after the rebuild keeps a valid selection in the tree.
            this.nodeModel.getOwner().setSelectionRows(new int[]{0});
        }

    }
}
